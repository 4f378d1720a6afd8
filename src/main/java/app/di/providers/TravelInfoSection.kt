/*
 * Builds a contact-form section about reservations, where the first radio group's answer decides
 * which follow-up group is shown. secondMenuState maps that answer to WHERE_BOOKED, WHEN_TRAVELING
 * or NONE, and this state drives both the optional item list and the enable logic. Each group sits
 * in a MutableLiveData whose change callback calls refreshValue on it, and reservationNumber is
 * written by the info item's listener. submitForm collects the chosen answers as key/value pairs
 * for the main view model.
 */
package app.di.providers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import eu.interrail.tortevia.R
import app.ui.ext.refreshValue
import app.ui.ext.zipLiveData
import form.FormRadioGroup
import ui.itemlist.AdapterItem
import app.contactus.ContactUsViewModel as MainViewModel
import nav.NavHeaderExtendedItem
import nl.obrorex.eurail.ui.menu.contactus.data.items.extrainfo.ExtraInfoQuestions
import nl.obrorex.eurail.ui.menu.contactus.data.items.extrainfo.ExtraInfoQuestions.BookingLocationAnswer
import nl.obrorex.eurail.ui.menu.contactus.data.items.extrainfo.ExtraInfoQuestions.ReservationAnswer
import nl.obrorex.eurail.ui.menu.contactus.data.items.extrainfo.ExtraInfoQuestions.TravelDateAnswer

