/*
 * Hosts the booking screens as fragments and reacts to events from a BookingViewModel built by an
 * injected factory. On a fresh start it adds a ReservationMenuFragment. After that, each observed
 * event is sent to a fragment swap, a dialog, another activity or an external link. Ticket
 * attachments may first pass through a print-warning dialog, and the user's choice to skip it is
 * saved in GeneralPreferences. The options menu opens an action sheet, and onboarding results
 * reload data when they come back OK.
 */
package nl.obrorex.eurail.ui.menu.booking

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import app.resources.ToolbarActivity
import app.booking2.BookingUseCase
import app.booking2.BookingViewModel
import app.contactus.ContactUsLauncher
import eu.interrail.tortevia.R
import app.ui.ext.isResultOk
import app.ui.ext.showErrorDialog
import app.di.presenter.FaqFetcher
import ui.dialogs.FeedbackDialog
import app.ui.addFragmentToActivityFull
import app.ui.replaceFragmentInActivity
import javax.inject.Inject
import tortevia.links.TorteViaLinks as ExternalLinks
import nl.obrorex.eurail.data.source.booking.Booking
import nl.obrorex.eurail.data.source.booking.BookingAttachment
import nl.obrorex.eurail.ui.faq.question.FaqQuestionActivity
import nl.obrorex.eurail.ui.onboarding.OnboardingActivity
import nl.obrorex.eurail.ui.reservation.ReservationActivity
import app.preferences.GeneralPreferences
import app.booking.ui.BookingAttachmentFragment
import app.booking.ui.BookingDetailFragment
import app.booking.ui.BookingPrintWarningDialog
import app.booking.ui.FaqDialog
import app.booking.ui.ReservationMenuFragment

class BookingActivity : ToolbarActivity() {

    @Inject
    lateinit var viewModelFactory: BookingViewModel.ViewModelFactory

    @Inject
    lateinit var preferencesManager: GeneralPreferences

    /**
     * The viewModels delegate is lazy, so viewModelFactory is read only when viewModel is first
     * used, which happens in the observe call in onCreate.
     */
    private val viewModel: BookingViewModel by viewModels { viewModelFactory }

    /**
     * Keeps the last feedback dialog that was shown, so the next call can dismiss it before
     * showing a new one.
     */
    private var feedbackDialog: FeedbackDialog? = null

    private fun setLoadingVisible(isVisible: Boolean) {
        // Passes the flag straight to ContactUsLauncher.launch along with this activity and does
        // nothing else.
        ContactUsLauncher.launch(this, isVisible)
    }

    private fun openFaq() {
        // Opens the FAQ question screen limited to the RESERVATIONS topic id.
        FaqQuestionActivity.launchWithCategoryId(this, FaqFetcher.FaqTopic.RESERVATIONS.id)
    }

    private fun showFeedbackDialog() {
        // Dismissing any earlier instance first means feedbackDialog only ever refers to the
        // dialog that is currently shown.
        feedbackDialog?.dismiss()
        feedbackDialog = FeedbackDialog.create()
        feedbackDialog!!.show(this.supportFragmentManager, "ReservationBookingFeedbackDialog")
    }

    private fun openSupport() {
        ExternalLinks.openReservationInfo(this)
    }

    private fun openOnboarding() {
        // Going through onboardingLauncher means a successful result triggers
        // viewModel.loadData().
        onboardingLauncher.launch(OnboardingActivity.createLoginIntent(this))
    }

