/*
 * Builds a contact-form section that asks whether the user has a pass and when they travel, then
 * turns the answers into key/value pairs for the main contact view model. Each of the two radio
 * groups sits in a MutableLiveData, and the group's change callback calls refreshValue on that
 * holder. The form state from createFormState maps those holders into adapter item lists and an
 * enabled flag. passNumber is written by the info item's listener and read both for validation and
 * on submit.
 */
package app.di.providers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import eu.interrail.tortevia.R
import app.ui.ext.allTrue
import app.ui.ext.refreshValue
import app.ui.ext.zipLiveData
import form.FormRadioGroup
import ui.itemlist.AdapterItem
import app.contactus.ContactUsViewModel as MainViewModel
import nav.NavHeaderExtendedItem
import nl.obrorex.eurail.ui.menu.contactus.data.items.extrainfo.PassPurchasedAnswer
import nl.obrorex.eurail.ui.menu.contactus.data.items.extrainfo.TicketIssuer
import nl.obrorex.eurail.ui.menu.contactus.data.items.extrainfo.TravelTimingAnswer
import app.ui2.ProviderPreferences

class PassInfoSection constructor(
		private val passManager: ProviderPreferences,
		private val mainViewModel: MainViewModel
) : ContactUsViewModel() {

	/**
	 * Passed to the pass radio group as its change callback, so that group's own holder is
	 * refreshed whenever it reports a change.
	 */
	private fun postPassInfoForm() {
		passInfoForm.refreshValue()
	}

	private fun postTravelInfoForm() {
		travelInfoForm.refreshValue()
	}

	private val passInfoForm: MutableLiveData<FormRadioGroup> by lazy {
		MutableLiveData(FormRadioGroup(
				PassPurchasedAnswer.values().toList(),
				{ postPassInfoForm() }
		))
	}
	private val travelInfoForm: MutableLiveData<FormRadioGroup> by lazy {
		MutableLiveData(FormRadioGroup(
				TravelTimingAnswer.values().toList(),
				{ postTravelInfoForm() }
		))
	}

	private val isInterrail = passManager.isInterrail()
	private val passNumber = MutableLiveData<String>()

	override fun createFormState() = object : ContactUsFormState(this@PassInfoSection) {
		override val formItems: LiveData<List<AdapterItem>>
			get() = Transformations.map(passInfoForm) { form ->
				mutableListOf<AdapterItem>().apply {
					NavHeaderExtendedItem(R.string.zendesk_moreinformation_pass_title).also(::add)

					form.getItemStates().also(::addAll)

					// The pass-number field appears only for PASS_AVAILABLE. Its placeholder
					// depends on the flag read once from the preferences at construction, and it
					// is prefilled from passNumber so a rebuilt list keeps the typed text.
					if (form.selectedItem == PassPurchasedAnswer.PASS_AVAILABLE) {
						(if (isInterrail) R.string.zendesk_moreinformation_passnumber_placeholder_interrail else R.string.zendesk_moreinformation_passnumber_placeholder_eurail).let {
							ContactUsInfoItem(
									R.string.zendesk_moreinformation_passnumber_title,
									it,
									R.string.zendesk_moreinformation_passnumber_subtitle,
									passNumber.value.orEmpty(),
									object : ContactUsInfoItem.ValueListener {
										override fun onValueChanged(number: String) {
											passNumber.value = number
										}
									}
							)
						}.also(this::add)
					}
				}
			}

		// Valid when an answer is picked and it is not PASS_AVAILABLE, or when the number is
		// non-empty. For example, PASS_AVAILABLE with "" gives false, while any other answer with
		// a null number gives true.
		private val passInfoValid: LiveData<Boolean> = Transformations.map(zipLiveData(passInfoForm, passNumber)) { (passInfoForm, passNumber) ->
			val answer = passInfoForm?.selectedItem ?: return@map false
			return@map answer.resourceId != PassPurchasedAnswer.PASS_AVAILABLE.resourceId || !passNumber.isNullOrEmpty()
		}

		override val buttonEnabled: LiveData<Boolean>
			get() = listOf(passInfoValid, travelInfoSelected).allTrue()

		// Reads the holder's current value rather than the mapped argument, and is true once any
		// travel answer is picked.
		private val travelInfoSelected: LiveData<Boolean> = Transformations.map(travelInfoForm) {
			travelInfoForm.value?.selectedItem != null
		}

		override val optionalItems: LiveData<List<AdapterItem>>
			get() = Transformations.map(travelInfoForm) { form ->
				mutableListOf<AdapterItem>().apply {
					NavHeaderExtendedItem(R.string.zendesk_moreinformation_travelling_title).also(::add)
					form.getItemStates().also(::addAll)
				}
			}
	}

	override fun submitForm() {
		// Nothing is sent unless both groups hold an answer of the expected enum type.
		val passInfo = passInfoForm.value?.selectedItem as? PassPurchasedAnswer ?: return
		val travelInfo = travelInfoForm.value?.selectedItem as? TravelTimingAnswer ?: return

		mutableListOf(
				passInfo.keyValue,
				travelInfo.keyValue
		).also {
			// Extra pairs are added only when PASS_AVAILABLE was picked and the number is not
			// blank. The number goes under a fixed key string, followed by the issuer's key/value
			// pair.
			if (!passNumber.value.isNullOrBlank() && passInfo == PassPurchasedAnswer.PASS_AVAILABLE) {
				Pair("360014471198", passNumber.value!!).also(it::add)
				TicketIssuer.EURAIL_INTERRAIL.keyValue.also(it::add)
			}
		}.also(mainViewModel::setExtraInfo)
	}
}
