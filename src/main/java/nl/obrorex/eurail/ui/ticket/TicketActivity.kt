/*
 * Shows a rail pass ticket. The activity reads trip, pass and optional ticket ids from its intent,
 * asks PassTicketViewModel to load, then renders only what the view model's LiveData streams emit,
 * from screen state and text fields to base64 barcode and security images decoded and loaded
 * through Glide. User taps, date-picker choices and dialog outcomes are passed back to the view
 * model, and OneTimeValue events are read with takeOnce. Every exit goes through finishWithResult,
 * which sets resultSet to stop later onResume calls from reaching the view model and turns off the
 * NFC reader mode enabled when a ticket arrives; the trip-selection path sets an OK result first.
 */
package nl.obrorex.eurail.ui.ticket

import androidx.work.ExistingWorkPolicy
import androidx.work.WorkInfo
import androidx.work.WorkManager
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.bravito.AttributeType
import app.bravito.JourneyAttributes
import app.resources.BaseActivity
import com.bumptech.glide.Glide
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import app.dates.toCalendar
import ui.dialogs.SimpleDialog
import ui.dialogs.TermsAndConditionsUpdateDialog
import app.rennovan.TicketImageScheduler
import eu.interrail.tortevia.R
import app.ui.ext.dpToPx
import extensions.exhaustive
import app.ui.ext.hasUtdncpExtra
import app.ui.ext.requestDeviceCredentials
import app.ui.ext.underlineText
import okio.ByteString
import app.pass.DataImageModel
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_ticket.*
import kotlinx.android.synthetic.main.item_ticket_leg.view.*
import kotlinx.android.synthetic.main.popup_datepicker_info.view.*
import app.model.booking.JourneyLeg as TicketLeg
import app.locale.ResourceProvider
import nl.obrorex.eurail.data.source.models.Ticket
import org.threeten.bp.LocalDate
import app.trip.rules.PassTypeChecks
import app.pass.ticket.AuthScreen
import app.pass.ticket.PassTicketViewModel
import app.pass.ticket.PassTicketViewModel.TicketUiModels
import app.pass.ticket.PassViewModelFactory
import app.pass.ticket.ShowTripEvent
import app.ui2.Logger
import app.ui2.enableNfcReaderMode
import app.ui2.disableNfcReaderMode
import app.ui2.OneTimeValue
import app.ui2.PassFormatter
import app.ui2.SessionManager
import dagger.Lazy

class TicketActivity : BaseActivity() {

    /**
     * Trip and pass ids are always put in the intent, which the non-null assertions in onCreate
     * rely on. A null ticketId leaves EXTRA_TICKET_ID out, so the activity loads the default
     * ticket and shows the date selection instead of a title.
     */
    companion object IntentFactory {
        fun createIntent(activity: Activity, tripId: String, passId: String, ticketId: Int?): Intent {
            val intent = Intent(activity, TicketActivity::class.java)
            val extras = bundleOf(
                "EXTRA_TRIP_ID" to tripId,
                "EXTRA_PASS_ID" to passId
            )
            if (ticketId != null) {
                extras.putInt("EXTRA_TICKET_ID", ticketId)
            }
            intent.putExtras(extras)
            return intent
        }
    }

    /**
     * A getter, so the string resource is looked up on every access.
     */
    val ticketTitle: String get() = getString(R.string.ticket_title)

    /**
     * Must be injected before onCreate reaches ViewModelProvider; reading a lateinit before it is
     * set throws.
     */
    @Inject lateinit var viewModelFactory: PassViewModelFactory
    /**
     * Assigned in onCreate before any observer is registered, since every callback below reads it.
     */
    lateinit var viewModel: PassTicketViewModel
    @Inject lateinit var languageProvider: ResourceProvider
    /**
     * Lazy defers creating the terms dialog until showTermsDialog first needs one.
     */
    @Inject lateinit var termsAndConditionsDialogProvider: Lazy<TermsAndConditionsUpdateDialog>

    /**
     * Created on the first info popup and reused afterwards; onDestroy dismisses it.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Set only by finishWithResult; once true, onResume no longer calls viewModel.onResume while
     * the activity finishes.
     */
    private var resultSet = false

