/*
 * Runs the trip detail screen: it reads a trip id, travel id and check-in flag from the launch
 * intent, passes them to TripDetailViewModel, and from then on mostly reacts to the view model's
 * LiveData. Each OneTimeValue event becomes a dialog, toast, share intent, browser intent or
 * activity result. Dialog and bottom-sheet callbacks call back into view-model methods, so a user
 * choice goes from the activity to the view model and returns as another observed event. A tab
 * view swaps a list fragment and a map fragment into one container, and lock-state values 0 and 1
 * unlock or collapse the app bar. The only state the activity keeps itself is passStateUpdated,
 * which decides whether leaving reports RESULT_OK to the caller that used Launcher.start.
 */
package nl.obrorex.eurail.ui.mytrip.detail

import app.ticket.activate.ActivateTicketModel
import app.activation.ActivateInOutModel
import app.activation.ActivateTodayInOutModel
import app.activation.EmptyTravelDayModel
import app.activation.InOutTrigger
import activation.ShareFileModel
import activation.ShareLinkModel
import app.activation.ValidityChangeModel
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.resources.NavigationListener
import app.resources.ToolbarActivity
import app.model.booking.JourneyLeg
import app.model.booking.Trip
import com.google.android.material.appbar.AppBarLayout
import app.ui.binding.TripDetailBinding
import ui.dialogs.SimpleDialog
import ui.dialogs.SimpleInfoFragment
import ui.dialogs.TwoChoicesDialog
import ui.dialogs.TwoChoicesDialog2
import eu.interrail.tortevia.R
import app.ui2.OneTimeValue
import app.ui.ext.identity
import app.ui.ext.isDialogShowing
import ui.faq.FaqDialog
import app.faq2.FaqItem
import ui.dialogs.inoutbound.ActivateInOutDialog
import ui.dialogs.inoutbound.TodayInOutWarningDialog
import java.io.File
import javax.inject.Inject
import tortevia.links.TorteViaLinks
import app.ui.ext.dpToPx
import app.mytrip.ValidationError
import nl.obrorex.eurail.data.source.models.Pass
import nl.obrorex.eurail.data.source.models.countUnassignedTickets
import nl.obrorex.eurail.ui.home.HomeActivity
import nl.obrorex.eurail.ui.pelravan.searchdetails.behaviors.FixedAppBarLayoutBehavior
import nl.obrorex.eurail.utils.graphic.CustomTabView
import nl.obrorex.eurail.utils.graphic.GenericToast
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import app.factory.UserLoginPreference
import travel.TripManager
import app.ticket.activation.ActivateTicketBottomSheet
import app.rennovan.TicketImageScheduler
import app.di.trip.DeactivateInOutModel
import app.di.trip.DeleteTravelModel
import app.di.trip.TravelDetailsViewModelFactory
import app.di.trip.TravelErrorType
import app.di.trip.TravelUpdateType
import app.di.trip.TravellingInCoRModel
import app.di.trip.TripDetailListFragment
import app.di.trip.TripDetailMapFragment
import app.di.trip.TripDetailViewModel
import app.ui.addFragmentToActivityFull
import app.ui.replaceFragmentInActivity

/**
 * Implements the bottom-sheet, in/out dialog and popup-menu listener interfaces so those
 * components can call straight back into this activity, which forwards each callback to the view
 * model.
 */
class TripDetailActivity : ToolbarActivity(), ActivateTicketBottomSheet.Listener, ActivateInOutDialog.ActivateInOutDialogListener, PopupMenu.OnMenuItemClickListener {

    /**
     * Overwritten in onCreate by the instance ViewModelProvider keeps for this activity, so every
     * observer and dialog callback uses that one instance.
     */
    @Inject
    lateinit var viewModel: TripDetailViewModel

    /**
     * Used only in onCreate to build the view model through ViewModelProvider.
     */
    @Inject
    lateinit var viewModelFactory: TravelDetailsViewModelFactory

    //Making Lazy to avoid instantiation of fragment objects
    //This way they are instantiate only once needed
    @Inject
    lateinit var tripDetailListLazy: dagger.Lazy<TripDetailListFragment>

    /**
     * Created on the first switch to tab 1 and reused after that, for the same reason as the list
     * fragment.
     */
    @Inject
    lateinit var tripDetailMapLazy: dagger.Lazy<TripDetailMapFragment>

    /**
     * Because get() always returns the same dialog instance, showFaqDialog has to check whether it
     * is already showing before showing it again.
     */
    @Inject
    lateinit var dialogFaqLazy: dagger.Lazy<FaqDialog>

    /**
     * Checked on each price event to decide whether the reservation block may be shown at all.
     */
    @Inject
    lateinit var userLoginPreference: UserLoginPreference


    override val titleRes: Int = R.string.mytrip_title

    /**
     * Set by sendPassStateUpdated and never cleared. finishWithResult turns true into RESULT_OK
     * and false into RESULT_CANCELED.
     */
    private var passStateUpdated = false

    /**
     * Null until onCreate inflates the layout.
     */
    private var _binding: TripDetailBinding? = null

    /**
     * Non-null view of _binding. Any access before onCreate inflates the layout throws.
     */
    private val binding: TripDetailBinding
        get() = _binding!!

