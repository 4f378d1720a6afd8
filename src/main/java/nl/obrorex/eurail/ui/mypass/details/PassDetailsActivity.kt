/*
 * Shows one pass, picked by the pass id in the launching intent, by wiring MyPassViewModel's
 * LiveData streams to the header, summary labels, travel-day views, bottom step panel, menu,
 * tooltips and confirmation dialogs. Data flows one way from the view model into small setter
 * methods registered in observeViewModel. User input from buttons, menus, dialogs and the
 * PassDayActions callbacks flows back as view-model calls. One-shot events arrive wrapped in
 * OneTimeValue and are acted on only when takeOnce yields a value. onCreate must inflate the
 * binding, create the view model and set the pass id before observers attach, and onDestroy clears
 * the binding, so nothing may touch binding afterwards.
 */
package nl.obrorex.eurail.ui.mypass.details

import app.ticket.activation.ActivateTicketBottomSheet
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.net.ConnectivityManager
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ScrollView
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.resources.BaseActivity
import travel.calendar.MultiPassCalendarState
import travel.calendar.toCalendarPass
import travel.calendar.toCalendarTravelDays
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.contactus.ContactUsLauncher
import app.ui.binding.ActivityPassDetailsBinding
import app.ui.binding.BlockedPassHeaderBinding
import app.ui.binding.PassDetailsDialogBinding
import app.ui.binding.PassDetailsHeaderExpiredBinding
import app.ui.binding.PassRedeemedBottomBinding
import app.ui.binding.TripPassBinding
import ui.dialogs.GeneralErrorDialog
import ui.dialogs.SimpleDialog
import ui.dialogs.TwoChoicesDialog2
import app.di.factory.DownloadWorkState
import eu.interrail.tortevia.R
import app.ui.ext.dpToPx
import ext.exhaustive
import app.ui.ext.getScreenLocation
import app.ui.ext.hasUtdncpExtra as hidesActivationErrors
import app.ui.ext.launchDeviceCredentials
import ui.faq.FaqDialog
import app.faq2.FaqItem
import app.ticket.state.HeaderData as HeaderColor
import javax.inject.Inject
import tortevia.links.TorteViaLinks
import app.locale.ResourceProvider
import nl.obrorex.eurail.data.source.models.Pass
import nl.obrorex.eurail.data.source.models.Ticket
import nl.obrorex.eurail.data.source.models.countUnassignedTickets
import nl.obrorex.eurail.service.scheduler.survery.SurveyNotificationWorker
import nl.obrorex.eurail.ui.mypass.activate.DraraTiaActivity
import nl.obrorex.eurail.ui.mypass.connect.ConnectTripActivity
import nl.obrorex.eurail.ui.mypass.overview.PassDiscreteProgressBar
import nl.obrorex.eurail.ui.mytrip.main.TripActivity
import nl.obrorex.eurail.ui.ticket.TicketActivity
import nl.obrorex.eurail.utils.popup.TooltipKey
import nl.obrorex.eurail.utils.popup.TooltipPopup
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import pelvifen.PassDayActions
import app.mypass.viewmodel.ActivationFailure
import app.mypass.viewmodel.AddJourney
import app.mypass.viewmodel.ColorPickerDialog
import app.mypass.viewmodel.ConfirmationForActivation
import app.mypass.viewmodel.DateCheckResult
import app.mypass.viewmodel.DynamicPassChangeType
import app.mypass.viewmodel.HeaderState
import app.mypass.viewmodel.MyPassViewModel
import app.mypass.viewmodel.PassAction
import app.mypass.viewmodel.PassActionType
import app.mypass.viewmodel.PassViewModelFactory
import app.mypass.viewmodel.RemovePassEvent
import app.mypass.viewmodel.ShowPassDetailsEvent
import app.mypass.viewmodel.ShowTicket
import app.mypass.viewmodel.ConfirmationForDeactivation as TicketActivationConfirmation
import app.mypass.viewmodel.TripNavigation as TicketEvent
import app.pelsavio.TravelDay
import app.trip.status.TripItem
import app.trip.status.getPassDuration
import app.trip.status.getPassTitle
import app.ui2.Logger
import app.ui2.OneTimeValue
import app.ui2.SessionManager
import app.ui2.PassFormatter.formatPassTitle
import app.ui2.PassFormatter.formatValidity

/**
 * Implements the PassDayActions view callbacks and the activation sheet listener, so the flexi and
 * continuous pass views and ActivateTicketBottomSheet report user actions straight to this
 * activity, which forwards most of them to the view model.
 */