    // region Life Cycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ticket)

        setupToolbar()
        cardResultQrCode.clipToOutline = false

        editJourneyBtn.underlineText()
        conditionOfUsageBtn.underlineText()

        // Initialize Widgets
        editJourneyBtn.setOnClickListener(::onEditJourneyClicked)
        buttonRetry.setOnClickListener(::onRetryClicked)
        buttonTicketviewRefresh.setOnClickListener(::onRefreshClicked)
        conditionOfUsageBtn.setOnClickListener(::onTermsClicked)

        ticketClock.format12Hour = null

        // Request ViewModel and load the trip
        viewModel = ViewModelProvider(this, viewModelFactory).get(PassTicketViewModel::class.java)

        // The presence of the ticket id extra, not its value, picks the load path. The default 0
        // of getIntExtra is never used, because the extra is known to exist here.
        if (intent.hasExtra("EXTRA_TICKET_ID")) {
            viewModel.loadWithTicket(
                tripId = intent.getStringExtra("EXTRA_TRIP_ID")!!,
                passId = intent.getStringExtra("EXTRA_PASS_ID")!!,
                ticketId = intent.getIntExtra("EXTRA_TICKET_ID", 0)
            )
        } else {
            viewModel.loadWithDefaultTicket(
                tripId = intent.getStringExtra("EXTRA_TRIP_ID")!!,
                passId = intent.getStringExtra("EXTRA_PASS_ID")!!
            )
        }