    /**
     * Show faq popup/alert.
     */
    private fun showActionSheet() {
        AlertDialog.Builder(this)
            .setItems(R.array.faq_items) { dialog: DialogInterface, which: Int ->
                dialog.dismiss()
                // which is the index of the tapped entry in R.array.faq_items: 0 calls
                // refreshData, 1 shows the feedback dialog, and any other index only dismisses the
                // sheet.
                when (which) {
                    0 -> refreshData()
                    1 -> showFeedbackDialog()
                }
            }
            .setTitle(R.string.myaccount_seatreservations_actionsheet_header)
            .setNeutralButton(R.string.myaccount_seatreservations_actionsheet_cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    private fun showAttachments(
        bookingAttachments: List<BookingAttachment>,
        attachmentType: BookingAttachmentFragment.AttachmentType
    ) {
        // The warning appears only for TICKET attachments and only while no skip has been saved;
        // any other type, or a ticket after skip was stored, goes straight to the sheet.
        if (attachmentType == BookingAttachmentFragment.AttachmentType.TICKET && !preferencesManager.isPrintTicketMessageSkip()) {
            (BookingPrintWarningDialog.newInstance()).apply {
                setListener(object : BookingPrintWarningDialog.PrintWarningListener {
                    override fun onConfirm(skipWarningMessage: Boolean) {
                        // The skip choice is saved before the sheet opens, so later ticket
                        // requests bypass the dialog; confirming without skip shows the sheet now
                        // but warns again next time.
                        if (skipWarningMessage) {
                            preferencesManager.setPrintTicketMessageSkip()
                        }
                        showAttachmentSheet(bookingAttachments, attachmentType)
                    }
                })
            }.show(supportFragmentManager, null)
        } else {
            showAttachmentSheet(bookingAttachments, attachmentType)
        }
    }

    fun showAttachmentSheet(bookingAttachments: List<BookingAttachment>, attachmentType: BookingAttachmentFragment.AttachmentType) {
        // Replaces the current fragment, so the attachment list takes the place of the booking
        // screen that was showing.
        replaceFragmentInActivity(BookingAttachmentFragment.newInstance(bookingAttachments, attachmentType))
    }

    private fun onBookingUpdate(booking: Booking) {}

    private fun onBookingRefresh(booking: Booking) {}

    private fun handleAction(error: BookingUseCase.Failure) {
        hideLoading()
        // Loading is hidden for every failure, but only ServerError and OfflineError show a
        // dialog; the offline dialog's retry calls viewModel.loadData().
        if (error == BookingUseCase.Failure.ServerError) {
            showErrorDialog()
        } else if (error == BookingUseCase.Failure.OfflineError) {
            showOfflineDialog({ viewModel.loadData() })
        }
    }

    private fun refreshData() {
        viewModel.togglePassInfo()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adding the menu fragment only when there is no saved state avoids stacking a second copy
        // when the activity is recreated.
        if (savedInstanceState == null) {
            addFragmentToActivityFull(ReservationMenuFragment())
        }
        viewModel.events.observe(this) { event ->
            when (event) {
                is BookingViewModel.BookingEvent.OpenBooking -> replaceFragmentInActivity(
                        BookingDetailFragment.newInstance(event.booking)
                )
                BookingViewModel.BookingEvent.ShowRailPassInfo -> FaqDialog().show(supportFragmentManager, null)
                BookingViewModel.BookingEvent.HidePassInfo -> openFaq()
                BookingViewModel.BookingEvent.ShowPassInfo -> openSupport()
                BookingViewModel.BookingEvent.Reset -> ReservationActivity.start(this)
                BookingViewModel.BookingEvent.Close -> openOnboarding()
                is BookingViewModel.BookingEvent.Error -> handleAction(event.error)
                is BookingViewModel.BookingEvent.DownloadInvoice -> onBookingUpdate(event.booking)
                is BookingViewModel.BookingEvent.DownloadTicket -> onBookingRefresh(event.booking)
                is BookingViewModel.BookingEvent.ShowBookingDetails -> setLoadingVisible(event.loggedIn)
                is BookingViewModel.BookingEvent.AttachmentsLoaded -> showAttachments(event.bookingAttachments, event.attachmentType)
                is BookingViewModel.BookingEvent.RetryAttachment -> showOfflineDialog({ viewModel.loadAttachment(event.attachmentId, event.attachmentType) })
                // Refresh is matched so the when covers it, but no action is taken.
                BookingViewModel.BookingEvent.Refresh -> {}
            }
            // The lambda's last expression is false for Refresh and true for every other event,
            // and that value is handed back to the observe implementation.
            event !is BookingViewModel.BookingEvent.Refresh
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_booking, menu)
        // Returning true makes the inflated menu visible.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the faq item is handled here; returning false for any other item lets the default
        // handling run.
        return if (item.itemId == R.id.faq) {
            showActionSheet()
            true
        } else false
    }

    /**
     * Registering in a property initializer ensures the launcher exists before the activity
     * reaches STARTED, which the Activity Result API requires.
     */
    private val onboardingLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.isResultOk) {
            viewModel.loadData()
        }
    }

    companion object {
        /**
         * createIntent stores the event name under this extra key, and nothing in this class reads
         * it back.
         */
        private const val ANALYTICS_BOOKINGS_EVENT_NAME = "ANALYTICS_BOOKINGS_EVENT_NAME"

        fun createIntent(context: Context, analyticsBookingsEventName: String) =
            Intent(context, BookingActivity::class.java)
                .putExtra(ANALYTICS_BOOKINGS_EVENT_NAME, analyticsBookingsEventName)
    }

    override val isLoadingAllowed: Boolean = true

}
