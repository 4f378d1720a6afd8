/*
 * Runs a reservation screen with a country search and a reservation list. All data and decisions
 * come from ReservationViewModel, whose LiveData outputs are turned here into view changes,
 * dialogs and launches of other screens. onCreate inflates the binding into the content frame and
 * passes the intent's country key to the view model. onStart notifies the view model, builds the
 * adapters and the search filter, and subscribes to the view model's streams. Most streams carry
 * OneTimeValue wrappers read with takeOnce, and a null result means the signal does nothing.
 * Clicks in adapters, the menu sheet and dialogs are passed back as view model calls.
 */
package nl.obrorex.eurail.ui.reservation

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.activity.viewModels
import app.countrypicker.CountryAdapter
import app.countrypicker.ReservationCountryItem
import app.resources.ToolbarActivity
import app.ui.MobileUsageDialogLauncher
import app.ui.binding.SeatReservationBinding
import app.ui.ext.boldFirstOccurrence
import app.ui.ext.isDialogShowing
import app.ui.ext.setFocusState
import app.ui2.OneTimeValue
import tortevia.links.TorteViaLinks
import eu.interrail.tortevia.R
import app.di.presenter.FaqFetcher as Faq
import javax.inject.Inject
import login.config.AppConfig
import nl.obrorex.eurail.ui.faq.question.FaqQuestionActivity
import nl.obrorex.eurail.ui.reservation.details.ReservationDetailsActivity
import nl.obrorex.eurail.utils.graphic.GenericToast
import nl.obrorex.eurail.utils.popup.TooltipKey.ReservationTooltipKey
import nl.obrorex.eurail.utils.popup.TooltipPopup
import reservation.ReservationAdapter
import reservation.ReservationItem
import reservation.ReservationViewModel
import reservation.ReservationViewModelFactory
import ui.dialogs.FeedbackDialog

class ReservationActivity : ToolbarActivity() {

    @Inject lateinit var viewModelFactory: ReservationViewModelFactory
    /**
     * In the shown code this is read only by hideSearchContainerIfNeeded.
     */
    @Inject lateinit var variantConfigs: AppConfig

    private val titleResId = R.string.reservation2_title

    /**
     * The viewModels delegate asks for viewModelFactory when viewModel is first read, so injection
     * must have happened by then.
     */
    private val viewModel: ReservationViewModel by viewModels { viewModelFactory }

    private lateinit var reservationListAdapter: ReservationAdapter
    private lateinit var reservationCountryAdapter: CountryAdapter

    private lateinit var binding: SeatReservationBinding

    /**
     * Holds the tooltip popup currently on screen so it can be closed before another is shown and
     * when the activity is destroyed.
     */
    private var tooltipWindow: PopupWindow? = null

    /**
     * Dialog opened from the menu sheet; kept apart from reservationFeedbackDialog so each path
     * replaces only its own instance.
     */
    private var feedbackDialog: FeedbackDialog? = null
    /**
     * Dialog opened by the view model's feedback events; also used to check whether one is already
     * visible.
     */
    private var reservationFeedbackDialog: FeedbackDialog? = null