class TravelInfoSection constructor(
		private val mainViewModel: MainViewModel
) : ContactUsViewModel() {

	private fun postHaveReservationForm() {
		haveReservationForm.refreshValue()
	}

	private fun postTravelSelectForm() {
		travelSelectForm.refreshValue()
	}

	private fun postReservationSelectForm() {
		reservationSelectForm.refreshValue()
	}

	private val haveReservationForm: MutableLiveData<FormRadioGroup> by lazy {
		MutableLiveData(FormRadioGroup(
				ReservationAnswer.values().toList(),
				{ postHaveReservationForm() }
		))
	}
	private val reservationSelectForm: MutableLiveData<FormRadioGroup> by lazy {
		MutableLiveData(FormRadioGroup(
				BookingLocationAnswer.values().toList(),
				{ postReservationSelectForm() }
		))
	}
	private val travelSelectForm: MutableLiveData<FormRadioGroup> by lazy {
		MutableLiveData(FormRadioGroup(
				TravelDateAnswer.values().toList(),
				{ postTravelSelectForm() }
		))
	}

	private val reservationNumber = MutableLiveData<String>()

	/**
	 * Lazy, so every consumer maps the same derived instance. Any selection other than the two
	 * reservation answers, including none, gives NONE.
	 */
	private val secondMenuState: LiveData<SecondInfoState> by lazy {
		Transformations.map(haveReservationForm) {
			when (it.selectedItem) {
				ReservationAnswer.HAVE_RESERVATION -> SecondInfoState.WHERE_BOOKED
				ReservationAnswer.DONT_HAVE_RESERVATION -> SecondInfoState.WHEN_TRAVELING
				else -> SecondInfoState.NONE
			}
		}
	}

	// True while a booked reservation still has a number shorter than two characters
	private val reservationNumberValid: LiveData<Boolean>
		get() = Transformations.map(zipLiveData(reservationNumber, secondMenuState)) {
			val (string, state) = it
			val actualString = string.orEmpty()
			val actualState = state ?: SecondInfoState.NONE

			// For example, WHERE_BOOKED with "A" gives true and blocks the button, while
			// WHEN_TRAVELING gives false whatever the text.
			return@map actualState == SecondInfoState.WHERE_BOOKED && actualString.length < 2
		}

	/**
	 * A getter, so each read builds a new zipped LiveData over the two follow-up groups.
	 */
	private val selectionForms
		get() = zipLiveData(reservationSelectForm, travelSelectForm)

	private val continueEnabled: LiveData<Boolean> = Transformations.map(zipLiveData(secondMenuState, selectionForms)) {
		val (selected, forms) = it
		val reservationForm = forms?.first
		val dateForm = forms?.second

		// A missing state counts as NONE, which never enables. Otherwise only the follow-up group
		// matching the state needs an answer.
		return@map when (selected ?: SecondInfoState.NONE) {
			SecondInfoState.NONE -> false
			SecondInfoState.WHERE_BOOKED -> reservationForm?.selectedItem != null
			SecondInfoState.WHEN_TRAVELING -> dateForm?.selectedItem != null
		}
	}

	override fun createFormState() = object : ContactUsFormState(this@TravelInfoSection) {
		override val formItems: LiveData<List<AdapterItem>>
			get() = Transformations.map(haveReservationForm) { form ->
				listOf<AdapterItem>(NavHeaderExtendedItem(R.string.zendesk_moreinformation_reservation_title))
						.let { it + form.getItemStates() }
			}

		// Because the checks compare against false and true exactly, a null from either source
		// disables the button. For example, WHERE_BOOKED with a picked location and number "AB"
		// gives false and true, so the button is enabled.
		override val buttonEnabled: LiveData<Boolean> = Transformations.map(zipLiveData(reservationNumberValid, continueEnabled)) {
			val (validNumber, enabled) = it
			return@map validNumber == false && enabled == true
		}

		override val optionalItems: LiveData<List<AdapterItem>>
			get() = Transformations.map(zipLiveData(secondMenuState, selectionForms)) { dataSet ->
				val (selected, forms) = dataSet
				val reservationForm = forms?.first
				val dateForm = forms?.second

				(when (selected) {
					SecondInfoState.NONE, null -> listOf<AdapterItem>()

					SecondInfoState.WHERE_BOOKED -> {
						mutableListOf<AdapterItem>().apply {
							reservationForm?.getItemStates()?.also(::addAll)

							// With no location items there is nothing to show, so the header is
							// skipped as well.
							if (isEmpty()) {
								return@apply
							}

							// The number field appears only after a location is picked.
							// SOMEWHEREELSE switches its hint and text, and the field is prefilled
							// from reservationNumber.
							if (reservationForm?.selectedItem != null) {
								val somewhereElse = reservationForm.selectedItem == ExtraInfoQuestions.BookingLocationAnswer.SOMEWHEREELSE
								val hintId = if (!somewhereElse) R.string.zendesk_moreinformation_reservationnumber_hint else R.string.zendesk_moreinformation_reservationnumber_somewhereelse_hint
								val textId = if (!somewhereElse) R.string.zendesk_moreinformation_reservationnumber_text else R.string.zendesk_moreinformation_reservationnumber_somewhereelse_text

								ContactUsInfoItem(
										R.string.zendesk_moreinformation_reservationnumber_title,
										hintId,
										textId,
										reservationNumber.value.orEmpty(),
										object : ContactUsInfoItem.ValueListener {
											override fun onValueChanged(number: String) {
												reservationNumber.value = number
											}
										}
								).also(this::add)
							}
						}.apply {
							if (isNotEmpty()) {
								// Inserted at index 0 so the header sits above the radio items.
								NavHeaderExtendedItem(R.string.zendesk_moreinformation_reservation_wherebooked_title).also { this.add(0, it) }
							}
						}
					}

					SecondInfoState.WHEN_TRAVELING -> {
						dateForm?.getItemStates().orEmpty().let {
							// The travel header is prepended only when the date group yields
							// items.
							if (it.isEmpty()) it else listOf<AdapterItem>(NavHeaderExtendedItem(R.string.zendesk_moreinformation_travelling_title)) + it
						}
					}
				})
			}
	}

	enum class SecondInfoState {
		WHERE_BOOKED, WHEN_TRAVELING, NONE
	}

	override fun submitForm() {
		val reserved = haveReservationForm.value?.selectedItem as? ReservationAnswer ?: return

		mutableListOf<Pair<String, String>>().apply {
			reserved.keyValue.also(::add)

			// NONE returns from submitForm entirely, so setExtraInfo is skipped even though the
			// reservation answer was already added. Each return below behaves the same way.
			when (secondMenuState.value ?: SecondInfoState.NONE) {
				SecondInfoState.NONE -> return
				SecondInfoState.WHERE_BOOKED -> {
					val pickedBooking = reservationSelectForm.value?.selectedItem as? BookingLocationAnswer ?: return

					// The number is stored under the default form id key. A null number aborts the
					// whole submit, but an empty string is sent.
					Pair(ExtraInfoQuestions.defaultFormId,
							reservationNumber.value ?: return).also(::add)

					pickedBooking.keyValue.also(::add)
				}
				SecondInfoState.WHEN_TRAVELING -> {
					val pickedDate = travelSelectForm.value?.selectedItem as? TravelDateAnswer ?: return
					pickedDate.keyValue.also(::add)
				}
			}
		}.also(mainViewModel::setExtraInfo)
	}
}