class PassDetailsActivity : BaseActivity(), PassDayActions.JourneyDetailView, PassDayActions.JourneyListView,
    ActivateTicketBottomSheet.Listener {

    /**
     * Both launchers put the pass id under EXTRA_PASS_ID, which onCreate reads with !!, so any
     * other way of starting this screen must set that extra too.
     */
    companion object Launcher {
        fun startWithPassId(activity: Activity, passId: String) {
            val intent = Intent(activity, PassDetailsActivity::class.java)
            intent.putExtra("EXTRA_PASS_ID", passId)
            activity.startActivity(intent)
		}

        /**
         * Adds the ShowTicket event as a serializable extra; onCreate opens that ticket after the
         * observers are attached.
         */
        fun startWithTicket(activity: Activity, showTicket: ShowTicket) {
            val intent = Intent(activity, PassDetailsActivity::class.java)
            intent.putExtra("EXTRA_PASS_ID", showTicket.passId)
            intent.putExtra("EXTRA_SHOW_TICKET", showTicket)
            activity.startActivity(intent)
        }
    }

    /**
     * Assigned in onCreate from viewModelFactory; being lateinit, any read before that assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: MyPassViewModel
    @Inject lateinit var viewModelFactory: PassViewModelFactory
	/**
	 * Supplies the Resources that getLocalizedResources hands to the pass title and validity
	 * formatters.
	 */
	@Inject lateinit var languageProvider: ResourceProvider
    /**
     * Non-null view of bindingHolder; it throws once onDestroy has set the holder to null, so any
     * callback that reaches binding must run before destruction.
     */
    private val binding get() = bindingHolder!!
	/**
	 * Shortcut to the included pass-details layout used by the visibility and change-label
	 * setters.
	 */
	private val passDetailRoot: TripPassBinding
        get() = binding.passDetailsRoot

	/**
	 * Holds the one tooltip tracked at a time; showTooltip dismisses the previous one before
	 * storing the new one, and close and onDestroy dismiss it.
	 */
	private var popupWindow: PopupWindow? = null
	private var bindingHolder: ActivityPassDetailsBinding? = null
	/**
	 * Reacts to the local ACTION_PASS_STATE_UPDATED broadcast by asking the view model to refresh
	 * the pass state; registered in onCreate and unregistered in onDestroy.
	 */
	private val passStateReceiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context, intent: Intent) {
			viewModel.onPassStateUpdated()
		}
	}

    /**
     * Result of TicketActivity: on RESULT_OK with a trip id it opens that trip, on the returned
     * date when that extra is a LocalDate. Without a trip id, or with any other result code,
     * nothing happens.
     */
    private var ticketLauncher = registerForActivityResult(StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            val tripId = it.data?.getStringExtra("EXTRA_TRIP_ID_REQ") ?: return@registerForActivityResult
            val tripDate = it.data?.getSerializableExtra("EXTRA_DATE_REQ") as? LocalDate
            openTripActivity(tripId, tripDate)
        }
    }

	/**
	 * Result of the device-credential prompt started from handleAuthState: success refreshes the
	 * session and reloads the pass details, while failure is only logged.
	 */
	private var keyGuardLauncher = registerForActivityResult(StartActivityForResult()) {
		if (it.resultCode == Activity.RESULT_OK) {
            Logger.forTag("[KeyGuard]").log("KeyGuard success", false)
            SessionManager(this).refreshSession()
			viewModel.loadPassDetailsInfo()
		}
		else {
            Logger.forTag("[KeyGuard]").log("KeyGuard fail", false)
        }
	}


    /**
     * Registered with the activity context, so it receives the system CONNECTIVITY_ACTION
     * broadcasts.
     */
    private val connectivityReceiver = object : BroadcastReceiver() {

        // Every connectivity change, connected or not, asks the view model to resume work in
        // progress; the intent contents are not inspected.
        override fun onReceive(context: Context, intent: Intent) {
            viewModel.resumeWorkInProgress()
        }
    }

	/**
	 * Gives any ActivateTicketBottomSheet attached to this activity, including one restored by the
	 * fragment manager, this activity as its listener.
	 */
	override fun onAttachFragment(fragment: Fragment) {
		(fragment as? ActivateTicketBottomSheet)?.setListener(this)
	}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingHolder = ActivityPassDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both receivers call viewModel, which is assigned a few lines later. Receivers are
        // dispatched on the main thread, so they cannot run before onCreate returns.
        LocalBroadcastManager.getInstance(this).registerReceiver(passStateReceiver, IntentFilter("ACTION_PASS_STATE_UPDATED"))

        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(connectivityReceiver, intentFilter)

        viewModel = ViewModelProvider(this, viewModelFactory).get(MyPassViewModel::class.java)

		// Throws if the intent lacks EXTRA_PASS_ID. The id reaches the view model before
		// setupViews runs and before any observer is attached.
		val passId = intent.getStringExtra("EXTRA_PASS_ID")!!
		viewModel.setPassId(passId)
		setupViews()

		observeViewModel()
        // A ticket is opened only when the extra deserialises to ShowTicket; a missing value or a
        // value of another type is ignored.
        if (intent.hasExtra("EXTRA_SHOW_TICKET")){
            val showTicketEvent = intent.getSerializableExtra("EXTRA_SHOW_TICKET") as? ShowTicket
            showTicketEvent?.let {
                openTicket(showTicketEvent)
            }
        }
	}

    /**
     * The tooltip is dismissed before the binding is cleared. Both receivers registered in
     * onCreate are unregistered here to pair with that registration.
     */
    override fun onDestroy() {
        super.onDestroy()
        popupWindow?.dismiss()
        bindingHolder = null
        LocalBroadcastManager.getInstance(this).unregisterReceiver(passStateReceiver)
        unregisterReceiver(connectivityReceiver)
    }

	/**
	 * Registers one observer per stream, each bound to this activity's lifecycle, so no updates
	 * arrive after destruction.
	 */
	private fun observeViewModel() {
		viewModel.faqSuccessLive.observe(this) { isVisible -> setLoaderVisible(isVisible) }
		viewModel.heroLive.observe(this) { pass -> updateValidityLabels(pass) }
		viewModel.passNameLive.observe(this, this::setPassNameText)
		viewModel.passDescriptionLive.observe(this, this::setPassDescriptionText)
		viewModel.validityPeriodLive.observe(this, this::setValidityPeriodText)
        viewModel.offlineStateLive.observe(this, this::handleGoOnlineState)
        viewModel.popupsLive.observe(this, this::updateMoreIconVisibility)
		viewModel.passSummaryLive.observe(this, this::setPassSummaryText)
		viewModel.goToMyTripLive.observe(this, this::showGoToMyTripButtons)
		viewModel.ticketLive.observe(this, this::openTripFromEvent)
		viewModel.passTitleLive.observe(this, this::setPassTitle)
        viewModel.downloadLive.observe(this, this::showDownloadState)
		viewModel.dateCheckLive.observe(this, this::handlePassAction)
		viewModel.headerLive.observe(this, this::handleTravelEvent)
        viewModel.activationDateLive.observe(this, this::updateActivationDate)
        viewModel.travelInfoLive.observe(this, this::updateTravelInfoVisibility)
		viewModel.connectedScreenLive.observe(this, this::openConnectedScreen)
		viewModel.viewEventLive.observe(this, this::handleViewEvent)
		viewModel.flexiHideLive.observe(this, this::hideFlexiPassViews)
		viewModel.flexiDaysLive.observe(this, this::showFlexiPassDays)
		viewModel.summaryLive.observe(this, this::updateTravelDaysSummary)
		viewModel.ibobLive.observe(this, this::updateIbobSummary)
		viewModel.travelDaysFrameLive.observe(this, this::setTravelDaysFrameVisible)
        viewModel.inboundOutboundLive.observe(this, this::setInboundOutboundVisible)
		viewModel.inboundOutboundDividerLive.observe(this, this::setInboundOutboundDividerVisible)
		viewModel.continuousLive.observe(this, this::showContinuousPass)
		viewModel.changeLabelsLive.observe(this, this::showChangeLabels)
		viewModel.dynamicChangeLive.observe(this, this::showDynamicChange)
        viewModel.ticketDialogLive.observe(this, this::showTicketDialog)
		viewModel.validityResultLive.observe(this, this::onValidityChangeResult)
        // Activation failures are observed only when hidesActivationErrors() returns false;
        // otherwise failure events produce no dialog on this screen.
        if (!hidesActivationErrors()) {
            viewModel.activationFailureLive.observe(this, this::onActivationFailure)
        }
		viewModel.dayValidityResultLive.observe(this, this::onDayValidityChangeResult)
		viewModel.ticketValidityResultLive.observe(this, this::onTicketValidityChangeResult)
		viewModel.deletePassLive.observe(this, this::onDeletePassResult)
		viewModel.broadcastLive.observe(this, this::broadcastPassUpdate)
		viewModel.bottomSheetLive.observe(this, this::showBottomSheetData)
		viewModel.authLive.observe(this, this::handleAuthState)
        // Adds the WorkManager observer for the image download work next to the view-model
        // streams.
        observeRennoVan()
        viewModel.downloadImageLive.observe(this, this::updateDownloadImageState)
        viewModel.remainingTooltipsLive.observe(this, this::setRemainingTooltips)
        viewModel.faqLive.observe(this, this::showFaqDialog)
        viewModel.openPageLive.observe(this, this::openPage)
        // PassDeactivated cancels the survey notification. Both deactivate events pass the trip
        // id, pass id and pass version on to the confirmation dialogs.
        viewModel.moreMenuEvent.observe(this) {
            when (it) {
                MyPassViewModel.MoreMenuEvent.PassDeactivated -> {
                    SurveyNotificationWorker.cancelNotification(this)
                }
                is MyPassViewModel.MoreMenuEvent.ShowDeactivateEmptyPassDialogEvent -> {
                    showDeactivateEmptyPassDialog(it.passUiModel.tripId,
                        it.passUiModel.pass.passId, it.passUiModel.getPassDuration())
                }
                is MyPassViewModel.MoreMenuEvent.ShowDeactivatePassDialogEvent -> {
                    showDeactivatePassDialog(it.passUiModel.tripId,
                        it.passUiModel.pass.passId, it.passUiModel.getPassDuration())
                }
                MyPassViewModel.MoreMenuEvent.TicketDeactivated -> {
                }
                is MyPassViewModel.MoreMenuEvent.OpenMoreMenu -> {
                    showMenu(it.menuItemsVisibility)
                }
            }
        }
	}

    /**
     * Fills the bottom slot with a three-step progress panel. With true it shows step 3 of 3 at
     * progress TWO and its continue button activates the pass. With false it shows step 2 of 3 at
     * progress ONE and the button connects a trip.
     */
    private fun showBottomPlaceHolder(showActivateDay: Boolean) {
        binding.bottomPlaceHolder.run {
            val root = PassRedeemedBottomBinding.inflate(layoutInflater, this, false)
            if (showActivateDay){
                root.passState.setProgress(PassDiscreteProgressBar.ProgressLevel.TWO)
                // The label is formatted twice. First the step string gets the current and total
                // step, 3 and 3 here. Then it is joined with the current-step text as "step:
                // current".
                root.current.text = String.format("%s: %s", String.format(root.rootView.context.getString(R.string.mypass_overview_redeemed_step_android), 3, 3), root.rootView.context.getString(R.string.mypass_overview_redeemed_connected_current))
                root.next.setText(R.string.mypass_overview_redeemed_connected_next)
            } else {
                root.passState.setProgress(PassDiscreteProgressBar.ProgressLevel.ONE)
                root.current.text = String.format("%s: %s", String.format(root.rootView.context.getString(R.string.mypass_overview_redeemed_step_android), 2, 3), root.rootView.context.getString(R.string.mypass_overview_redeemed_added_current))
                root.next.setText(R.string.mypass_overview_redeemed_added_next)
            }
            root.continueBtn.setOnClickListener {
                if (showActivateDay) {
                    viewModel.activateCurrentPass()
                } else {
                    viewModel.connectTrip()
                }
            }
            // Old content is removed first, so only one panel sits in the slot when this runs
            // again.
            removeAllViews()
            addView(root.rootView)
        }
    }

    /**
     * Shows the tooltip placeholder when the button sits close to the bottom of the content,
     * then shows the tooltip for the given popup at the button.
     */
    private fun showTicketTooltipAtButton(
        subContainer: LinearLayout,
        button: Button,
        placeHolderView: View,
        activity: PassDetailsActivity,
        popup: TooltipKey.MyPassTooltipKey
    ) {
        // The placeholder appears when the gap between the button's bottom and the sub-container's
        // bottom is at most 50 dp. For example, a container bottom at 1200 px and a button at 1100
        // px with height 60 leave a 40 px gap, under the 100 px that 50 dp gives at density 2.
        if (
            subContainer.getScreenLocation().y + subContainer.height -
                button.getScreenLocation().y - button.height <= 50.dpToPx()
        ) {
            placeHolderView.visibility = View.VISIBLE
        }
        // Pointer flags come from the popup's pointer kind: any pointer other than EMPTY sets
        // rightAligned, and TOP sets pointingDown. The got-it action hides the placeholder again
        // and reports the dismissal.
        activity.showTooltip(
            button,
            popup.resourceInt,
            rightAligned = popup.pointer != TooltipKey.PopupPointer.EMPTY,
            pointingDown = popup.pointer == TooltipKey.PopupPointer.TOP,
            topPointer = true,
            text = activity.getString(popup.text),
            action = {
                placeHolderView.visibility = View.GONE
                activity.viewModel.onPopupDismissed(popup)
            },
            titleText = popup.title?.let { activity.getString(it) }
        )
    }

    /**
     * Scrolls the main container to the bottom, so a tooltip there is visible completely.
     */
    private fun scrollToBottom(mainContainer: ScrollView) {
        mainContainer.fullScroll(View.FOCUS_DOWN)
    }

    /**
     * Launches through ticketLauncher so the ticket screen's result can open a trip afterwards.
     */
    private fun openTicket(showTicket: ShowTicket) {
        val intent = TicketActivity.createIntent(this, showTicket.tripId, showTicket.passId, showTicket.ticketId)
        ticketLauncher.launch(intent)
    }

    private fun openTripActivity(tripId: String, date: LocalDate? = null) {
        TripActivity.start(this, tripId, date)
    }

    private fun clearBottomPlaceHolder() {
        binding.bottomPlaceHolder.removeAllViews()
    }

    private fun clearHeaderPlaceHolder() {
        binding.headerPlaceHolder.removeAllViews()
    }

    /**
     * True shows the inactive-state panel and hides the main content; false does the opposite. The
     * retry button in that panel calls onPassStateUpdated.
     */
    private fun showOnlineIndicator(visible: Boolean) {
        binding.inactiveState.root.visibility = if (visible) View.VISIBLE else View.GONE
        binding.mainContainer.visibility = if (visible) View.GONE else View.VISIBLE
    }

    /**
     * Selecting the title with horizontal scrolling lets a long toolbar title scroll instead of
     * wrapping. Both go-to-trip buttons share onPrimaryActionClick.
     */
    private fun setupViews() {
        binding.toolbarTitle.setHorizontallyScrolling(true)
        binding.toolbarTitle.isSelected = true

        binding.toolbarBackBtn.setOnClickListener { finish() }
		binding.passDetailsRoot.goToMyTripButton.setOnClickListener { onPrimaryActionClick() }
        binding.passDetailsRoot.goToMyTripConnectedButton.setOnClickListener { onPrimaryActionClick() }
		binding.passDetailsRoot.infoButton.setOnClickListener { viewModel.onInfoClicked() }
        binding.moreIcon.setOnClickListener { showMoreMenu() }
        binding.inactiveState.retryButton.setOnClickListener { viewModel.onPassStateUpdated() }
	}

    /**
     * Blocked and expired states replace the header slot with their own layout, HeaderNormal
     * empties it, and null or any other state leaves it as it is.
     */
    private fun handleTravelEvent(headerState: HeaderState?){
        when(headerState){
            is HeaderState.HeaderBlocked -> showRemoveBlockedPassHeader(headerState.allowDeletePass)
            is HeaderState.HeaderExpired -> showRemoveExpiredPassHeader(headerState.allowDeletePass)
            HeaderState.HeaderNormal -> clearHeaderPlaceHolder()
            else -> {
            }
        }
    }

    /**
     * Only ShowDateInfo shows the activation-by date; null or any other state hides the frame.
     */
    private fun updateActivationDate(state: MyPassViewModel.DateInfoState?) {
        when (state) {
            is MyPassViewModel.DateInfoState.ShowDateInfo -> {
                binding.passDetailsRoot.passActivationDateFrame.visibility = View.VISIBLE
                binding.passDetailsRoot.passActivationByDate.text = state.dateString
            }
            else -> binding.passDetailsRoot.passActivationDateFrame.visibility = View.GONE
        }
    }

    private fun updateTravelInfoVisibility(hasTravelInfo: Boolean) {
        passDetailRoot.passTravelInfoFrame.visibility = if (hasTravelInfo) View.VISIBLE else View.GONE
    }

    /**
     * Null counts as visible; only an explicit false hides both buttons.
     */
    private fun showGoToMyTripButtons(visible: Boolean?) {
        passDetailRoot.goToMyTripButton.visibility = if (visible == false) View.GONE else View.VISIBLE
        passDetailRoot.goToMyTripConnectedButton.visibility = if (visible == false) View.GONE else View.VISIBLE
    }

    private fun onPrimaryActionClick() {
        viewModel.onGoToMyTripClicked()
    }

    private fun setLoaderVisible(isVisible: Boolean) {
        binding.loadingIndicator.setLoaderEnabled(isVisible)
    }

    private fun setPassNameText(passName: String?) {
        binding.passDetailsRoot.passReference.text = passName
    }

    private fun setPassDescriptionText(description: String?) {
        binding.passDetailsRoot.passengerFullName.text = description
    }

    /**
     * Null leaves the previous text and visibility in place. The frame is shown here but is never
     * hidden by this method.
     */
    private fun setValidityPeriodText(validityPeriodContent: String?) {
        if (validityPeriodContent != null) {
            binding.passDetailsRoot.validityPeriodValue.text = validityPeriodContent
            binding.passDetailsRoot.validityPeriodFrame.visibility = View.VISIBLE
        }
    }

    /**
     * NeededSoon splits the remaining hours into days and hours, so 50 hours gives 2 days and 2
     * hours. Unknown shows the offline panel, and Online hides both the banner and the panel. Null
     * or any other state changes nothing.
     */
    private fun handleGoOnlineState(state: MyPassViewModel.OfflineState?) {
        when (state) {
            is MyPassViewModel.OfflineState.Unknown -> showOfflineIndicator()
            is MyPassViewModel.OfflineState.NeededSoon -> showGoOnlineBanner(state.hoursRemainingForGoingOnline / 24, state.hoursRemainingForGoingOnline % 24)
            is MyPassViewModel.OfflineState.Online -> {
                hideGoOnlineBanner()
                showOnlineIndicator(false)
            }
            else -> {
            }
        }
    }

    /**
     * The icon is shown when at least one menu item is visible; an empty map hides it.
     */
    private fun updateMoreIconVisibility(menuItemsVisibility: Map<Int, Boolean>){
        binding.moreIcon.visibility = if (menuItemsVisibility.values.any { it }) View.VISIBLE else View.GONE
    }

    /**
     * A click goes through the view model, which answers with an OpenMoreMenu event carrying the
     * item visibility that showMenu applies.
     */
    private fun showMoreMenu(){
        viewModel.showMoreMenu()
    }

    /**
     * Inflates the menu anew on each call, then sets each listed item's visibility. Ids that the
     * menu lacks are skipped by the safe call.
     */
    private fun showMenu(menuItemsVisibility: Map<Int, Boolean>){
		val popup = PopupMenu(this, binding.moreIcon)
        popup.inflate(R.menu.mypass_details_menu)
        menuItemsVisibility.forEach {
            popup.menu.findItem(it.key)?.isVisible = it.value
        }
        popup.setOnMenuItemClickListener {
            onMenuItemSelected(it)
        }
        popup.show()
    }

	/**
	 * Returns true for the two handled items so the menu treats the click as consumed; any other
	 * id returns false.
	 */
	private fun onMenuItemSelected(menuItem: MenuItem): Boolean {
		when (menuItem.itemId) {
			R.id.deactivate_pass_action_option -> {
				viewModel.showDeactivateDialog()
			}
            R.id.remove_pass_action_option -> {
                viewModel.onRemovePassClicked()
            }
            else -> return false
		}

		return true
	}

	private fun setPassSummaryText(passSummaryContent: String?) {
		binding.passDetailsRoot.passName.text = passSummaryContent
	}

	private fun setTravelDaysFrameVisible(visible: Boolean) {
		passDetailRoot.pelsaVioFrame.visibility = if (visible) View.VISIBLE else View.GONE
	}

    private fun setInboundOutboundVisible(visible: Boolean) {
        passDetailRoot.inboundOutboundFrame.visibility = if (visible) View.VISIBLE else View.GONE
    }

	private fun setInboundOutboundDividerVisible(visible: Boolean) {
		passDetailRoot.inboundOutboundFrameDivider.visibility = if (visible) View.VISIBLE else View.GONE
	}

    /**
     * Null is ignored; otherwise the flexi day view and the continuous pass view both receive the
     * same list.
     */
    private fun setRemainingTooltips(tooltips: List<TooltipKey>?) {
        tooltips?.let {
            binding.flexiPassDayView.remainingTooltips = it
            binding.continuousPassView.setRemainingTooltips(it)
        }
    }

	/**
	 * The title is inserted into the localized title format; a null title is formatted as the text
	 * "null" by String.format.
	 */
	private fun setPassTitle(newTitle: String?) {
		binding.toolbarTitle.text = String.format(getString(R.string.mypass_details_title), newTitle)
	}

    /**
     * Shows a tooltip whose got-it action applies the dynamic change of the given type.
     */
    private fun showTooltipWithAction(message: String, type: DynamicPassChangeType, anchorView: View) {
        showTooltip(
            anchorView,
            layout = R.layout.tooltip_with_action,
            rightAligned = true,
            pointingDown = true,
            topPointer = false,
            text = message,
            action = {
                viewModel.applyDynamicChange(type)
            }
        )
    }

	/**
	 * Connect-trip and activate-pass actions open their screens with the pass id; other action
	 * types are ignored.
	 */
	private fun openConnectedScreen(action: OneTimeValue<PassAction>) {
		action.takeOnce()?.let {
			when (it.passActionType) {
				PassActionType.CONNECT_TRIP -> ConnectTripActivity.start(this, it.passId)
				PassActionType.ACTIVATE_PASS -> DraraTiaActivity.start(this, it.passId)
				else -> {
				}
			}
		}
	}

	/**
	 * The event's value is not read. Any emission hides both pass-day views until
	 * showFlexiPassDays or showContinuousPass shows one again.
	 */
	private fun hideFlexiPassViews(action: OneTimeValue<*>) {
		binding.flexiPassDayView.visibility = View.GONE
		binding.continuousPassView.visibility = View.GONE
	}

	/**
	 * The second argument is the remaining count, total minus used: a total of 10 with 3 used
	 * passes 10 and 7.
	 */
	private fun updateTravelDaysSummary(travelDaysCounter: MyPassViewModel.PassDetailCounter) {
		binding.passDetailsRoot.pelsaVioValue.text = getString(R.string.mypass_details_csupdates_pelsavio_value_android, travelDaysCounter.total, travelDaysCounter.total - travelDaysCounter.used)
	}

	/**
	 * A null counter clears the text; otherwise it shows the total and remaining count in the same
	 * way as the travel-day summary.
	 */
	private fun updateIbobSummary(ibobCounter: MyPassViewModel.PassDetailCounter?) {
		binding.passDetailsRoot.inboundOutboundValue.text =
			ibobCounter?.let { getString(R.string.mypass_details_csupdates_ibob_value_android, ibobCounter.total, ibobCounter.total - ibobCounter.used) } ?: ""
	}

	private fun showBottomSheetData(action: OneTimeValue<ShowPassDetailsEvent>) {
		action.takeOnce()?.let {
			showBottomSheet(it)
		}
	}

	/**
	 * Builds a fresh bottom sheet for each event, fills its labels from the event fields, and
	 * wires the close icon to dismiss it.
	 */
	private fun showBottomSheet(action: ShowPassDetailsEvent) {
		val dialog = BottomSheetDialog(this, R.style.BottomSheetDialogTheme)
		val bottomSheetView = PassDetailsDialogBinding.inflate(layoutInflater)
		dialog.setContentView(bottomSheetView.root)

		bottomSheetView.labelName.text = action.passName
		bottomSheetView.passengerFullName.text = action.passportNumber
		bottomSheetView.countryOfResidence.text = action.countryOfResidence
		bottomSheetView.passportNumber.text = action.dateOfBirth
		bottomSheetView.passNumberReference.text = action.passType

		bottomSheetView.closeIcon.setOnClickListener {
			dismissBottomSheet(dialog, it)
		}

		dialog.show()
	}

	private fun dismissBottomSheet(dialog: BottomSheetDialog, view: View) {
		dialog.dismiss()
	}

    /**
     * The event string is used as the broadcast action and is sent through LocalBroadcastManager,
     * which delivers only within this app process.
     */
    private fun broadcastPassUpdate(event: OneTimeValue<String>) {
		event.takeOnce()?.let {
			LocalBroadcastManager.getInstance(this)
				.sendBroadcast(Intent(it))
		}
	}

	/**
	 * deleteTripToo selects the dialog wording that also covers the trip.
	 */
	private fun onDeletePassResult(event: OneTimeValue<RemovePassEvent>) {
		event.takeOnce()?.let {
			showDeletePassDialog(it.deleteTripToo)
		}
	}

	private fun openTripFromEvent(event: OneTimeValue<TicketEvent>) {
		event.takeOnce()?.let {
			openTripActivity(it.tripId)
		}
	}

    //region Offline case

    /**
     * Shows the banner asking the user to go online.
     */
    private fun showGoOnlineBanner(daysLeft: Int, hoursLeft: Int) {
        // Hides the offline panel first, so the banner and that panel are not shown together.
        showOnlineIndicator(false)

        // The days and hours are filled into the go-online text with String.format.
        val headerText = getString(R.string.mypass_inactive_notification_goonline_singular)
            .format(daysLeft, hoursLeft)
        binding.goOnlineBannerBlock.apply {
            setText(headerText)
            // The slide-in runs only when the banner was not already visible, so repeated updates
            // change only the text.
            if (visibility != View.VISIBLE) {
                val animation = AnimationUtils.loadAnimation(this@PassDetailsActivity, R.anim.slide_in_bottom)
                animation.interpolator = DecelerateInterpolator()
                visibility = View.VISIBLE
                startAnimation(animation)
            }
        }
    }

    private fun hideGoOnlineBanner() {
        val root = binding.goOnlineBannerBlock

        // A banner that is not visible returns early, so the slide-out only starts from a visible
        // state.
        if (root.visibility != View.VISIBLE) return

        val slideUp = AnimationUtils.loadAnimation(this, R.anim.slide_out_top)
        slideUp.interpolator = AccelerateInterpolator()
        slideUp.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationStart(animation: Animation) {}

            // Visibility turns GONE only after the slide-out ends, so the banner stays visible
            // while it animates.
            override fun onAnimationEnd(animation: Animation) {
                root.visibility = View.GONE
            }
        })
        root.startAnimation(slideUp)
    }

    private fun showOfflineIndicator() {
        showOnlineIndicator(true)
    }
    //endregion

	override fun showPopup(popup: TooltipKey.MyPassTooltipKey, button: Button) {
		// After 1000 ms the tooltip is shown at the button, unless the activity is finishing or
		// destroyed by then. At 1500 ms the main container scrolls to the bottom.
		val mainContainer = binding.mainContainer
		val subContainer = binding.subContainer
		val placeHolderView = binding.viewTooltipPlaceHolder
		val activity = this
		mainContainer.postDelayed({
			if (!activity.isFinishing && !activity.isDestroyed) {
				showTicketTooltipAtButton(subContainer, button, placeHolderView, activity, popup)
			}
		}, 1000)
		mainContainer.postDelayed( {scrollToBottom(mainContainer)}, 1500)
	}

	/**
	 * The trip item's trip id, pass id and pass duration feed the deactivate-pass confirmation.
	 */
	override fun showTicket(pass: TripItem) {
		showDeactivatePassDialog(pass.tripId, pass.pass.passId, pass.getPassDuration())
	}

	/**
	 * Opens the trip details for the ticket through the view model.
	 */
	override fun showTravelDay(ticket: Ticket) {
		viewModel.openTripDetails(ticket.ticketId)
	}

	/**
	 * The dismiss request is routed to onInboundOutboundInfoClicked in the view model.
	 */
	override fun onDismissRequested() {
		viewModel.onInboundOutboundInfoClicked()
	}

	override fun onInfoRequested() {
		viewModel.onActivationHelpClicked()
	}

	/**
	 * Same as close: dismisses the tooltip and hides the tooltip placeholder.
	 */
	override fun reset() {
		close()
	}

	/**
	 * Opens the trip on the date carried by the event.
	 */
	private fun onValidityChangeResult(event: OneTimeValue<AddJourney>) {
		event.takeOnce()?.let {
			openTripActivity(it.tripId, it.date)
		}
	}

	/**
	 * The topic value is not used; any event opens the activation info page.
	 */
	private fun openPage(action: OneTimeValue<support.SupportScreen.Topic>) {
		action.takeOnce()?.let { TorteViaLinks.openActivationInfo(this) }
	}

	private fun onDayValidityChangeResult(event: OneTimeValue<ConfirmationForActivation>) {
		event.takeOnce()?.let {
			showValidityChangeDialog(it.travelDate, it.oldStartDate, it.newStartDate)
		}
	}

	private fun onTicketValidityChangeResult(event: OneTimeValue<TicketActivationConfirmation>) {
		event.takeOnce()?.let {
			showValidityChangeDialogForTicket(it.ticket, it.oldStartDate, it.newStartDate)
		}
	}

	/**
	 * Both labels are formatted with the Resources from getLocalizedResources rather than the
	 * activity's own resources.
	 */
	private fun updateValidityLabels(pass: Pass?) {
		binding.passDetailsRoot.passType.text = formatPassTitle(getLocalizedResources(), pass)
		binding.passDetailsRoot.usabilityPeriod.text = formatValidity(getLocalizedResources(), pass)
	}

	/**
	 * When credentials are missing, a warning says the device is not secured. Otherwise the
	 * device-credential prompt starts, and its result returns to keyGuardLauncher.
	 */
	private fun handleAuthState(event: OneTimeValue<MyPassViewModel.AuthAction>) {
		event.takeOnce()?.let {
			when (it) {
				MyPassViewModel.AuthAction.AUTH_MISSING_CURRENT_SCREEN -> showUnsecureDeviceWarning()
				MyPassViewModel.AuthAction.AUTH_CURRENT_SCREEN -> this.launchDeviceCredentials(keyGuardLauncher)
				else -> {
				}
			}
		}
	}

    /**
     * Sets the days, makes this activity the view's travel action listener, then shows the view.
     */
    private fun showFlexiPassDays(days: List<TravelDay>) {
		binding.flexiPassDayView.apply {
			setDays(days)
			travelActionListener = this@PassDetailsActivity
			visibility = View.VISIBLE
		}
	}

    /**
     * Shows the continuous view and passes this activity as its callback target.
     */
    private fun showContinuousPass(pass: TripItem.PassTripItem) {
		binding.continuousPassView.visibility = View.VISIBLE
		binding.continuousPassView.showPass(pass, this)
	}

    /**
     * Each increment fills its label only when it is not null, and picks the day unit by count. A
     * value of 1 gets the singular unit, 2 or more the plural, and 0 or less also the singular.
     * INVISIBLE rather than GONE keeps a null label's space in the layout.
     */
    private fun showChangeLabels(changes: MyPassViewModel.DynamicPassChangeDetails) {
        changes.validityIncr?.let {
            val unit = getString(if (it > 1) R.string.mypass_details_csupdates_tooltip_unit_day_plural else R.string.mypass_details_csupdates_tooltip_unit_day)
            passDetailRoot.validityPeriodChange.text = getString(R.string.mypass_details_csupdates_validity_change_android, it, unit)
        }
        passDetailRoot.validityPeriodChange.visibility = if (changes.validityIncr == null) View.INVISIBLE else View.VISIBLE

        changes.travelDayIncr?.let {
            val unit = getString(if (it > 1) R.string.mypass_details_csupdates_tooltip_unit_day_plural else R.string.mypass_details_csupdates_tooltip_unit_day)
            passDetailRoot.pelsaVioChange.text = getString(R.string.mypass_details_csupdates_pelsavio_change_android, it, unit)
        }
        passDetailRoot.pelsaVioChange.visibility = if (changes.travelDayIncr == null) View.INVISIBLE else View.VISIBLE

        changes.inboundOutboundIncr?.let {
            passDetailRoot.inboundOutboundChange.text = getString(R.string.mypass_details_csupdates_ibob_change_android, it)
        }
        passDetailRoot.inboundOutboundChange.visibility = if (changes.inboundOutboundIncr == null) View.INVISIBLE else View.VISIBLE
	}

    private fun showDynamicChange(pass: MyPassViewModel.DynamicChangesTooltip?) {
		showDynamicChangeTooltip(pass)
	}

    private fun showTicketDialog(ticketEvent: OneTimeValue<ShowTicket>) {
        ticketEvent.takeOnce()?.let { openTicket(it) }
    }

	/**
	 * A day without a ticket does nothing; a day with a ticket asks whether to deactivate it.
	 */
	override fun showJourney(travelDayModel: TravelDay) {
        travelDayModel.ticket?.let {
            showDeactivateDayDialog(it)
        }
	}

	/**
	 * Only the second button acts, cancelling the travel day for that ticket in the view model.
	 */
	private fun showDeactivateDayDialog(ticket: Ticket) {
		val dialog = TwoChoicesDialog2.newInstance(
			getString(R.string.mypass_confirm_deactivateday_title),
			getString(R.string.mypass_confirm_deactivateday_text),
			getString(R.string.mypass_confirm_deactivateday_buttonno),
			getString(R.string.mypass_confirm_deactivateday_buttonyes)
		)
		dialog.setListener(object : TwoChoicesDialog2.TwoChoicesListener {
			override fun onSecondClick() {
				viewModel.cancelTravelDay(ticket)
			}
		})
		dialog.show(supportFragmentManager, "deactivation-ticket-dialog-tag")
	}

	/**
	 * Dismisses the current tooltip before showing a new one, so at most one is tracked. The flags
	 * map onto TooltipPopup as rightAligned to hasPointer, pointingDown to isTopPointer, and
	 * topPointer to isArrowCentered.
	 */
	private fun showTooltip(
        root: View, layout: Int, rightAligned: Boolean,
        pointingDown: Boolean, topPointer: Boolean,
        text: String, action: () -> Unit, titleText: String? = null
    ) {
		popupWindow?.dismiss()
		popupWindow = TooltipPopup.show(
            context = this,
            anchorView = root,
            customLayoutRes = layout,
            hasPointer = rightAligned,
            isTopPointer = pointingDown,
            isArrowCentered = topPointer,
            text = text,
            onGotItAction = action,
            title = titleText
        )
	}

	/**
	 * The tapped day is not used. The sheet is built from the full current list in flexiDaysLive,
	 * and nothing opens when that list has no value.
	 */
	override fun showEdit(travelDayModel: TravelDay) {
        val passDetailTravelDays = viewModel.flexiDaysLive.value ?: return
		showActivateTicketSheet(passDetailTravelDays)
	}

	/**
	 * The pass comes from the first day, so an empty list, or a first day without a pass, opens
	 * nothing. The chosen date goes to setSelectedDate, and the pass supplies the count of
	 * unassigned tickets.
	 */
	private fun showActivateTicketSheet(days: List<TravelDay>) {
		val pass = days.firstOrNull()?.pass ?: return
		val calendarState = MultiPassCalendarState(pass.toCalendarPass(), days.toCalendarTravelDays())
		ActivateTicketBottomSheet.newInstance(calendarState, true, pass.countUnassignedTickets())
			.setActivationListener { selectedDate, _ -> viewModel.setSelectedDate(selectedDate) }
			.show(supportFragmentManager, "activation-ticket-dialog-tag")
	}

	/**
	 * Dismisses the tooltip and hides the placeholder that showTicketTooltipAtButton may have
	 * shown.
	 */
	override fun close() {
		popupWindow?.dismiss()
		binding.viewTooltipPlaceHolder.visibility = View.GONE
	}

	/**
	 * Confirming opens the system settings screen.
	 */
	private fun showUnsecureDeviceWarning() {
		val dialog = SimpleDialog.newInstance(
			title = getString(R.string.general_authentication_title_android),
			description = getString(R.string.general_authentication_body_android),
			buttonText = getString(R.string.general_authentication_confirm),
		)
		dialog.setListener(object : SimpleDialog.SimpleDialogListener {
			override fun onConfirmed() {
				startActivity(Intent(Settings.ACTION_SETTINGS))
			}
		})
		dialog.show(supportFragmentManager, "warning-not-secure-device-dialog")
	}

	/**
	 * Confirming deactivates the given pass; this dialog uses the same tag as the deactivate-day
	 * dialog.
	 */
	private fun showDeactivatePassDialog(tripId: String, passId: String, duration: Int) {
		val dialog = TwoChoicesDialog2.newInstance(
			getString(R.string.mypass_confirm_deactivatepass_title),
			getString(R.string.mypass_confirm_deactivatepass_text),
			getString(R.string.mypass_confirm_deactivatepass_buttonno),
			getString(R.string.mypass_confirm_deactivatepass_buttonyes)
		)
		dialog.setListener(object : TwoChoicesDialog2.TwoChoicesListener {
			override fun onSecondClick() {
				viewModel.deactivatePass(passId, tripId, duration)
			}

		})
		dialog.show(supportFragmentManager, "deactivation-ticket-dialog-tag")
	}

	/**
	 * Cancellable variant shown without a tag, in which only the deactivate button acts, calling
	 * the same deactivatePass as the other dialog.
	 */
	private fun showDeactivateEmptyPassDialog(tripId: String, passId: String, duration: Int) {
		TwoChoicesDialog2.newInstanceFromResources(
			context = this,
			title = R.string.mypass_confirm_deactivatepass_title,
			description = R.string.mypass_deactivate_pelsavio_message,
			firstButtonText = R.string.mypass_deactivate_pelsavio_keepactive,
			secondButtonText = R.string.mypass_deactivate_pelsavio_deactivate,
            cancellable = true,
            listener = object : TwoChoicesDialog2.TwoChoicesListener {
                override fun onSecondClick() {
                    viewModel.deactivatePass(passId, tripId, duration)
                }
            }
		).show(supportFragmentManager, null)
	}

    /**
     * Invalid shows the step 2 panel, Pending shows the step 3 panel, and Valid empties the slot.
     * exhaustive makes the when a checked expression, so any new result must be handled here.
     */
    private fun handlePassAction(result: DateCheckResult) {
        when(result){
            DateCheckResult.Invalid -> showBottomPlaceHolder(false)
            DateCheckResult.Pending -> showBottomPlaceHolder(true)
            DateCheckResult.Valid -> clearBottomPlaceHolder()
        }.exhaustive
    }

    /**
     * Every error shown through here uses the same tag and has no listener.
     */
    private fun showErrorDialog(title: String, description: String, confirm: String) {
        val dialog = SimpleDialog.newInstance(
            title,
            description,
            confirm
        )
        dialog.show(supportFragmentManager, "default-error-dialog")
    }

	/**
	 * Null layouts are ignored; otherwise the cover image binds the header data.
	 */
	private fun showDownloadState(layout: MyPassViewModel.HeaderLayout?) {
        layout?.let { binding.coverImage.bindHeaderData(it) }
    }

	/**
	 * Replaces the header slot with the expired header. The remove button shows only when deletion
	 * is allowed, and it starts the remove flow.
	 */
	private fun showRemoveExpiredPassHeader(allowDeletePass: Boolean) {
		binding.headerPlaceHolder.apply {
            PassDetailsHeaderExpiredBinding.inflate(layoutInflater, this, false).apply {
                removeExpiredPassBtn.visibility = if (!allowDeletePass) View.GONE else View.VISIBLE
                removeExpiredPassBtn.setOnClickListener { viewModel.onRemovePassClicked() }
                removeAllViews()
                addView(this.root)
            }
		}
	}

	/**
	 * Same as the expired header, plus a contact button that is routed through the view model.
	 */
	private fun showRemoveBlockedPassHeader(allowDeletePass: Boolean) {
		binding.headerPlaceHolder.apply {
			BlockedPassHeaderBinding.inflate(layoutInflater, this, false).apply {
				removeBlockedPassButton.visibility = if (!allowDeletePass) View.GONE else View.VISIBLE
				removeBlockedPassButton.setOnClickListener { viewModel.onRemovePassClicked() }
                contactUsButton.setOnClickListener { viewModel.onContactUsClicked() }
				removeAllViews()
				addView(this.root)
			}
		}
	}

	/**
	 * Pass removal closes the screen, and the contact and color-picker events open their targets.
	 * Other actions are ignored.
	 */
	private fun handleViewEvent(event: OneTimeValue<MyPassViewModel.PassAction>) {
		event.takeOnce()?.let {
			when (it) {
				MyPassViewModel.PassAction.PassRemoved -> finish()
				is MyPassViewModel.PassAction.OpenContact -> ContactUsLauncher.launch(this, it.isDeuApp)
				is MyPassViewModel.PassAction.OpenColorPicker -> showHeaderColorDialog(it.headerColor)
				else -> {
				}
			}
		}
	}

	override fun showDate(date: LocalDate) {
		viewModel.setTravelDate(date)
	}

	/**
	 * A null value does nothing. Each change type anchors its tooltip on its own change label,
	 * which showChangeLabels fills.
	 */
	private fun showDynamicChangeTooltip(dynamicChangesTooltip: MyPassViewModel.DynamicChangesTooltip?) {
		if (dynamicChangesTooltip == null) return
		val anchorView = when(dynamicChangesTooltip.type) {
			DynamicPassChangeType.VALIDITY -> passDetailRoot.validityPeriodChange
			DynamicPassChangeType.PELSAVIO -> passDetailRoot.pelsaVioChange
			DynamicPassChangeType.INBOUTOUTBOUND -> passDetailRoot.inboundOutboundChange
		}
		showTooltipWithAction(dynamicChangesTooltip.text, dynamicChangesTooltip.type, anchorView)
	}

    private fun showGeneralError() {
        val dialog = GeneralErrorDialog.newInstance()
        dialog.show(supportFragmentManager, "general-error-dialog-tag")
    }

    //region {{ Activation errors
    private fun onActivationFailure(event: OneTimeValue<ActivationFailure>) {
        // The failure is consumed once, then mapped to a dialog by showActivateFailure.
        event.takeOnce()?.let {
            showActivateFailure(it)
        }
    }

    /**
     * Shows the dialog that matches the given activation failure.
     */
    private fun showActivateFailure(kind: ActivationFailure) {
        when (kind) {
            ActivationFailure.NO_CONNECTION -> {
                showOfflineError()
            }
            ActivationFailure.DAY_OUT_OF_RANGE -> {
                showDateOutOfRangeError()
            }
            ActivationFailure.DAY_ALREADY_ACTIVATED -> {
                showAlreadyActivatedError()
            }
            ActivationFailure.TRAVEL_DATE_PAST -> {
                showDateInPastError()
            }
            ActivationFailure.DEACTIVATE_DAY_PAST -> {
                showDeactivationPastError()
            }
            // An unavailable pass closes the screen instead of showing a dialog.
            ActivationFailure.PASS_NOT_AVAILABLE  -> {
                finish()
            }
            ActivationFailure.INVALID_TRAVELLER_CATEGORY_CHILD -> {
                showInvalidChildError()
            }
            ActivationFailure.INVALID_TRAVELLER_CATEGORY_YOUTH -> {
                showInvalidYouthError()
            }
            ActivationFailure.INVALID_TRAVELLER_CATEGORY_SENIOR -> {
                showInvalidSeniorError()
            }
            else -> {
                // Any failure not listed above falls back to the general error dialog.
                showGeneralError()
            }
        }
    }

    /**
     * Uses its own tag and button text instead of going through showErrorDialog.
     */
    private fun showOfflineError() {
        val dialog = SimpleDialog.newInstance(
            title = getString(R.string.general_error_activation_offline_title),
            description = getString(R.string.general_error_activation_offline_text),
            buttonText = getString(R.string.general_error_activation_gotit)
        )
        dialog.show(supportFragmentManager, "no-connection-dialog")
    }

    private fun showDateOutOfRangeError() {
        showErrorDialog(
            title = getString(R.string.mytrip_activateday_error_dateoutofrange_title),
            description = getString(R.string.mytrip_activateday_error_dateoutofrange_text),
            confirm = getString(R.string.general_button_confirm)
        )
    }

    private fun showAlreadyActivatedError() {
        showErrorDialog(
            title = getString(R.string.mytrip_activateday_error_alreadyactivated_title),
            description = getString(R.string.mytrip_activateday_error_alreadyactivated_text),
            confirm = getString(R.string.general_button_confirm)
        )
    }

    private fun showDateInPastError() {
        showErrorDialog(
            title = getString(R.string.mytrip_activateday_error_dateinthepast_title),
            description = getString(R.string.mytrip_activateday_error_dateinthepast_text),
            confirm = getString(R.string.general_button_confirm)
        )
    }

    private fun showInvalidChildError() {
        showErrorDialog(
            title = getString(R.string.general_error_activation_invalidtravellerchild_title),
            description = getString(R.string.general_error_activation_invalidtravellerchild_text),
            confirm = getString(R.string.general_error_activation_gotit),
        )
    }

    private fun showInvalidYouthError() {
        showErrorDialog(
            title = getString(R.string.general_error_activation_invalidtravelleryouth_title),
            description = getString(R.string.general_error_activation_invalidtravelleryouth_text),
            confirm = getString(R.string.general_error_activation_gotit),
        )
    }

    private fun showInvalidSeniorError() {
        showErrorDialog(
            title = getString(R.string.general_error_activation_invalidtravellersenior_title),
            description = getString(R.string.general_error_activation_invalidtravellersenior_text),
            confirm = getString(R.string.general_error_activation_gotit),
        )
    }

    private fun showDeactivationPastError() {
        val dialog = SimpleDialog.newInstance(
            title = getString(R.string.mypass_deactivation_error_past_title),
            description = getString(R.string.mypass_deactivation_error_past_description),
            buttonText = getString(R.string.general_error_activation_gotit)
        )

        dialog.show(supportFragmentManager, "deactivation-past-dialog")
    }

    //endregion }}

    private fun showDeletePassDialog(deleteTripToo: Boolean) {
        // Both the title and the text switch on deleteTripToo, while the button labels stay the
        // same.
        val title = if (deleteTripToo) getString(R.string.mypass_confirm_deletepassandtrip_title)
            else getString(R.string.mypass_confirm_deletepass_title)
        val text = if (deleteTripToo) getString(R.string.mypass_confirm_deletepassandtrip_text)
            else getString(R.string.mypass_confirm_deletepass_text)
        val dialog = TwoChoicesDialog2.newInstance(
            title,
            text,
            getString(R.string.mypass_confirm_deletepass_buttonno),
            getString(R.string.mypass_confirm_deletepass_buttonyes)
        )
        dialog.setListener(object: TwoChoicesDialog2.TwoChoicesListener {
            // Only the second button deletes the pass.
            override fun onSecondClick() {
                viewModel.deletePass()
            }
        })
        dialog.show(supportFragmentManager, "confirm-deletion-dialog")
    }

    /**
     * The message gets the new start date first and the old start date second. Both use the day,
     * full month name and year, with month names from the default locale. Applying sends the
     * travel day and the new start date to the view model.
     */
    private fun showValidityChangeDialog(
        activateDay: LocalDate,
        defaultDate: LocalDate,
        validityPeriodChange: LocalDate
    ) {
        val rawMessage = getString(R.string.general_dialog_activateday_confirm_validitychange_description_android)
        val fromDate = validityPeriodChange.format(DateTimeFormatter.ofPattern("d MMMM yyyy"))
        val toDate = defaultDate.format(DateTimeFormatter.ofPattern("d MMMM yyyy"))
        val message = String.format(rawMessage, fromDate, toDate)
        val dialog = TwoChoicesDialog2.newInstance(
            getString(R.string.general_dialog_activateday_confirm_validitychange_title),
            message,
            getString(R.string.general_dialog_activateday_confirm_validitychange_cancel),
            getString(R.string.general_dialog_activateday_confirm_validitychange_apply),
            cancellable = true
        )
        dialog.setListener(object: TwoChoicesDialog2.TwoChoicesListener {
            override fun onSecondClick() {
                viewModel.setValidityChange(activateDay, validityPeriodChange)
            }

        })
        dialog.show(supportFragmentManager, "validity-change-activation")
    }

    /**
     * Builds the same message as showValidityChangeDialog, with activateDay carrying the event's
     * old start date. Applying calls laterStartDate for the ticket.
     */
    private fun showValidityChangeDialogForTicket(
        ticket: Ticket,
        activateDay: LocalDate,
        validityPeriodChange: LocalDate
    ){
        val rawMessage = getString(R.string.general_dialog_activateday_confirm_validitychange_description_android)
        val fromDate = validityPeriodChange.format(DateTimeFormatter.ofPattern("d MMMM yyyy"))
        val toDate = activateDay.format(DateTimeFormatter.ofPattern("d MMMM yyyy"))
        val message = String.format(rawMessage, fromDate, toDate)
        val dialog = TwoChoicesDialog2.newInstance(
            getString(R.string.general_dialog_activateday_confirm_validitychange_title),
            message,
            getString(R.string.general_dialog_activateday_confirm_validitychange_cancel),
            getString(R.string.general_dialog_activateday_confirm_validitychange_apply),
            cancellable = true
        )
        dialog.setListener(object: TwoChoicesDialog2.TwoChoicesListener {
            override fun onSecondClick() {
                viewModel.laterStartDate(ticket)
            }

        })
        dialog.show(supportFragmentManager, "validity-change-activation")
    }

    /**
     * Returns languageProvider's getEngResources; updateValidityLabels formats its labels with
     * these.
     */
    fun getLocalizedResources(): Resources = languageProvider.getEngResources()

    /**
     * Shows the item's body in an FAQ dialog.
     */
    private fun showFaqDialog(event: OneTimeValue<FaqItem>) {
        event.takeOnce()?.let {
            FaqDialog.newInstance(it.body).show(supportFragmentManager, "FAQ_DIALOG_TAG")
        }
    }

    /**
     * A picked color goes straight to updateHeaderColor.
     */
    private fun showHeaderColorDialog(headerColor: HeaderColor) {
        ColorPickerDialog(this, headerColor, object : ColorPickerDialog.OnColorSelectedListener {
            override fun onColorSelected(headerColor: HeaderColor) {
                viewModel.updateHeaderColor(headerColor)
            }
        }).show()
    }

    /**
     * Observes every work item tagged DOWNLOAD_TICKET_IMAGES for as long as this activity's
     * lifecycle allows.
     */
    private fun observeRennoVan() {
        WorkManager.getInstance(this).getWorkInfosByTagLiveData("DOWNLOAD_TICKET_IMAGES").observe(this) {
            onDownloadWorkInfo(it)
        }
    }

    /**
     * Null or empty lists are ignored; with several work items, only the first is passed on.
     */
    private fun onDownloadWorkInfo(downloadWorkInfos: List<WorkInfo>?) {
        if (downloadWorkInfos?.isNotEmpty() == true) {
            val workInfo = downloadWorkInfos.get(0)
            viewModel.onWorkInfoChanged(workInfo)
        }
    }

    /**
     * Maps the work state to the download view's image state.
     */
    private fun updateDownloadImageState(downloadWorkState: DownloadWorkState) {
        binding.downloadStateView.setState(downloadWorkState.getDownloadImageState())
    }

}