    override val titleRes get() = titleResId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate and setup Data-Binding
        binding = SeatReservationBinding.inflate(layoutInflater, findViewById<FrameLayout>(R.id.content_frame), true)
        // getStringExtra gives null when the extra is absent, and that null is passed on as is;
        // Launcher.start writes this key and may itself store null.
        viewModel.setReservationId(intent.getStringExtra("COUNTRY_KEY"))
        binding.setViewModel(viewModel)
        // Without a lifecycle owner, LiveData expressions in the layout would not refresh the
        // views.
        binding.lifecycleOwner = this
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_booking, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        // showActionSheet returns Unit, so let turns the call into true to report the item as
        // handled.
        R.id.faq -> showActionSheet().let { true }
        else -> false
    }

    override fun onStart() {
        super.onStart()

        viewModel.onScreenResumed()
        // Runs before observeViewModel because the observers call the lateinit adapters, which
        // would throw if an update arrived before they were set.
        setupRecyclerViews()
        hideSearchContainerIfNeeded()
        observeViewModel()
    }

    override fun onDestroy() {
        tooltipWindow?.dismiss()
        super.onDestroy()
    }

    /**
     * Every observer is tied to this activity's lifecycle, so updates only reach the views while
     * it is started.
     */
    private fun observeViewModel() {
        viewModel.apply {
            countrySuggestions.observe(this@ReservationActivity) { this@ReservationActivity.updateCountries(it) }
            countrySelectionHidden.observe(this@ReservationActivity) { this@ReservationActivity.setSearchEditing(it) }
            noCountryMatch.observe(this@ReservationActivity) { this@ReservationActivity.showSearchNoResults(it) }
            reservationItems.observe(this@ReservationActivity) { this@ReservationActivity.updateReservations(it) }
            navigationEvents.observe(this@ReservationActivity) { this@ReservationActivity.handleExternalEvent(it) }
            scrollPositionEvents.observe(this@ReservationActivity) { this@ReservationActivity.scrollToPosition(it) }
            uiState.observe(this@ReservationActivity) { this@ReservationActivity.handleNavigationEvent(it) }
            feedbackEventsValue.observe(this@ReservationActivity) { this@ReservationActivity.handleFeedbackEvent(it) }
            refreshSignalsValue.observe(this@ReservationActivity) { this@ReservationActivity.showToastEvent(it) }

            bookingIncompleteEvent.observeWithAction(this@ReservationActivity) {
                // Any earlier popup is closed and dropped first so it is not left on screen behind
                // the new one.
                tooltipWindow?.dismiss()
                tooltipWindow = null
                val key = ReservationTooltipKey.ENTER_COUNTRY_FOR_RESERVATIONS
                // Show the tooltip on the next pass of the main loop
                Handler(Looper.getMainLooper()).post {
                    showTooltipAt(key)
                }
            }

        }
    }

    /**
     * The popup is anchored to the search field; its layout, pointer and text all come from the
     * key.
     */
    private fun showTooltipAt(tooltipData: ReservationTooltipKey) {
        val anchorView: EditText = binding.noteInput

        tooltipWindow = TooltipPopup.show(
            context = this,
            anchorView = anchorView,
            customLayoutRes = tooltipData.resourceInt,
            hasPointer = tooltipData.hasPointer,
            isTopPointer = tooltipData.isTopPointer,
            text = getString(tooltipData.text),
            isFocusableAndOutOfTouch = true
        )
    }

    private fun scrollToPosition(event: OneTimeValue<Int>) {
        // A value that was already taken gives null, and then no scroll happens.
        val index = event.takeOnce() ?: return
        binding.seatRecycler.smoothScrollToPosition(index)
    }

    /**
     * NoInternetState and ServerErrorState both make legendContainer visible, while ShowFaqState
     * hides it again before opening the FAQ group.
     */
    private fun handleNavigationEvent(event: OneTimeValue<ReservationViewModel.UiState>) {
        val navigationEvent = event.takeOnce() ?: return
        when (navigationEvent) {
            ReservationViewModel.UiState.OfflineState -> showPrimaryConfirmation()
            ReservationViewModel.UiState.NoInternetState -> showInfoBanner()
            is ReservationViewModel.UiState.ShowFaqState -> openFaqDetails(navigationEvent.faqGroupId, navigationEvent.groupName)
            ReservationViewModel.UiState.ServerErrorState -> showWarningBanner()
            ReservationViewModel.UiState.RefreshState -> openFaq()
        }
    }

    private fun handleFeedbackEvent(event: OneTimeValue<Boolean>) {
        // The Boolean decides whether a dialog is shown; false does nothing.
        event.takeOnce()?.let { shouldShow ->
            showFeedbackDialog(shouldShow)
        }
    }

    private fun showToastEvent(event: OneTimeValue<Unit>) {
        event.takeOnce()?.let {
            val toast: GenericToast = binding.toastView

            // The toast reports its own dismissal through this listener, which then hides the
            // view.
            toast.listener = (object : GenericToast.DismissListener {
                override fun onDismiss() {
                    toast.hide()
                }
            })

            toast.showForShortTime()
        }
    }

    private fun updateCountries(countrySuggestions: List<ReservationCountryItem>?) {
        // A null list leaves the adapter's current items unchanged.
        countrySuggestions?.let {
            reservationCountryAdapter.setItems(it)
        }
    }

    private fun setSearchEditing(inEdit: Boolean) {
        // true focuses the search field and hides the action bar; false reverses both.
        if (inEdit) {
            binding.noteInput.setFocusState(true)
            supportActionBar?.hide()
        } else {
            binding.noteInput.setFocusState(false)
            supportActionBar?.show()
        }
    }

    private fun showSearchNoResults(isEmpty: Boolean) {
        // The title changes only when there is no match and a search term exists. For example,
        // term "Ita" is put into the format string and then its first "Ita" is made bold.
        if (isEmpty) {
            viewModel.searchTerm.value?.let { searchTerm ->
                val text = String.format(
                    getString(R.string.reservations2_search_noresults_android),
                    searchTerm
                )
                binding.titleText.text = text.boldFirstOccurrence(searchTerm)
            }
        }
    }

    private fun updateReservations(reservationItems: List<ReservationItem>?) {
        reservationItems?.let {
            reservationListAdapter.setItems(it)
        }
    }

    private fun handleExternalEvent(observableEvent: OneTimeValue<ReservationViewModel.NavigationEvent>) {
        // Each navigation event maps to one screen action, and an already-taken event is ignored.
        observableEvent.takeOnce()?.let { navEvent ->
            when (navEvent) {
                is ReservationViewModel.NavigationEvent.OpenExternalUrlEvent -> openUrl(navEvent.url)
                is ReservationViewModel.NavigationEvent.OpenInternalReservationEvent -> openReservationDetails(navEvent.url, navEvent.hasExternalAccess)
                is ReservationViewModel.NavigationEvent.RequestMobilePermissionEvent -> showSecondaryConfirmation(navEvent.reservationItem)
                ReservationViewModel.NavigationEvent.NoOpEvent -> TorteViaLinks.openReservationInfo(this)
            }
        }
    }

    private fun openFaqOnFirstOption() {
        viewModel.openFaqs()
    }

    private fun openUrl(url: String) {
        try {
            // If no app can handle the URL, startActivity throws before onSearchStarted, so the
            // view model is not told.
            val uri = Uri.parse(url)
            val app = Intent(Intent.ACTION_VIEW, uri)
            startActivity(app)
            viewModel.onSearchStarted()
        } catch (e: ActivityNotFoundException) {
            // No activity can open this URL; ignored
        }
    }

    private fun showBookingFeedbackDialog() {
        // Any earlier menu feedback dialog is closed before a fresh one replaces it.
        feedbackDialog?.dismiss()
        feedbackDialog = FeedbackDialog.create()
        feedbackDialog!!.show(supportFragmentManager, "ReservationBookingFeedbackDialog")
    }

    private fun openReservationDetails(url: String, hasExternalAccess: Boolean) {
        ReservationDetailsActivity.launch(this, url, hasExternalAccess)
        viewModel.onSearchStarted()
    }

    private fun openFaq() {
        FaqQuestionActivity.launchWithCategoryId(this, Faq.FaqTopic.RESERVATIONS.id)
    }

    /**
     * FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance forward. That instance receives
     * the intent through onNewIntent, not onCreate.
     */
    companion object Launcher {
        fun start(context: Context, countryKey: String? = null) {
            val intent = Intent(context, ReservationActivity::class.java)
            intent.putExtra("COUNTRY_KEY", countryKey)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            context.startActivity(intent)
        }
    }

    private fun setupRecyclerViews() {
        // The first callback opens the tapped item and the second reports a list position to the
        // view model.
        reservationListAdapter = ReservationAdapter(this, { item ->
            viewModel.openReservationDetails(item)
        }, { position ->
            viewModel.setScrollPosition(position)
        })

        reservationCountryAdapter = CountryAdapter { country ->
            viewModel.selectCountry(country)
        }

        binding.seatRecycler.adapter = reservationListAdapter
        binding.carRecycler.adapter = reservationCountryAdapter
        binding.feedbackBlock.setOnLinkClickListener { viewModel.loadCachedFaqs() }

        // Rejects a space typed at the start of the search text
        binding.noteInput.filters = arrayOf(
            InputFilter { source, _, _, _, _, dend ->
                if (dend < 1 && source == " ") "" else null
            }
        )

        // The retry button and the feedback block link both reload cached FAQs in the view model.
        binding.includedHeader.retryButton.setOnClickListener { view ->
            onClearClick(view)
        }
    }

    private fun onClearClick(view: View) {
        viewModel.loadCachedFaqs()
    }

    private fun hideSearchContainerIfNeeded() {
        // When accounts are enabled the container is removed from layout; otherwise its visibility
        // is left as the layout sets it.
        if (variantConfigs.isAccountEnabled) {
            binding.seatLayoutContainer.visibility = View.GONE
        }
    }

    private fun showFeedbackDialog(show: Boolean) {
        if (show) {
            // A second request while the dialog is visible is ignored, so only one such dialog is
            // shown.
            if (reservationFeedbackDialog?.isDialogShowing == true) {
                return
            }
            reservationFeedbackDialog?.dismiss()
            reservationFeedbackDialog = FeedbackDialog.create()
            reservationFeedbackDialog!!.apply {
                // Closing the dialog calls dismissFeedback and submitting calls requestFeedback,
                // so the view model learns the outcome either way.
                listener = (object : FeedbackDialog.FeedbackListener {
                    override fun onDismiss() {
                        this@ReservationActivity.viewModel.dismissFeedback()
                    }

                    override fun onSubmitted() {
                        this@ReservationActivity.viewModel.requestFeedback()
                    }
                })

                show(
                    supportFragmentManager,
                    "ReservationFeedbackDialog    "
                )
            }
        }
    }

    private fun showInfoBanner() {
        binding.legendContainer.visibility = View.VISIBLE
    }

    private fun showActionSheet() {
        // Item indexes from R.array.faq_items are mapped to actions in onActionSheetItemClick.
        AlertDialog.Builder(this)
            .setItems(R.array.faq_items) { dialog, which -> onActionSheetItemClick(dialog, which) }
            .setTitle(R.string.myaccount_seatreservations_actionsheet_header)
            .setNeutralButton(R.string.myaccount_seatreservations_actionsheet_cancel) { dialog, which -> onActionSheetCancel(dialog, which) }
            .show()
    }

    private fun openFaqDetails(faqGroupId: String, groupName: String) {
        // Clears the banner shown for offline or error states before leaving for the FAQ group.
        binding.legendContainer.visibility = View.GONE
        FaqQuestionActivity.launchWithCategory(this, faqGroupId, groupName)
    }

    private fun onActionSheetItemClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // Index 0 asks the view model for FAQs and 1 opens the booking feedback dialog; any other
        // index only closes the sheet.
        when (which) {
            0 -> openFaqOnFirstOption()
            1 -> showBookingFeedbackDialog()
        }
    }

    private fun onActionSheetCancel(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun showWarningBanner() {
        binding.legendContainer.visibility = View.VISIBLE
    }

    private fun showPrimaryConfirmation() {
        // The launcher's callback passes its extraData to refreshReservations.
        MobileUsageDialogLauncher(this) { extraData ->
            viewModel.refreshReservations(extraData)
        }
    }

    private fun showSecondaryConfirmation(reservationItem: ReservationItem) {
        // Same launcher as showPrimaryConfirmation, but its extraData opens the given reservation
        // item.
        MobileUsageDialogLauncher(this) { extraData ->
            viewModel.openReservation(reservationItem, extraData)
        }
    }
}