        // Observers are attached after the load request; LiveData still hands its latest value to
        // a newly active observer, so an earlier emission is not lost.
        observeViewModel()
        observeDownloadedImages()
    }

    private fun observeDownloadedImages() {
        // Watches every WorkManager job tagged DOWNLOAD_TICKET_IMAGES while this activity's
        // lifecycle is active.
        val statusesLiveData: LiveData<List<WorkInfo>> = WorkManager.getInstance(this).getWorkInfosByTagLiveData("DOWNLOAD_TICKET_IMAGES")
        statusesLiveData.observe(this, ::onImagesDownloaded)
    }

    private fun onImagesDownloaded(statuses: List<WorkInfo>?) {
        // A null or empty list is ignored. Otherwise only the first WorkInfo's state is passed on,
        // so with several tagged jobs the others do not affect the load status.
        if (!statuses.isNullOrEmpty()) {
            viewModel.updateLoadStatus(statuses?.get(0)?.state)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow finishes through finishWithResult, so NFC reader mode is turned
        // off and resultSet is set, instead of using normal up navigation.
        if (item.itemId == android.R.id.home) {
            finishWithResult()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        Logger.debug("TEST_ $this onResume() calling showingContent()")
        // Skipped once finishWithResult has run, so resuming while the activity is finishing does
        // not reach viewModel.onResume.
        if (!resultSet)
            viewModel.onResume()
    }

    override fun onDestroy() {
        // Dismisses the info popup, if one was ever created, before the activity's window goes
        // away.
        popupWindow?.dismiss()
        super.onDestroy()
    }

    // endregion

    // region Update view

    private fun observeViewModel() {
        viewModel.screenState.observe(this, ::onScreenStateChanged)
        viewModel.countryOfResidence.observe(this, ::setQrHeaderText)
        viewModel.productName.observe(this, ::setValidityText)
        viewModel.passNumber.observe(this, ::setZoneText)
        viewModel.travellerName.observe(this, ::setSeatText)
        viewModel.dateOfBirth.observe(this, ::setClassText)
        viewModel.passTypeText.observe(this, ::setPhoneText)
        viewModel.passportNumber.observe(this, ::setDateText)
        viewModel.activationDateText.observe(this, ::setTimeText)
        viewModel.ticketDateText.observe(this, ::setPassengerText)
        viewModel.selectedTicket.observe(this, ::onTicketUpdated)
        viewModel.securityImage.observe(this, ::onFrontImageChanged)
        viewModel.barcodeImage.observe(this, ::onBarcodeChanged)
        viewModel.lastOnlineText.observe(this, ::setStatusText)
        // When hasUtdncpExtra() is true, authEvent and errorEvent are never observed. Neither the
        // auth dialog, nor the device-credential request, nor the error-driven finish can then
        // come from them.
        if (!hasUtdncpExtra()) {
            viewModel.authEvent.observe(this, ::onAuthEvent)
            viewModel.errorEvent.observe(this, ::onKeyguardEvent)
        }
        viewModel.journeyLegs.observe(this, ::showLegs)
        viewModel.showTripEvent.observe(this, ::onResultReady)
        viewModel.isTour.observe(this, ::showTourPassAttribute)
        viewModel.isAd75.observe(this, ::showAd75Attribute)
        viewModel.hasSelectedOutbound.observe(this, ::setAttributesVisible)
        viewModel.selectedDate.observe(this, ::onDatePickerChanged)
        viewModel.datePickerShowEvent.observe(this, ::onDatePickerDialogRequested)
        viewModel.retryEvent.observe(this, ::onWalletSaveRequested)
        viewModel.showEditJourneyHint.observe(this, ::onInfoPopupRequested)
    }

    private fun onScreenStateChanged(state: TicketUiModels.ScreenState) {
        // Chaining exhaustive makes the when an expression, so every ScreenState value needs its
        // own branch.
        when (state) {
            TicketUiModels.ScreenState.LOADING -> showLoadingState()
            TicketUiModels.ScreenState.READY -> showReadyState()
            TicketUiModels.ScreenState.NO_CONNECTION -> showOfflineState()
            TicketUiModels.ScreenState.MISSING_IMAGE -> showErrorState()
            TicketUiModels.ScreenState.NO_JOURNEY -> showNoConnectionState()
        }.exhaustive
    }

    private fun setQrHeaderText(text: String?) { txtViewQrHeader.text = text }
    private fun setValidityText(text: String?) { txtViewValidity.text = text }
    private fun setZoneText(text: String?) { txtViewZone.text = text }
    private fun setSeatText(text: String?) { txtViewSeat.text = text }
    private fun setClassText(text: String?) { txtViewClass.text = text }
    private fun setPhoneText(text: String?) { txtViewPhone.text = text }
    private fun setDateText(text: String?) { txtViewDate.text = text }
    private fun setTimeText(text: String?) { txtViewTime.text = text }
    private fun setPassengerText(text: String?) { txtViewPassenger.text = text }
    private fun setStatusText(text: String?) { txtViewStatus.text = text }

    /**
     * Each emission, null included, re-enables NFC reader mode and schedules the 300 ms brightness
     * boost; the ticket's contents play no part.
     */
    private fun onTicketUpdated(ticket: Ticket?) {
        // Boost the brightness of the screen
        scheduleBrightnessBoost()
    }

    private fun onFrontImageChanged(image: DataImageModel) {
        loadSecurityImage(image.base64Image)
    }

    private fun onBarcodeChanged(image: DataImageModel) {
        loadBarcode(image.base64Image)
    }

    /**
     * A null from takeOnce is ignored. Request code 20 is the same one onActivityResult checks for
     * the credential result.
     */
    private fun onAuthEvent(oneTime: OneTimeValue<AuthScreen>) {
        val event = oneTime.takeOnce()
        when (event) {
            AuthScreen.AUTH_MISSING_CURRENT_SCREEN -> showAuthDialog()
            AuthScreen.AUTH_CURRENT_SCREEN -> requestDeviceCredentials(20)
            null -> Unit
        }
    }

    /**
     * Any non-null payload, whatever its type, closes the screen.
     */
    private fun onKeyguardEvent(oneTime: OneTimeValue<*>) {
        val event = oneTime.takeOnce()
        if (event != null) finishWithResult()
    }

    private fun showLegs(legs: List<TicketLeg>) = renderLegs(legs)

    /**
     * A non-null trip event returns its trip id and date to the caller and closes the screen.
     */
    private fun onResultReady(event: OneTimeValue<ShowTripEvent>) {
        val data = event.takeOnce()
        if (data != null)
            returnTripResult(data.tripId, data.date)
    }

    /**
     * Builds "origin startTime - destination endTime trainName" with both times in bold. Span
     * offsets are counted from the pieces. With origin "Amsterdam " (10 characters), start "10:00"
     * (5) and destination "Utrecht " (8), the first span is 10..15 and destinationStart is
     * 10+5+3+8 = 26, so the second span is 26..31. A missing time becomes an empty string and
     * gives an empty span.
     */
    private fun formatLegTitle(leg: TicketLeg): CharSequence {
        val origin = "${leg.schedule.originName} "
        val destination = "${leg.schedule.destinationName} "
        val originTime = "${(leg.schedule.startTime ?: "")}"
        val destinationTime = "${leg.schedule.endTime ?: ""}"
        // A null train name or one equal to "-" is dropped; any other name is appended after a
        // leading space.
        val trainName = leg.schedule.trainName?.takeIf { it != "-" }?.let { " $it" } ?: ""

        val formatted =
            "${origin}${originTime}" +
                " - " +
                "$destination${destinationTime}" +
                trainName

        val spannable = SpannableStringBuilder(formatted)
        // EXCLUSIVE_INCLUSIVE means text inserted at a span's end would also be bold, but text
        // inserted at its start would not.
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            origin.length,
            origin.length + originTime.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )

        val destinationStart = origin.length + originTime.length + " - ".length + destination.length
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            destinationStart,
            destinationStart + destinationTime.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )

        return spannable
    }

    /**
     * Only ever shows the attribute label it shares with showAd75Attribute. False leaves the label
     * as it was, and if both receive true, the text of the later emission stays.
     */
    private fun showTourPassAttribute(isTouristPass: Boolean) {
        if (isTouristPass) {
            txtTicketAttribute.text = getString(R.string.ticketview_attribute_tourpass)
            txtTicketAttribute.visibility = View.VISIBLE
        }
    }

    private fun showAd75Attribute(isAdultAdventurerPass: Boolean) {
        if (isAdultAdventurerPass) {
            txtTicketAttribute.text = getString(R.string.ticketview_attribute_ad75)
            txtTicketAttribute.isVisible = true
        }
    }

    private fun setAttributesVisible(visible: Boolean) {
        // INVISIBLE rather than GONE keeps the description's space in the layout while it is
        // hidden.
        layoutJourneyDescription.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    private fun onDatePickerChanged(model: TicketUiModels.SelectedDate) {
        // For today's date every comma in originText is replaced by the localized today string;
        // any other date is shown as given.
        val text = model.originText.let {
            if (model.isToday) it.replace(",", getString(R.string.ticketview_datepicker_today))
            else it
        }
        txtPickedDate.text = text
        layoutDatePicker.visibility = View.VISIBLE
        // The click listener is set again on every emission, each time pointing at
        // onDatePickerClicked.
        layoutDatePicker.setOnClickListener(::onDatePickerClicked)
    }

    private fun onDatePickerClicked(view: View) {
        viewModel.openDatePicker()
    }

    private fun onDatePickerDialogRequested(oneTime: OneTimeValue<TicketUiModels.DatePickerShowEvent>) {
        val event = oneTime.takeOnce()
        if (event != null)
            showDatePicker(event.currentDate, event.selectableDays, event.highlightedDays)
    }

    private fun onWalletSaveRequested(oneTime: OneTimeValue<*>) {
        val event = oneTime.takeOnce()
        if (event != null)
            // KEEP leaves an already enqueued job of the same unique work in place instead of
            // replacing it.
            TicketImageScheduler().enqueue(this, ExistingWorkPolicy.KEEP, 0L)
    }

    /**
     * Only an explicit true shows the popup; false or null does nothing.
     */
    private fun onInfoPopupRequested(oneTime: OneTimeValue<Boolean>) {
        val show = oneTime.takeOnce()
        if (show == true)
            showInfoPopup()
    }

    private fun loadSecurityImage(byteStringCode: String?) {
        // A null input loads nothing. okio's decodeBase64 returns null for text that is not valid
        // base64; Glide then gets a null model and fails the load. SecurityImageLoadListener then
        // reports the failure with the decoded value marked NULL.
        byteStringCode?.let { input ->
            val decodedBase64 = ByteString.decodeBase64(input)
            Glide.with(this)
                .load(decodedBase64?.toByteArray())
                .listener(SecurityImageLoadListener(decodedBase64, input))
                .into(imgViewSecurityImage)
        }
    }

    /**
     * Same flow as loadSecurityImage, but the listener also receives this activity so that a
     * successful load can tag imgViewBarcode.
     */
    fun loadBarcode(byteStringCode: String?) {
        byteStringCode?.let { input ->
            val decodedBase64 = ByteString.decodeBase64(input)
            Glide.with(this)
                .load(decodedBase64?.toByteArray())
                .listener(BarcodeLoadListener(decodedBase64, input, this))
                .into(imgViewBarcode)
        }
    }

    // endregion

    // region Scheduling

    private fun scheduleBrightnessBoost() {
        // Paired with disableNfcReaderMode in finishWithResult.
        enableNfcReaderMode()

        // Schedule brightness increase
        val handler = Handler(Looper.getMainLooper())
        // After 300 ms on the main thread, the brightness is set to full and scrollView is shown;
        // a new delayed task is posted for every ticket emission.
        handler.postDelayed({
            applyBrightnessAndShow()
        }, 300L)
    }

    // endregion

    // region Update UI

    private fun renderLegs(legs: List<TicketLeg>) {
        // Clearing first makes each emission replace the legs instead of appending to them; an
        // empty list leaves no leg views.
        layoutLegs.removeAllViews()
        // Only the final leg gets isLastLeg true, which hides its connector.
        legs.forEachIndexed { index, leg -> layoutLegs.addView(createLegView(leg, index == legs.size - 1)) }
    }

    private fun createLegView(leg: TicketLeg, isLastLeg: Boolean): View {
        // Inflated without a parent, so the root's layout_ attributes in item_ticket_leg are
        // ignored and addView gives the view default layout params.
        val legView = layoutInflater.inflate(R.layout.item_ticket_leg, null)
        legView.txtLegTitle.text = PassFormatter.formatWithDash(leg.schedule.originName, leg.schedule.destinationName)
        legView.txtLegTitle.text = formatLegTitle(leg)

        if (isLastLeg) legView.viewLegConnector.visibility = View.INVISIBLE

        // Label strings come from languageProvider.getEngResources() rather than from the
        // activity's own resources.
        val ln = languageProvider.getEngResources()
        // A checked-in leg shows only the checked-in label. Otherwise a redeemable pass is checked
        // before a reserved one, and a leg that is neither shows no reservation label.
        if (leg.isCheckedIn) {
            legView.txtLegCheckedIn.visibility = View.VISIBLE
        } else {
            if (PassTypeChecks.isRedeemablePass(leg.schedule)) {
                val textView = legView.txtLegReservation
                textView.visibility = View.VISIBLE
                textView.setTextColor(ContextCompat.getColor(this, R.color.orange))
                textView.text = ln.getString(R.string.attributes_reservation_compulsory)

            } else if (PassTypeChecks.isReservedPass(leg.schedule)) {
                val textView = legView.txtLegReservation
                textView.visibility = View.VISIBLE
                textView.setTextColor(ContextCompat.getColor(this, R.color.seat_recommended_color))
                textView.text = ln.getString(R.string.attributes_reservation_recommended)
            }
        }

        // NONE hides the attribute tag entirely; any other classification shows the tag with the
        // text for that type.
        when (val attributeType = JourneyAttributes.classifyLeg(leg.schedule)) {
            AttributeType.NONE -> {
                legView.legAttributeTag.visibility = View.GONE
            }
            else -> {
                legView.legAttributeTag.visibility =
                    View.VISIBLE
                legView.legAttributeTag
                    .setAttributeText(attributeType, ln)
            }
        }

        return legView
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(ticketTitle)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_white_24dp)

        // A ticket id in the intent marks a snapshot of one ticket, so the title is shown and the
        // date selection is hidden. Without the id, the title is hidden and dates can be chosen.
        val isSnapshot = intent.hasExtra("EXTRA_TICKET_ID")
        supportActionBar?.setDisplayShowTitleEnabled(isSnapshot)
        layoutDateSelection.visibility =
            if (isSnapshot) View.GONE else View.VISIBLE
    }

    private fun applyBrightnessAndShow() {
        // Set the brightness to max
        setMaxBrightness()

        // Show the content after the delay
        scrollView.visibility = View.VISIBLE
    }

    private fun setMaxBrightness() {
        // The attributes must be assigned back to the window for the change to apply. 1.0f is the
        // top of the 0..1 brightness range and affects only this window.
        val params: WindowManager.LayoutParams = window.attributes
        params.screenBrightness = 1.0f
        window.attributes = params
    }

    private fun showDatePicker(selectedDate: LocalDate, selectable: List<LocalDate>, highlighted: List<LocalDate>) {
        // LocalDate months run 1..12 while the picker's months run 0..11, so March goes in as 2
        // and onDateSelected adds 1 back to get 3.
        val picker = DatePickerDialog.newInstance(
            { _, year, month, day -> onDateSelected(year, month, day) },
            selectedDate.year, selectedDate.monthValue - 1, selectedDate.dayOfMonth
        )
        // toCalendar converts each LocalDate for the picker; an empty list is passed on as an
        // empty array.
        picker.setSelectableDays(selectable.map(::toCalendar).toTypedArray())
        picker.setHighlightedDays(highlighted.map(::toCalendar).toTypedArray())
        // Any dismissal, with or without a chosen date, tells the view model that the picker
        // closed.
        picker.setOnDismissListener(::onDatePickerDismissed)
        picker.show(supportFragmentManager, "date-picker-tag")
    }

    private fun onDateSelected(year: Int, month: Int, day: Int) {
        val date = LocalDate.of(year, month + 1, day)
        viewModel.onDateSelected(date)
    }

    private fun onDatePickerDismissed(di: DialogInterface) {
        viewModel.onDatePickerClosed()
    }

    private fun showInfoPopup() {
        // The popup is built once and shown again on later calls, anchored under layoutDatePicker
        // and shifted 48 dp to the left.
        val popup = popupWindow
        if (popup != null)
            popup.showAsDropDown(layoutDatePicker, dpToPx(-48), 0)
        else {
            val view = layoutInflater.inflate(R.layout.popup_datepicker_info, null)
            val window = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            popupWindow = window

            // Focusable plus outside-touchable lets a touch outside the popup dismiss it; the
            // close text dismisses it as well.
            window.isFocusable = true
            window.isOutsideTouchable = true
            view.txtPopupClose.setOnClickListener(::onInfoPopupClosed)
            window.showAsDropDown(layoutDatePicker, dpToPx(-48), 0)
        }
    }

    private fun onInfoPopupClosed(view: View) { popupWindow?.dismiss() }

    // endregion

    // region View state

    private fun showLoadingState() {
        loadingContainer.visibility = View.VISIBLE
        // isInvisible keeps the content's space, so the layout does not jump when the content
        // reappears.
        contentContainer.isInvisible = true
    }

    /**
     * Shows the ticket and hides every loading and error view. The scroll to top is posted so that
     * it runs after the newly visible content has been laid out.
     */
    fun showReadyState() {
        loadingContainer.visibility = View.GONE
        barcodeIsMissingLayout.visibility = View.GONE
        securityImageIsMissingProgressBar.visibility = View.GONE
        validTicketContainer.visibility = View.VISIBLE
        containerNoConnection.visibility = View.GONE
        containerNoInternet.visibility = View.GONE
        contentContainer.isVisible = true

        // Scroll the view to the top
        scrollView.post { scrollToTop() }
    }

    private fun showErrorState() {
        loadingContainer.visibility = View.GONE

        // Placeholders replace any images loaded earlier, and the missing-image views are shown
        // along with them.
        val placeholder = R.drawable.barcode_placeholder
        imgViewBarcode.setImageResource(placeholder)
        imgViewSecurityImage.setImageResource(R.drawable.security_image_placeholder)
        barcodeIsMissingLayout.visibility = View.VISIBLE
        securityImageIsMissingProgressBar.visibility = View.VISIBLE
        validTicketContainer.visibility = View.VISIBLE
        containerNoConnection.visibility = View.GONE
        containerNoInternet.visibility = View.GONE
        contentContainer.visibility = View.VISIBLE
    }

    private fun showOfflineState() {
        loadingContainer.visibility = View.GONE
        barcodeIsMissingLayout.isVisible = false
        containerNoInternet.isVisible = true
        validTicketContainer.isVisible = false
        containerNoConnection.isVisible = false
        securityImageIsMissingProgressBar.isVisible = false
        contentContainer.isVisible = true

        // The offline texts are set on every call; the refresh button then calls
        // viewModel.retryLoad.
        textTicketviewOfflineTitle.setText(R.string.ticketview_error_offline_title)
        textTicketviewOfflineText.setText(R.string.ticketview_error_offline_text)
        buttonTicketviewRefresh.setText(R.string.ticketview_error_offline_action)
    }

    private fun showNoConnectionState() {
        loadingContainer.visibility = View.GONE
        barcodeIsMissingLayout.isVisible = false
        securityImageIsMissingProgressBar.isVisible = false
        containerNoConnection.isVisible = true
        validTicketContainer.isVisible = false
        containerNoInternet.isVisible = false
        contentContainer.isVisible = true
    }

    // endregion

    // region User actions

    private fun onEditJourneyClicked(view: View) = viewModel.onEditJourney()

    private fun onRetryClicked(view: View) = viewModel.onEditJourney()

    private fun onRefreshClicked(view: View) = viewModel.retryLoad()

    private fun onTermsClicked(view: View) = showTermsDialog()

    /**
     * Confirming opens the system Settings screen without closing this one; cancelling finishes
     * the activity.
     */
    private fun showAuthDialog() {
        val dialog = SimpleDialog.factory.newInstance(
            getString(R.string.general_authentication_title_android),
            getString(R.string.general_authentication_body_android),
            getString(R.string.general_authentication_confirm),
            true
        )
        dialog.setListener(object : SimpleDialog.SimpleDialogListener {
            override fun onConfirmed() { startActivity(Intent(Settings.ACTION_SETTINGS)) }
            override fun onCancelled() { finishWithResult() }
        })
        dialog.show(supportFragmentManager, "warning-notsecuredevice-dialog")
    }

    // endregion

    // region Internals

    private fun scrollToTop() {
        scrollView.fullScroll(ScrollView.FOCUS_UP)
    }

    private fun showTermsDialog() {
        val fragment = supportFragmentManager
        val tag = "toc-fragment-tag"
        // The tag check stops a second terms dialog from being added while one is already shown.
        if (fragment.findFragmentByTag(tag) == null) {
            val dialog = termsAndConditionsDialogProvider.get()
            dialog.setUseMemberTerms(true)
            dialog.setImmersive(true)
            dialog.show(supportFragmentManager, tag)
        }
    }

    /**
     * The date is stored as a Serializable extra. setResult must come before finish for the caller
     * to receive RESULT_OK with these extras.
     */
    private fun returnTripResult(tripId: String, date: LocalDate) {
        val intent = Intent()
        intent.putExtra("EXTRA_TRIP_ID_REQ", tripId)
        intent.putExtra("EXTRA_DATE_REQ", date)
        setResult(Activity.RESULT_OK, intent)
        finishWithResult()
    }

    /**
     * Marks resultSet so onResume stops reaching the view model, turns NFC reader mode off, then
     * finishes. It sets no result itself, so unless returnTripResult ran first, the caller gets
     * RESULT_CANCELED.
     */
    private fun finishWithResult() {
        resultSet = true
        disableNfcReaderMode()
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // 20 matches the request code passed to requestDeviceCredentials in onAuthEvent. Success
        // refreshes the session; any other result code, cancellation included, closes the screen.
        if (requestCode == 20) {
            if (resultCode == Activity.RESULT_OK) {
                Logger.forTag("[KeyGuard]").info("KeyGuard success")
                val sessionManager = SessionManager(this)
                sessionManager.refreshSession()
            } else {
                Logger.forTag("[KeyGuard]").info("KeyGuard fail")
                finishWithResult()
            }
        }
    }

    // endregion
}