    /**
     * Position 0 puts the list fragment into frameLayout and position 1 the map fragment. Any
     * other position swaps nothing but is still passed to setTravelType.
     */
    private val tabSelectedListener = object : CustomTabView.TabSelectionListener {
        override fun onTabSelected(pos : Int) {
            when (pos) {
                0 -> this@TripDetailActivity.replaceFragmentInActivity(tripDetailListLazy.get(), R.id.frameLayout, false)
                1 -> this@TripDetailActivity.replaceFragmentInActivity(tripDetailMapLazy.get(), R.id.frameLayout, false)
            }
            viewModel.setTravelType(pos)
        }
    }

    /**
     * Runs for every fragment attached to this activity, including fragments the fragment manager
     * restores after recreation. This rewires the bottom sheet and in/out dialog listeners and the
     * warning dialog's FAQ action to the current activity instance.
     */
    override fun onAttachFragment(fragment: Fragment) {
        if (fragment is ActivateTicketBottomSheet) {
            fragment.setListener(this)
        }

        if (fragment is ActivateInOutDialog) {
            fragment.setListener(this)
        }

        if (fragment is TodayInOutWarningDialog) {
            fragment.faqAction = { viewModel.openFaqForInboundOutbound() }
        }
    }

    /**
     * Callers should launch through start so both ids that onCreate reads with a non-null
     * assertion are present. The activity is started for a result with request code 66, so
     * whatever the finish helpers set goes back to the launching activity.
     */
    companion object Launcher {
        fun start(activity: Activity, tripId: String, travelId: String, showCheckIn: Boolean) {
            val intent = Intent(activity, TripDetailActivity::class.java)
            intent.putExtra("EXTRA_TRIP_ID", tripId)
            intent.putExtra("EXTRA_TRAVEL_ID", travelId)
            intent.putExtra("EXTRA_SHOW_CHECK_IN", showCheckIn)
            activity.startActivityForResult(intent, 66)
        }
    }

    override fun onFaqClicked() {
        viewModel.openFaqForInboundOutbound()
    }


    /**
     * Info request from the activation bottom sheet opens the activation FAQ, not the
     * inbound/outbound one.
     */
    override fun onInfoRequested() {
        viewModel.openActivationFaq()
    }

    /**
     * Opens the pass screen through HomeActivity's navigator without finishing this activity. The
     * empty-travel-day dialog's accept button uses it.
     */
    private fun openMyPass() {
        HomeActivity.navigator.start(this, NavigationListener.Destination.MY_PASS)
    }

    /**
     * Adds the list fragment only when frameLayout is empty. After recreation the fragment the
     * manager restored is kept instead of a second one being stacked on top.
     */
    private fun addFragmentIfMissing() {
        if (supportFragmentManager.findFragmentById(R.id.frameLayout) == null) {
            addFragmentToActivityFull(tripDetailListLazy.get(), R.id.frameLayout)
        }
    }

    /**
     * Sets the result flag, then broadcasts ACTION_PASS_STATE_UPDATED in-process through
     * LocalBroadcastManager, so any local receiver for that action hears about it while this
     * screen stays open.
     */
    private fun sendPassStateUpdated() {
        passStateUpdated = true
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("ACTION_PASS_STATE_UPDATED"))
    }

    private fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(intent)
    }

    /**
     * Puts the deleted travel id and both in/out flags into a RESULT_OK intent and closes. It runs
     * only when a deleteTravel event arrives.
     */
    private fun finishWithDeleteResult(travelId: String, needInOutCheck: Boolean, wasInOutDeactivated: Boolean) {
        val intent = Intent()
        intent.putExtra("DELETE_TRAVEL_ID", travelId)
        intent.putExtra("NEED_INOUT_CHECK", needInOutCheck)
        intent.putExtra("WAS_INOUT_DEACTIVATED", wasInOutDeactivated)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Sets GOTO_MY_PASS to true in a RESULT_OK intent and closes. It is reached only from the
     * added-to-pass toast's dismiss listener.
     */
    private fun finishWithGotoMyPass() {
        val intent = Intent()
        intent.putExtra("GOTO_MY_PASS", true)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Only sets the result and does not finish. closeScreen and onBackPressed call it just before
     * their super call, which does the closing.
     */
    private fun finishWithResult() {
        setResult(if (passStateUpdated) Activity.RESULT_OK else Activity.RESULT_CANCELED)
    }

    private fun shareFile(file: File) {
        TripManager.shareImage(this, file)
    }

    /**
     * Puts the localized share sentence, one space and the link together into one text for
     * TripManager.shareText.
     */
    private fun shareLink(link: String) {
        val text = getString(R.string.options_sharelink_journey_share_text)
        TripManager.shareText(this, "$text $link")
    }

    /**
     * Confirming the warning activates the ticket for the given date. The dialog's FAQ action is
     * set in onAttachFragment rather than here.
     */
    private fun showWarningInOutDialog(date: LocalDate) {
        val fragment = TodayInOutWarningDialog.newInstance()
        fragment.primaryAction = { viewModel.activateTicketForDate(date) }
        val fm = supportFragmentManager
        fragment.show(fm, "show-warning-in-out-dialog")
    }

    /**
     * passCount is the pass's count of unassigned tickets, handed to the bottom sheet with the
     * optional preset date. The date the sheet returns is asserted non-null before it goes to
     * onDaySelected together with the sheet's second callback value.
     */
    private fun showTicketDialog(date: LocalDate?, dateEditable: Boolean, inOutOption: Boolean, inOutPreEnabled: Boolean, pass: Pass) {
        val passCount = pass.countUnassignedTickets()
        val fragment = ActivateTicketBottomSheet.newInstanceWithoutSelection(dateEditable, passCount, date, inOutOption, inOutPreEnabled)
        fragment.setActivationListener { selectedDate, e -> viewModel.onDaySelected(selectedDate!!, e) }

        val fm = supportFragmentManager
        fragment.show(fm, "ticket-dialog")
    }

    /**
     * The dialog only displays traveller and product names. Confirming sends the captured travel
     * date to onTravelDateSelected.
     */
    private fun showInOutDialog(travellerName: String, productName: String, date: LocalDate) {
        val fragment = ActivateInOutDialog.newInstance(travellerName, productName)
        fragment.confirmAction = { viewModel.onTravelDateSelected(date) }
        fragment.show(supportFragmentManager, "show-in-out-dialog")
    }

    /**
     * Gives the shared toast view a dismiss listener that finishes with GOTO_MY_PASS. When this
     * toast reports dismissal, the screen closes and hands control back to the caller.
     */
    private fun showAddedToPassToast() {
        binding.toastNotification.listener = (object: GenericToast.DismissListener {
            override fun onDismiss() {
                finishWithGotoMyPass()
            }
        })
        binding.toastNotification.setText(getString(R.string.toast_addedtopass_message))
        binding.toastNotification.setActionText(getString(R.string.toast_general_viewaction))
        binding.toastNotification.showForShortTime()
    }

    /**
     * Both dates use the pattern EEE d MMM (short weekday, unpadded day, short month). They fill
     * the format string with the new start date first and the old one second. Only the second,
     * apply, button calls changeStartDate, and the first, cancel, does nothing.
     */
    private fun showValidityChangeDialog(travelDate: LocalDate, inboundOutbound: Boolean, oldStartDate: LocalDate, newStartDate: LocalDate) {
        val description = String.format(getString(R.string.general_dialog_activateday_confirm_validitychange_description_android),
                newStartDate.format(DateTimeFormatter.ofPattern("EEE d MMM")), oldStartDate.format(DateTimeFormatter.ofPattern("EEE d MMM")))
        val dialog = TwoChoicesDialog2.factory.newInstance(
                getString(R.string.general_dialog_activateday_confirm_validitychange_title),
                description,
                getString(R.string.general_dialog_activateday_confirm_validitychange_cancel),
                getString(R.string.general_dialog_activateday_confirm_validitychange_apply), true)
        dialog.setListener(object : TwoChoicesDialog2.TwoChoicesListener {
            override fun onFirstClick() { }

            override fun onSecondClick() {
                viewModel.changeStartDate(travelDate, inboundOutbound, newStartDate)
            }
        })
        dialog.show(supportFragmentManager, "validity-change-detail-dialog")
    }

    // ViewModel liveData observing functions
    private fun handleShareLink(activity: TripDetailActivity, event: OneTimeValue<ShareLinkModel>) {
        event.takeOnce()?.let { activity.shareLink(it.link) }
    }

    /**
     * Hands the file from the event to TripManager.shareImage.
     */
    private fun handleShareFile(activity: TripDetailActivity, event: OneTimeValue<ShareFileModel>) {
        event.takeOnce()?.let { activity.shareFile(it.file) }
    }

    /**
     * Only TRIP_UPDATE has an effect, marking the pass state as changed. Every other update type
     * is consumed and ignored.
     */
    private fun handleTripUpdate(activity: TripDetailActivity, event: OneTimeValue<TravelUpdateType>) {
        event.takeOnce()?.let { type ->
            when (type) {
                TravelUpdateType.TRIP_UPDATE -> activity.sendPassStateUpdated()
                else -> { }
            }
        }
    }

    /**
     * Maps each error type to title, text and button resources. The two NO_INBOUND_OUTBOUND_LEFT
     * cases use the info dialog, whose link opens the in/out FAQ, and any type not listed falls
     * back to the generic error dialog.
     */
    private fun handleActivationError(activity: TripDetailActivity, event: OneTimeValue<TravelErrorType>) {
        event.takeOnce()?.let {
            when (it) {
                TravelErrorType.NO_CONNECTION -> activity.showErrorDialog(R.string.general_error_activation_offline_title, R.string.general_error_activation_offline_text, R.string.general_error_activation_gotit)
                TravelErrorType.DAY_ALREADY_ACTIVATED -> activity.showErrorDialog(R.string.mytrip_activateday_error_alreadyactivated_title, R.string.mytrip_activateday_error_alreadyactivated_text, R.string.general_button_confirm)
                TravelErrorType.DAY_OUT_OF_RANGE -> activity.showErrorDialog(R.string.mytrip_activateday_error_dateoutofrange_title, R.string.mytrip_activateday_error_dateoutofrange_text, R.string.general_button_confirm)
                TravelErrorType.SHARE_NO_CONNECTION -> activity.showErrorDialog(R.string.options_sharelink_offline_title, R.string.options_sharelink_offline_text, R.string.general_button_confirm)
                TravelErrorType.SHARE_GENERAL_ERROR -> activity.showErrorDialog(R.string.options_sharelink_generalerror_title, R.string.options_sharelink_generalerror_text, R.string.general_button_confirm)
                TravelErrorType.ACTIVATION_TICKET_GENERIC_ERROR -> activity.showErrorDialog(R.string.general_dialog_error_title, R.string.general_dialog_error_description, R.string.general_dialog_error_button_confirm)
                TravelErrorType.NO_INBOUND_OUTBOUND_LEFT_USED -> activity.showErrorWithInfoDialog(R.string.mytrip_activateinboundoutbound_error_noneleft_used_title, R.string.mytrip_activateinboundoutbound_error_noneleft_used_text, R.string.general_dialog_error_button_confirm, R.string.mytrip_activateinboundoutbound_error_noneleft_used_faq)
                TravelErrorType.NO_INBOUND_OUTBOUND_LEFT_PLANNED -> activity.showErrorWithInfoDialog(R.string.mytrip_activateinboundoutbound_error_noneleft_planned_title, R.string.mytrip_activateinboundoutbound_error_noneleft_planned_text, R.string.general_dialog_error_button_confirm, R.string.mytrip_activateinboundoutbound_error_noneleft_planned_faq)
                TravelErrorType.DEACTIVATE_IN_OUT_PAST -> activity.showErrorDialog(R.string.mytrip_deactivateinboundoutbound_error_title, R.string.mytrip_deactivateinboundoutbound_error_text, R.string.general_dialog_error_button_confirm)
                TravelErrorType.TRAVEL_DATE_IN_THE_PAST -> activity.showErrorDialog(R.string.mytrip_activateday_error_dateinthepast_title, R.string.mytrip_activateday_error_dateinthepast_text, R.string.general_button_confirm)
                TravelErrorType.INVALID_TRAVELLER_CATEGORY_CHILD -> activity.showErrorDialog(R.string.general_error_activation_invalidtravellerchild_title, R.string.general_error_activation_invalidtravellerchild_text, R.string.general_error_activation_gotit)
                TravelErrorType.INVALID_TRAVELLER_CATEGORY_YOUTH -> activity.showErrorDialog(R.string.general_error_activation_invalidtravelleryouth_title, R.string.general_error_activation_invalidtravelleryouth_text, R.string.general_error_activation_gotit)
                TravelErrorType.INVALID_TRAVELLER_CATEGORY_SENIOR -> activity.showErrorDialog(R.string.general_error_activation_invalidtravellersenior_title, R.string.general_error_activation_invalidtravellersenior_text, R.string.general_error_activation_gotit)
                else -> activity.showErrorDialog(R.string.general_dialog_error_title, R.string.general_dialog_error_description, R.string.general_dialog_error_button_confirm)
            }.identity()
        }
    }

    /**
     * DATE_IN_THE_PAST and DATE_BEFORE_FIRST_POSSIBLE_DAY share the past-start-date message. Every
     * other case has its own title and text with the same confirm button.
     */
    private fun handleValidationError(activity: TripDetailActivity, event: OneTimeValue<ValidationError>) {
        event.takeOnce()?.let {
            when (it) {
                ValidationError.DATE_IN_THE_PAST,
                ValidationError.DATE_BEFORE_FIRST_POSSIBLE_DAY -> activity.showErrorDialog(R.string.general_error_validation_paststartdate_title, R.string.general_error_validation_paststartdate_text, R.string.general_error_validation_confirm)
                ValidationError.NO_DAYS_LEFT -> activity.showErrorDialog(R.string.general_error_validation_notraveldaysleft_title, R.string.general_error_validation_notraveldaysleft_text, R.string.general_error_validation_confirm)
                ValidationError.INVALID_COUNTRY -> activity.showErrorDialog(R.string.general_error_validation_journeypartlyindifferentcountry_title, R.string.general_error_validation_journeypartlyindifferentcountry_text, R.string.general_error_validation_confirm)
                ValidationError.INVALID_ARRIVAL_DATE -> activity.showErrorDialog(R.string.general_error_validation_journeyarrivaldateisnotinvalidityperiod_title, R.string.general_error_validation_journeyarrivaldateisnotinvalidityperiod_text, R.string.general_error_validation_confirm)
                ValidationError.NOT_INCLUDED_IN_PASS -> activity.showErrorDialog(R.string.general_error_validation_journeyispartlynotinpassnetwork_title, R.string.general_error_validation_journeyispartlynotinpassnetwork_text, R.string.general_error_validation_confirm)
                ValidationError.CLASS_NOT_ALLOWED -> activity.showErrorDialog(R.string.general_error_validation_journeyispartlyfirstclass_title, R.string.general_error_validation_journeyispartlyfirstclass_text, R.string.general_error_validation_confirm)
                ValidationError.OVERLAPPING_LEG -> activity.showErrorDialog(R.string.general_error_validation_journeyoverlapswithotherjourney_title, R.string.general_error_validation_journeyoverlapswithotherjourney_text, R.string.general_error_validation_confirm)
                ValidationError.GLOBAL_PASS_ONLY -> activity.showErrorDialog(R.string.general_error_validation_validforglobalpassonly_title, R.string.general_error_validation_validforglobalpassonly_text, R.string.general_error_validation_confirm)
            }.identity()
        }
    }

    /**
     * Shows the overlay at once, collapses the app bar with animation and turns off dragging on
     * its behavior. The cast accepts a null behavior, in which case dragging is left unchanged.
     */
    private fun lockAppBar() {
        val activity = binding

        activity?.let { a ->
            a.overlay.visibility = View.VISIBLE
            // After 300 ms restoreTouchSplitting hides the overlay again and turns motion-event
            // splitting back on, so the overlay only covers the start of the collapse.
            a.overlay.postDelayed({
                restoreTouchSplitting(a)
            }, 300)
            a.appBarLayout.setExpanded(false, true)

            val params = a.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
            val behavior = params.behavior as FixedAppBarLayoutBehavior?
            behavior?.setDragEnabled(false)
        }

    }

    /**
     * Undoes lockAppBar: it switches motion-event splitting off, re-enables drag, hides the
     * overlay and expands the bar with animation. No delayed step is posted here.
     */
    private fun unlockAppBar() {
        val activity = binding

        activity?.let { a ->
            a.coordinatorLayout.isMotionEventSplittingEnabled = false
            val params = a.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
            val behavior = params.behavior as FixedAppBarLayoutBehavior?
            behavior?.setDragEnabled(true)
            a.overlay.visibility = View.GONE
            a.appBarLayout.setExpanded(true, true)
        }

    }

    /**
     * The first button, labelled cancel, still checks out or deletes the leg, just without
     * deactivating in/out. The second deactivates and then checks out or deletes. For triggers
     * other than ON_CHECK_OUT and ON_DELETE both buttons do nothing.
     */
    private fun showDeactivateInOutDialog(trip: Trip, leg: JourneyLeg, trigger: InOutTrigger) {
        val twoChoicesDialog = TwoChoicesDialog2.factory.newInstanceFromResources(this,
                R.string.mytrip_deactivateinboundoutbound_title,
                R.string.mytrip_deactivateinboundoutbound_text,
                R.string.mytrip_deactivateinboundoutbound_cancel,
                R.string.mytrip_deactivateinboundoutbound_ok,
                true)
        twoChoicesDialog.setListener(object : TwoChoicesDialog2.TwoChoicesListener {
            override fun onFirstClick() {
                when(trigger) {
                    InOutTrigger.ON_CHECK_OUT -> viewModel.checkOutLeg(leg)
                    InOutTrigger.ON_DELETE -> viewModel.deleteLegNoPrompt(leg)
                    else -> { }
                }
            }

            override fun onSecondClick() {
                when(trigger) {
                    InOutTrigger.ON_CHECK_OUT -> viewModel.deactivateAndCheckOut(trip, leg)
                    InOutTrigger.ON_DELETE -> viewModel.deactivateAndDeleteLeg(trip, leg)
                    else -> { }
                }
            }
        })

        twoChoicesDialog.show(supportFragmentManager, "deactivate-in-out")
    }

    /**
     * Close reports back to the view model only when in/out was deactivated, and then always
     * passes true. Accept opens the pass screen.
     */
    private fun showEmptyTravelDayDialog(wasInOutDeactivated: Boolean) {
        val dialog = TwoChoicesDialog2.factory.newInstanceFromResources(
                this,
                R.string.general_activation_emptytravelday_title,
                R.string.general_activation_emptytravelday_message,
                R.string.generic_close,
                R.string.general_activation_emptytravelday_accept,
                cancellable = true)
        dialog.setListener(object : TwoChoicesDialog2.TwoChoicesListener {
            override fun onFirstClick() {
                if (wasInOutDeactivated)
                    viewModel.onDeactivationResult(wasInOutDeactivated)
            }

            override fun onSecondClick() {
                openMyPass()
            }
        })
        val fm = supportFragmentManager
        dialog.show(fm, "error-empty-travel-day-dialog")
    }

    /**
     * Builds a one-button dialog from three string resources. Both error handlers use it for every
     * non-info error.
     */
    private fun showErrorDialog(titleRes: Int, bodyRes: Int, confirmButtonRes: Int) {
        val dialog = SimpleDialog.factory.newInstanceFromResources(this, titleRes, bodyRes, confirmButtonRes)
        val fm = supportFragmentManager
        dialog.show(fm, "error-dialog")
    }

    /**
     * All four resources are resolved to strings before the fragment is built. The info link
     * always opens the inbound/outbound FAQ, whatever text infoLink shows.
     */
    private fun showErrorWithInfoDialog(title: Int, body: Int, confirmButtonText: Int, infoLink: Int) {
        val infoDialog = SimpleInfoFragment.newInstance(getString(title), getString(body), getString(confirmButtonText), getString(infoLink))
        infoDialog.setInfoLinkAction { viewModel.openFaqForInboundOutbound() }
        val fm = supportFragmentManager
        infoDialog.show(fm, "error-with_info-dialog")
    }

    /**
     * Only the item's body is used. If the cached dialog is already showing, the new item is
     * dropped instead of replacing the text on screen.
     */
    private fun showFaqDialog(faqItem: FaqItem) {
        val faqDialog = dialogFaqLazy.get()

        if (!faqDialog.isDialogShowing) {
            faqDialog.setBody(faqItem.body)
            val fm = supportFragmentManager
            faqDialog.show(fm, "activate-detail-travelday-faq")
        }
    }

    private fun showDeactivateToast() {
        binding.toastNotification.setText(getString(R.string.toast_deactivate_inboundoutbound_text))
        binding.toastNotification.showForShortTime()
    }

    /**
     * The popup is anchored to the given view, and its clicks arrive in onMenuItemClick on this
     * activity.
     */
    private fun showOptionsMenu(v: View) {
        //Creating the instance of PopupMenu
        val popup = PopupMenu(this, v)

        //Inflating the Popup using xml file with menu item
        popup.setOnMenuItemClickListener(this)
        popup.menuInflater.inflate(R.menu.mytrip_details_menu, popup.menu)

        popup.show() //showing popup menu
    }

    /**
     * Resets the shared toast's dismiss listener to a no-op, so a listener left by
     * showAddedToPassToast cannot close the screen when this toast goes away.
     */
    private fun showActivatedDayToast() {
        val toast = binding.toastNotification
        toast.listener = (object: GenericToast.DismissListener {
            override fun onDismiss() { }
        })
        toast.setText(getString(R.string.toast_activatedday_message))
        toast.showForShortTime()
    }

    /**
     * The no button confirms the check-in for the leg as it is, and yes activates in/out for the
     * trip's start date. The info link opens the FAQ. The dialog has no message body.
     */
    private fun showNoCountryDialog(travel: Trip, leg: JourneyLeg) {
        val dialog = TwoChoicesDialog.create(
                getString(R.string.mytrip_inboundoutbound_nocountry_title),
                null,
                getString(R.string.mytrip_inboundoutbound_nocountry_buttonno),
                getString(R.string.mytrip_inboundoutbound_nocountry_buttonyes),
                getString(R.string.mytrip_inboundoutbound_nocountry_faqlink_text))
        dialog.listener = (object : TwoChoicesDialog.ChoiceListener {
            override fun onFirstChoice() {
                viewModel.confirmCheckIn(leg)
            }

            override fun onSecondChoice() {
                viewModel.activateInOutForDate(travel.startDate)
            }

            // show faq
            override fun onInfoChoice() {
                viewModel.openFaqForInboundOutbound()
            }
        })
        val fm = supportFragmentManager
        dialog.show(fm, "show-travelling-in-cor-dialog")
    }

    /**
     * Shows no dialog itself: it only enqueues work through a new TicketImageScheduler with this
     * activity as context.
     */
    private fun showFeedbackDialog() {
        TicketImageScheduler().enqueue(this)
    }

    /**
     * Returns true for the three handled items so the popup treats them as consumed. Any other id
     * returns false.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_delete_travel -> { viewModel.showDeleteTravel(); true }
            R.id.action_share_as_image -> { viewModel.shareTravelFile(); true }
            R.id.action_share_as_link -> { viewModel.shareJourney(); true }
            else -> false
        }
    }

    /**
     * Opens the inbound/outbound FAQ, the same as onFaqClicked.
     */
    override fun onDismissRequested() {
        viewModel.openFaqForInboundOutbound()
    }

    /**
     * super runs first so fragments still get their results. Only an OK result for request code
     * 9487 reaches the view model, and everything else is ignored here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 9487 && resultCode == Activity.RESULT_OK) {
            viewModel.showUnknownTravel()
        }
    }

    /**
     * Sets the result before the super call so it is already in place when the activity closes.
     */
    override fun closeScreen() {
        finishWithResult()
        super.closeScreen()
    }

    /**
     * Same order as closeScreen: the result is set first, then the default back handling finishes
     * the activity.
     */
    override fun onBackPressed() {
        finishWithResult()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates into content_frame and attaches to it. From here on binding is usable.
        _binding = TripDetailBinding.inflate(layoutInflater, findViewById(R.id.content_frame), true)

        // ScrollingViewBehavior places frameLayout below the app bar and lets the fragment's
        // scrolling drive the collapse, which handleAppBarOffset then turns into title fades.
        val params = binding.frameLayout.layoutParams as CoordinatorLayout.LayoutParams
        val recyclerViewBehavior: AppBarLayout.ScrollingViewBehavior = AppBarLayout.ScrollingViewBehavior(this, null)
        params.behavior = recyclerViewBehavior

        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
            handleAppBarOffset(this@TripDetailActivity, appBarLayout, i)
        })

        binding.tabView.setOnCheckedChangeListener(tabSelectedListener)

        // Replaces the injected view model with the one ViewModelProvider keeps for this activity,
        // so its loaded state survives configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory).get(TripDetailViewModel::class.java)

        // A missing extra throws here. Launcher.start always supplies both ids.
        val tripId = intent.getStringExtra("EXTRA_TRIP_ID")!!
        val travelId = intent.getStringExtra("EXTRA_TRAVEL_ID")!!
        val showCheckIn = intent.getBooleanExtra("EXTRA_SHOW_CHECK_IN", false)

        // Loading starts before observers are attached. LiveData gives each new observer the
        // latest value once the activity is active, so values set during load are not lost.
        viewModel.load(tripId, travelId, showCheckIn)

        observeViewModel()
        // Dismissing the offline toast reports the dismissal back through dismissNetworkToast.
        binding.toastOffline.listener = (object: GenericToast.DismissListener {
            override fun onDismiss() {viewModel.dismissNetworkToast()}
        })

        // The list fragment is put in place before the first tab is selected.
        addFragmentIfMissing()
        binding.tabView.selectFirst()

        // The booking-info sentence is filled with the text of the view model's travel-type string
        // resource.
        binding.reservationLayout.descriptionText.text = String.format(resources.getString(R.string.reservations2_booking_info), resources.getString(viewModel.genericTravelTypeRes))

        // When the network is unavailable because of login, the reservation block starts hidden.
        if (viewModel.isNetworkUnavailableDueToLogin()) {
            binding.reservationLayout.container.visibility = View.GONE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.more_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Only the options action opens the popup, anchored at that action's view. Other items go to
     * the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_options) {
            val v = findViewById<View>(R.id.action_options)
            showOptionsMenu(v)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    //ViewModel Observing
    private fun observeViewModel() {
        // State streams such as titles, texts and lock state are applied on every change.
        // OneTimeValue streams go through handlers that act only when takeOnce returns a value.
        viewModel.travelTypeLive.observe(this) { handleLockState(this@TripDetailActivity, it) }
        viewModel.isLoading.observe(this) { handleLoaderEnabled(this@TripDetailActivity, it) }

        viewModel.travelTitleLive.observe(this) { handleTitleText(this@TripDetailActivity, it) }
        viewModel.travelDateText.observe(this) { handleSubtitle(this@TripDetailActivity, it) }
        viewModel.changesCount.observe(this) { handleCountText(this@TripDetailActivity, it) }
        viewModel.hasArrivalTime.observe(this) { handleVisibility(this@TripDetailActivity, it) }

        viewModel.durationText.observe(this) { setSummaryText(this@TripDetailActivity, it) }
        viewModel.timeText.observe(this) { setReservationText(this@TripDetailActivity, it) }

        viewModel.shareUrl.observe(this) { handleShareLink(this@TripDetailActivity, it) }
        viewModel.shareFile.observe(this) { handleShareFile(this@TripDetailActivity, it) }

        // A trip update sets passStateUpdated, which turns the eventual activity result into
        // RESULT_OK.
        viewModel.tripDetailResult.observe(this) { handleTripUpdate(this@TripDetailActivity, it) }
        viewModel.error.observe(this) { handleActivationError(this@TripDetailActivity, it) }
        viewModel.checkInError.observe(this) { handleValidationError(this@TripDetailActivity, it) }

        // A delete event ends the screen with the delete result.
        viewModel.deleteTravel.observe(this) { handleDeleteResult(this@TripDetailActivity, it) }
        viewModel.activationPrompt.observe(this) { handleTicketDialog(this@TripDetailActivity, it) }
        viewModel.refreshTrips.observe(this) { handleFeedbackRequest(this@TripDetailActivity, it) }
        viewModel.checkedInLegId.observe(this) { handleAddedToPassToast(this@TripDetailActivity, it) }
        viewModel.activated.observe(this) { handleActivatedDay(this@TripDetailActivity, it) }
        viewModel.faqItem.observe(this) { handleFaq(this@TripDetailActivity, it) }
        viewModel.activateInOut.observe(this) { handleShowInOutDialog(this@TripDetailActivity, it) }
        viewModel.inOutPrompt.observe(this) { handleDeactivateInOut(this@TripDetailActivity, it) }
        viewModel.activateToday.observe(this) { handleWarningInOut(this@TripDetailActivity, it) }
        viewModel.checkInPrompt.observe(this) { handleNoCountryRequest(this@TripDetailActivity, it) }
        viewModel.deactivationDone.observe(this) { handleDeactivateToast(this@TripDetailActivity, it) }
        viewModel.emptyTravelDay.observe(this) { handleEmptyTravelDay(this@TripDetailActivity, it) }
        viewModel.validityChange.observe(this) { handleValidityChange(this@TripDetailActivity, it) }
        viewModel.networkToast.observeWithAction(this) { binding.toastOffline.applyUiAction(it) }
        // Signed-in users only: the block shows when the first item of the current
        // travelWithCheckIn pair has a ticketsCache, and is hidden when the pair, its travel or
        // the cache is missing. Signed-out users keep whatever visibility onCreate set.
        viewModel.priceLoaded.observeWithAction (this) {
            if (userLoginPreference.isSignedIn()) {
                val reservationLayout = binding.reservationLayout

                viewModel.travelWithCheckIn.value?.let { tripAndPrice ->
                    val travel = tripAndPrice.first
                    travel?.ticketsCache?.let { cache ->
                        reservationLayout.container.visibility = View.VISIBLE
                        reservationLayout.indicationPriceView.setIndicationResource(cache)
                        reservationLayout.reservationButton.setOnClickListener {
                            viewModel.loadReservationUrl()
                        }
                    } ?: run { reservationLayout.container.visibility = View.GONE }
                } ?: run { reservationLayout.container.visibility = View.GONE }
            }
            // reservationUrl is observed only from inside this action, so URL events are handled
            // once a price action has arrived. Each URL opens through an ACTION_VIEW intent.
            viewModel.reservationUrl.observeWithAction(this) { openUrl(it) }
        }
        // External FAQ pages open themselves with this activity as context.
        viewModel.externalFaq.observe(this) { handleOpenPage(this@TripDetailActivity, it) }
    }

    //Event handlers
    private fun handleAddedToPassToast(activity: TripDetailActivity, event: OneTimeValue<String>) {
        event.takeOnce()?.let { activity.showAddedToPassToast() }
    }

    /**
     * deactivationCheck is the trigger that decides what each button of the deactivate dialog
     * does.
     */
    private fun handleDeactivateInOut(activity: TripDetailActivity, event: OneTimeValue<DeactivateInOutModel>) {
        event.takeOnce()?.let { activity.showDeactivateInOutDialog(it.travel, it.leg, it.deactivationCheck) }
    }

    private fun handleDeactivateToast(activity: TripDetailActivity, event: OneTimeValue<Any>) {
        event.takeOnce()?.let { activity.showDeactivateToast() }
    }

    private fun handleDeleteResult(activity: TripDetailActivity, event: OneTimeValue<DeleteTravelModel>) {
        // Passes the travel id and both in/out flags on unchanged into the activity result.
        event.takeOnce()?.let { activity.finishWithDeleteResult(it.travelId, it.needInOutCheck, it.wasInOutDeactivated) }
    }

    private fun handleEmptyTravelDay(activity: TripDetailActivity, event: OneTimeValue<EmptyTravelDayModel>) {
        event.takeOnce()?.let { activity.showEmptyTravelDayDialog(it.wasInOutDeactivated) }
    }

    private fun handleValidityChange(activity: TripDetailActivity, event: OneTimeValue<ValidityChangeModel>) {
        // Passes all four fields to the dialog; only travelDate, inboundOutbound and newStartDate
        // reach changeStartDate.
        event.takeOnce()?.let { activity.showValidityChangeDialog(it.travelDate, it.inboundOutbound, it.oldStartDate, it.newStartDate) }
    }

    private fun handleOpenPage(activity: TripDetailActivity, event: OneTimeValue<TorteViaLinks.TorteViaPage>) {
        event.takeOnce()?.openPage(activity)
    }

    private fun handleNoCountryRequest(activity: TripDetailActivity, event: OneTimeValue<TravellingInCoRModel>) {
        // The travel is kept so the yes button can use its start date.
        event.takeOnce()?.let { activity.showNoCountryDialog(it.travel, it.leg) }
    }

    private fun handleWarningInOut(activity: TripDetailActivity, event: OneTimeValue<ActivateTodayInOutModel>) {
        event.takeOnce()?.let { activity.showWarningInOutDialog(it.travelDate) }
    }

    private fun handleShowInOutDialog(activity: TripDetailActivity, event: OneTimeValue<ActivateInOutModel>) {
        event.takeOnce()?.let { activity.showInOutDialog(it.travellerName, it.productName, it.travelDate) }
    }

    private fun handleFaq(activity: TripDetailActivity, event: OneTimeValue<FaqItem>) {
        event.takeOnce()?.let { activity.showFaqDialog(it) }
    }

    private fun handleActivatedDay(activity: TripDetailActivity, event: OneTimeValue<Any>) {
        event.takeOnce()?.let { activity.showActivatedDayToast() }
    }

    /**
     * A refreshTrips event leads only to enqueueing the ticket image work; the Boolean value
     * itself is not read.
     */
    private fun handleFeedbackRequest(activity: TripDetailActivity, event: OneTimeValue<Boolean>) {
        event.takeOnce()?.let { activity.showFeedbackDialog() }
    }

    private fun handleTicketDialog(activity: TripDetailActivity, event: OneTimeValue<ActivateTicketModel>) {
        // travelDate may be null here; the bottom sheet then starts without a preset date.
        event.takeOnce()?.let { activity.showTicketDialog(it.travelDate, it.dateEditable, it.inOutOption, it.inOutPreEnabled, it.pass) }
    }

    /**
     * true shows the duration icon; false removes it from layout with GONE.
     */
    private fun handleVisibility(activity: TripDetailActivity, isVisible: Boolean) {
        activity.binding.durationIcon.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun handleCountText(activity: TripDetailActivity, count: Int?) {
        activity.binding.changesText.text = count.toString()
    }

    private fun handleSubtitle(activity: TripDetailActivity, text: String) {
        activity.binding.dateText.text = text
    }

    /**
     * The same title goes to both the collapsed and the expanded view, and handleAppBarOffset
     * cross-fades them.
     */
    private fun handleTitleText(activity: TripDetailActivity, text: String) {
        activity.binding.collapsedTitle.text = text
        activity.binding.expandedTitle.text = text
    }

    private fun handleLoaderEnabled(activity: TripDetailActivity, enabled: Boolean) {
        activity.binding.loadingIndicator.setLoaderEnabled(enabled)
    }

    /**
     * 0 unlocks and 1 locks. Null or any other value leaves the app bar as it is.
     */
    private fun handleLockState(activity: TripDetailActivity, state: Int?) {
        when (state) {
            0 -> activity.unlockAppBar()
            1 -> activity.lockAppBar()
        }
    }

    /**
     * ratio is the scrolled distance divided by the toolbar height minus 96 converted by dpToPx.
     * With a 600 px toolbar and dpToPx giving 192, the divisor is 408. Scrolling 204 px gives 0.5,
     * so the collapsed title, expanded title and headerLayout2 are all half opaque, while at 0 px
     * only the expanded title and header are visible.
     */
    private fun handleAppBarOffset(activity: TripDetailActivity, appBarLayout: AppBarLayout?, verticalOffset: Int) {
        val binding = activity.binding

        val fixedToolbarHeight = binding.collapsingToolbarLayout.height
        val offset = -verticalOffset

        val ratio = offset.toFloat() / (fixedToolbarHeight - 96f.dpToPx().toInt())
        binding.collapsedTitle.alpha = ratio
        binding.expandedTitle.alpha = 1 - ratio
        binding.headerLayout2.alpha = 1 - ratio
    }

    private fun setSummaryText(activity: TripDetailActivity, text: String?) {
        activity.binding.durationText.text = text
    }

    private fun setReservationText(activity: TripDetailActivity, text: String) {
        activity.binding.timeText.text = text
    }

}

/**
 * Runs 300 ms after lockAppBar starts: hides the overlay and turns motion-event splitting back on
 * for the coordinator layout, which unlockAppBar switches off again.
 */
private fun restoreTouchSplitting(binding: TripDetailBinding) {
    binding.overlay.visibility = View.GONE
    binding.coordinatorLayout.isMotionEventSplittingEnabled = true
}
