/*
 * Planner screen that edits the SearchFilters instance held by PlannerViewModel through station,
 * via, date-time and filter pickers, then asks the view model to search. Results, events, price
 * updates, loading and search status arrive as LiveData in observeViewModel and switch the layout
 * between form, result list and empty state. Picker answers come back in onActivityResult, and
 * each accepted change goes through onSearchInputChanged. Once the search button has run a search,
 * every later input change reruns it. Network changes come from the activity-scoped
 * NetworkChangeViewModel and are passed on to the planner view model.
 */
package app.pelravan

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.dates.toLocalDateTime
import app.di3.PageType
import app.networkchange.NetworkChangeViewModel
import app.options.sheets.ToggleOptionsSheet
import app.options.sheets.TransferTimeOptionsSheet
import app.pelravan.PlannerViewModel.PlannerEvent
import app.pelravan.PlannerViewModel.PriceEvent
import app.pelravan.PlannerViewModel.SearchResult
import app.pelravan.PlannerViewModel.SearchStatus
import app.resources.BaseFragment
import app.resources.NavigationListener
import app.search.results.JourneyAdapter
import app.searchoptions.MinChangeFormatter
import app.searchoptions.SearchOptions
import app.travel.Journey
import app.travel.SearchFilters
import app.ui.binding.PelraVanBinding
import app.ui2.Logger
import eu.interrail.tortevia.R
import nl.obrorex.eurail.data.source.models.Station
import nl.obrorex.eurail.ui.conditions.update.TCAndPPUpdateActivity
import nl.obrorex.eurail.ui.mytrip.main.TripActivity
import nl.obrorex.eurail.ui.mytrip.trips.create.NewCreateTripActivity
import nl.obrorex.eurail.ui.pages.GeneralPageActivity
import nl.obrorex.eurail.ui.pelravan.manuatravel.AddJourneyActivity
import nl.obrorex.eurail.ui.pelravan.options.SearchFilterOptionsActivity
import nl.obrorex.eurail.ui.pelravan.searchdetails.SearchDetailsViewModel
import nl.obrorex.eurail.ui.pelravan.searchdetails.SearchMultiDetailsActivity
import nl.obrorex.eurail.ui.pelravan.station.StationsActivity
import nl.obrorex.eurail.utils.graphic.GenericToast
import nl.obrorex.eurail.utils.popup.TooltipPopup
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import ui.datetime.DateTimePickerDialog
import ui.dialogs.SimpleDialog
import java.text.DateFormat
import java.text.ParseException
import java.util.Calendar

/**
 * The planner: departure, arrival (and the via the filter options set), the date and time, then
 * the journeys PlannerViewModel finds for that search, or the empty state with its link to add
 * the journey by hand. Stations, date, filters and results are picked and shown the way the
 * station board does it.
 */
class PelraVanFragment : BaseFragment(), JourneyAdapter.Listener {

    /**
     * Must be assigned before viewModel is first read; the viewModels delegate reads it then, and
     * an unset lateinit throws at that point.
     */
    lateinit var viewModelFactory: PlannerViewModelFactory

    private val viewModel: PlannerViewModel by viewModels { viewModelFactory }
    /** Made by HomeActivity: the network state and offline toast, shared with the station board. */
    private val sharedViewModel: NetworkChangeViewModel by activityViewModels()

    override val screenName: String? = "Planner"

    /**
     * binding exists only between onCreateView and onDestroyView; requireBinding throws if used
     * outside that window.
     */
    private var binding: PelraVanBinding? = null
    private val requireBinding get() = binding!!

    /**
     * Created once per fragment instance, so it outlives view recreation while setupViews attaches
     * it to each new RecyclerView.
     */
    private val adapter: JourneyAdapter by lazy { JourneyAdapter(false, this) }

    /**
     * The search the view model keeps (the same instance for the view model's lifetime).
     */
    private val searchRequest: SearchFilters get() = viewModel.getDefaultSearchRequest()

    /**
     * True once the search button was pressed; from then on input changes rerun the search.
     */
    private var showResults = false
    /**
     * The journeys currently shown; ShowExtraJourneys results are merged with this list, so every
     * showJourneys call must update it.
     */
    private var journeys: List<Journey> = emptyList()
    /**
     * Null until the filter screen returns, a toggle sheet opens or a transfer-time change
     * arrives; bindFilters and applyPreferences receive null until then.
     */
    private var filterOptions: SearchOptions? = null
    /**
     * Set when save is chosen from the long-press menu, so that after trip creation the same
     * journey can be saved to the new trip.
     */
    private var selectedJourney: Journey? = null
    private var navigationListener: NavigationListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        PelraVanBinding.inflate(inflater, container, false).also { binding = it }.getRootView()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews ends in showForm, so observing afterwards lets a delivered search status
        // switch to results instead of being overwritten by the form.
        setupViews(view)
        observeViewModel()
        viewModel.onScreenShown()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Cast with as?, so a host without NavigationListener leaves this null and the trips-list
        // navigation is skipped.
        navigationListener = context as? NavigationListener
    }

    private fun setupViews(view: View) {
        requireBinding.resultList.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
        requireBinding.resultList.adapter = adapter

        requireBinding.departure.setOnClickListener { openStationPicker(REQUEST_CODE_DEPARTURE) }
        requireBinding.arrival.setOnClickListener { openStationPicker(REQUEST_CODE_ARRIVAL) }
        // Swaps through a temporary because setOrigin overwrites the origin before the destination
        // is read; the setters' results are ignored and onSearchInputChanged always runs.
        requireBinding.switchFromTo.setOnClickListener {
            val origin = searchRequest.origin
            searchRequest.setOrigin(searchRequest.destination)
            searchRequest.setDestination(origin)
            onSearchInputChanged()
        }
        requireBinding.clearVia.setOnClickListener {
            searchRequest.clearVia()
            filterOptions?.railPass = null
            onSearchInputChanged()
        }
        requireBinding.dateTime.setOnClickListener { showDateTimePicker() }
        requireBinding.nowButton.setOnClickListener {
            viewModel.trackEvent("Planner_Now")
            if (searchRequest.setDepartureTime(LocalDateTime.now())) {
                onSearchInputChanged()
            }
        }
        requireBinding.searchButton.setOnClickListener {
            // The search button does nothing until both stations have been chosen.
            if (searchRequest.hasOriginAndDestination()) {
                showResults = true
                viewModel.search(searchRequest)
            }
        }
        // The filter and transfer-time tags go through the view model first, while the four toggle
        // tags open their sheet directly.
        with(requireBinding.filterTagsView) {
            onFilterClickListener = { viewModel.showFilterOptions() }
            onTransferTimeClickListener = { viewModel.showTransferTimeDialog() }
            onNoReservationsClickListener = { showToggleOptions(ToggleOptionsSheet.OptionType.NO_SEAT_RESERVATIONS) }
            onPassNetworkOnlyClicked = { showToggleOptions(ToggleOptionsSheet.OptionType.PASS_NETWORK_ONLY) }
            onNighTrainsClicked = { showToggleOptions(ToggleOptionsSheet.OptionType.NIGHT_TRAINS) }
            onHighSpeedTrainsClicked = { showToggleOptions(ToggleOptionsSheet.OptionType.HIGH_SPEED_TRAINS) }
        }
        requireBinding.noTrains.addManualEntryLink.setOnClickListener {
            AddJourneyActivity.startWithSearch(requireActivity(), searchRequest)
        }
        requireBinding.aboutTimetableLink.setOnClickListener { viewModel.showTimetableHelp() }
        // Dismissal is recorded in the activity-scoped view model, so every fragment of the
        // activity that uses it sees the toast as dismissed.
        requireBinding.toastOffline.listener = object : GenericToast.DismissListener {
            override fun onDismiss() = sharedViewModel.dismissToast()
        }
        requireBinding.bottomBanner.feedbackBlock.setOnLinkClickListener { viewModel.showPlannerBanner() }
        // refreshUi fills labels from the view model's kept search, so a recreated view shows the
        // earlier choices before showForm resets the visibilities.
        refreshUi()
        showForm()
    }

    private fun observeViewModel() {
        // Example of merging: with [A, B] shown, a later page [C] gives [A, B, C] and an earlier
        // page [Z] gives [Z, A, B].
        viewModel.getSearchResults().observeWithAction(viewLifecycleOwner) { result ->
            when (result) {
                is SearchResult.ShowJourneys -> showJourneys(result.journeys)
                // Later journeys follow the ones shown, earlier ones come before them.
                is SearchResult.ShowExtraJourneys -> showJourneys(if (result.isNext) journeys + result.journeys else result.journeys + journeys)
                // EmptyResult only clears the list and leaves the empty state to the RESULT_EMPTY
                // status, while an error clears it and shows the empty state directly.
                SearchResult.EmptyResult -> showJourneys(emptyList())
                SearchResult.ErrorResult -> {
                    showJourneys(emptyList())
                    showNoResults()
                }
            }
        }
        viewModel.getEvents().observeWithAction(viewLifecycleOwner) { event ->
            when (event) {
                PlannerEvent.ShowTermsAndConditions -> showTimetableTooltip()
                PlannerEvent.ShowSaveJourneyError, PlannerEvent.ShowSaveFailure -> showSaveErrorDialog()
                // No trip id is passed here, so dismissing the toast navigates to the trips list
                // instead of opening one trip.
                PlannerEvent.ShowMultipleTripsDialog -> showAddToTripToast(getString(R.string.toast_bookmark_multitrips), null)
                is PlannerEvent.ShowAddedToTripNotification ->
                    showAddToTripToast(String.format(getString(R.string.toast_bookmark_singletrip), event.tripName), event.tripId)
                is PlannerEvent.ShowCreateTripDialog -> openCreateTrip(event.saveAfterCreation)
                is PlannerEvent.ShowBannerLink -> openUrl(event.bannerLink)
                PlannerEvent.ShowTimetableHelp -> GeneralPageActivity.launch(requireActivity(), PageType.ABOUT_TIMETABLE)
                // filterOptions is sent so the filter screen opens with the current choices; its
                // answer comes back under REQUEST_CODE_FILTER_OPTIONS.
                PlannerEvent.ShowFilterOptions ->
                    SearchFilterOptionsActivity.start(requireActivity(), REQUEST_CODE_FILTER_OPTIONS, true, filterOptions)
                PlannerEvent.ShowUpgradeDialog -> TCAndPPUpdateActivity.start(activity)
                is PlannerEvent.ShowTransfertimeDialog -> showTransferTimeDialog(event.formattedItems, event.defaultIndex)
                is PlannerEvent.ChangeTransferTime -> {
                    // The transfer time needs a SearchOptions to live in, so one is created on
                    // first use; applyFilterOptions then pushes it into the search and may rerun
                    // it.
                    if (filterOptions == null) {
                        filterOptions = SearchOptions()
                    }
                    filterOptions!!.setMinChange(event.changeTransferTime)
                    applyFilterOptions()
                }
                else -> {}
            }
        }
        // scrollToJourney is posted to the list so it runs after any pending layout of newly set
        // journeys.
        viewModel.getJourneyPriceEvents().observeWithAction(viewLifecycleOwner) { event ->
            when (event) {
                is PriceEvent.UpdateJourneyPrice -> requireBinding.resultList.post { adapter.scrollToJourney(event.journey) }
            }
        }
        viewModel.getPlannerState().getLoadingState().observe(viewLifecycleOwner) { setLoading(it) }
        // The planner's journeys of each network change get their prices again; the toast shows the state.
        sharedViewModel.getNetworkStates().observe(viewLifecycleOwner) { (state, found) -> viewModel.handleNetworkChange(state, found) }
        // The toast is updated first and the network is then read again, so connectivity is
        // rechecked each time the toast changes.
        sharedViewModel.toastState.observeWithAction(viewLifecycleOwner) { uiAction ->
            requireBinding.toastOffline.applyUiAction(uiAction)
            sharedViewModel.refreshNetwork()
        }
        viewModel.getPlannerState().getSearchStatus().observe(viewLifecycleOwner) { status ->
            when (status) {
                SearchStatus.RESULT_AVAILABLE -> showResults()
                SearchStatus.RESULT_EMPTY -> showNoResults()
                else -> {}
            }
        }
    }

    private fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            requireBinding.progressLoaderLayout.progressContainer.visibility = View.VISIBLE
            requireBinding.progressLoaderLayout.progressLoader.setAnimation(R.raw.loading_animation)
            requireBinding.progressLoaderLayout.progressLoader.playAnimation()
        } else {
            requireBinding.progressLoaderLayout.progressLoader.cancelAnimation()
            requireBinding.progressLoaderLayout.progressContainer.visibility = View.GONE
        }
        requireBinding.overlayDisabledResult.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    private fun showJourneys(found: List<Journey>) {
        journeys = found
        // !hasNoChanges is the same test updateDateTimeLabel uses to show the arrival label, so
        // the adapter and label agree on departure versus arrival.
        adapter.setJourneys(found, !searchRequest.hasNoChanges())
    }

    private fun showForm() {
        requireBinding.searchButton.visibility = View.VISIBLE
        requireBinding.aboutTimetableLink.visibility = View.VISIBLE
        requireBinding.resultContainer.visibility = View.GONE
        requireBinding.resultList.visibility = View.GONE
        requireBinding.noTrains.root.visibility = View.GONE
        requireBinding.progressLoaderLayout.progressContainer.visibility = View.GONE
        requireBinding.overlayDisabledResult.visibility = View.GONE
    }

    /**
     * noTrains is made INVISIBLE, not GONE, so it keeps its space in the layout while the list
     * shows.
     */
    private fun showResults() {
        requireBinding.searchButton.visibility = View.GONE
        requireBinding.aboutTimetableLink.visibility = View.GONE
        requireBinding.bottomBanner.root.visibility = View.GONE
        requireBinding.resultContainer.visibility = View.VISIBLE
        requireBinding.resultList.visibility = View.VISIBLE
        requireBinding.noTrains.root.visibility = View.INVISIBLE
    }

    /**
     * The search button is made visible only in showForm, which runs from setupViews, so after the
     * first results it stays hidden for this view.
     */
    private fun showNoResults() {
        requireBinding.searchButton.visibility = View.GONE
        requireBinding.aboutTimetableLink.visibility = View.GONE
        requireBinding.bottomBanner.root.visibility = View.GONE
        requireBinding.resultContainer.visibility = View.VISIBLE
        requireBinding.noTrains.root.visibility = View.VISIBLE
        requireBinding.resultList.visibility = View.GONE
    }

    /**
     * The labels always refresh; the search reruns only once results are shown.
     */
    private fun onSearchInputChanged() {
        refreshUi()
        // Example: before any search, picking a new arrival only updates the labels; after the
        // button was pressed, the same pick reruns the search when both stations are set.
        if (showResults && searchRequest.hasOriginAndDestination()) {
            viewModel.search(searchRequest)
        }
    }

    private fun refreshUi() {
        requireBinding.departure.text = searchRequest.originName
        requireBinding.arrival.text = searchRequest.destinationName
        requireBinding.via.text = searchRequest.viaName
        requireBinding.viaContainer.visibility = if (searchRequest.hasVia()) View.VISIBLE else View.GONE
        updateDateTimeLabel()
        requireBinding.filterTagsView.bindFilters(filterOptions)
    }

    private fun updateDateTimeLabel() {
        // hasNoChanges true picks the departure label, otherwise the arrival label; the same test
        // picks 0 or 1 for the picker in showDateTimePicker.
        val routeLabel = getString(if (searchRequest.hasNoChanges()) R.string.home_departure else R.string.home_arrival)
        val dateLabel = DateTimeFormatter.ofPattern("EEE d MMM HH:mm").format(searchRequest.departureTime)
        val dateTimeText = SpannableStringBuilder("$routeLabel $dateLabel")
        // Only the route label is bold: a seven-character label spans indices 0 to 7, leaving the
        // space and the date regular.
        dateTimeText.setSpan(StyleSpan(Typeface.BOLD), 0, routeLabel.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        requireBinding.dateTime.text = dateTimeText
    }

    private fun openStationPicker(requestCode: Int) {
        // The chosen station comes back in onActivityResult under the request code given here,
        // which decides whether it becomes origin or destination.
        StationsActivity.startForResult(requireActivity(), requestCode, true)
    }

    private fun showDateTimePicker() {
        // The first argument is 0 for departure and 1 for arrival, and the time is a
        // default-locale date-time string that onActivityResult parses back with the same
        // DateFormat.
        DateTimePickerDialog.newInstance(
            if (searchRequest.hasNoChanges()) 0 else 1,
            DateFormat.getDateTimeInstance().format(searchRequest.departureCalendar.time)
        ).apply {
            setTargetFragment(this@PelraVanFragment, REQUEST_CODE_DATE_TIME_PICKER)
        }.show(parentFragmentManager, "datetime-picker-dialog")
    }

    /** The transfer-time sheet, the current minimum change selected; the choice goes to the view model. */
    private fun showTransferTimeDialog(items: List<String>, defaultIndex: Int) {
        // With no filter options, or no minimum change set, the sheet starts on
        // MinChangeFormatter's default.
        val selected = filterOptions?.getMinChange() ?: MinChangeFormatter.defaultMinChange
        TransferTimeOptionsSheet.create(items, selected, defaultIndex).apply {
            setListener(object : TransferTimeOptionsSheet.TransferTimeListener {
                // Only the chosen index is passed on; filterOptions changes its minimum change
                // only in the ChangeTransferTime event handler.
                override fun onTransferTimeSelected(selectedTransferTimeIndex: Int) = viewModel.changeTransferTime(selectedTransferTimeIndex)
            })
        }.show(childFragmentManager, "TransferTimeOptionsBottomSheetDialog")
    }

    /** The option's sheet; its choice is set in the planner's filter options and the search reruns. */
    private fun showToggleOptions(optionType: ToggleOptionsSheet.OptionType) {
        // The sheet reads and the listener writes the same SearchOptions instance, so it must
        // exist before the sheet is created.
        if (filterOptions == null) {
            filterOptions = SearchOptions()
        }
        ToggleOptionsSheet.create(filterOptions!!, optionType).apply {
            setListener(object : ToggleOptionsSheet.ToggleOptionsListener {
                override fun onValueChanged(value: Boolean) {
                    // optionType is captured from the enclosing call, so each sheet writes only
                    // the option it was opened for.
                    filterOptions!!.setOptionValue(optionType, value)
                    applyFilterOptions()
                }
            })
        }.show(childFragmentManager, "ToggleOptionsBottomSheetDialog")
    }

    private fun applyFilterOptions() {
        // Options are copied into the kept search before onSearchInputChanged refreshes the tags
        // and may rerun; the reverse order would search with the old filters.
        searchRequest.applyPreferences(filterOptions)
        onSearchInputChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Each branch but the date-time one acts only on RESULT_OK; the date-time branch reads the
        // intent whatever the result code.
        when (requestCode) {
            REQUEST_CODE_DEPARTURE -> if (resultCode == Activity.RESULT_OK) {
                // A false result from setOrigin leaves the labels and any shown results as they
                // were.
                val station: Station? = intent!!.getParcelableExtra("EXTRA_STATION")
                if (searchRequest.setOrigin(station)) onSearchInputChanged()
            }
            REQUEST_CODE_ARRIVAL -> if (resultCode == Activity.RESULT_OK) {
                val station: Station? = intent!!.getParcelableExtra("EXTRA_STATION")
                if (searchRequest.setDestination(station)) onSearchInputChanged()
            }
            REQUEST_CODE_FILTER_OPTIONS -> if (resultCode == Activity.RESULT_OK) {
                filterOptions = intent!!.getParcelableExtra("UPDATED_SEARCH_FILTER_OPTIONS_KEY")
                applyFilterOptions()
            }
            REQUEST_CODE_DATE_TIME_PICKER -> {
                // The picker answers 0 for a departure and 1 for an arrival time.
                val typeChanged = searchRequest.setChangeCount(intent!!.getIntExtra("EXTRA_DEPARTURE_ARRIVAL", 0))
                // Type and time are applied before one combined refresh, so switching departure to
                // arrival with an unchanged time still reruns the search.
                var dateTimeChanged = false
                try {
                    val cal = Calendar.getInstance()
                    // A string that does not parse is logged and leaves the time as it was, while
                    // a type change still triggers the refresh.
                    cal.time = DateFormat.getDateTimeInstance().parse(intent.getStringExtra("EXTRA_DATE_TIME"))
                    dateTimeChanged = searchRequest.setDepartureTime(toLocalDateTime(cal))
                } catch (e: ParseException) {
                    Logger.errorThrowable(e)
                }
                if (dateTimeChanged || typeChanged) onSearchInputChanged()
            }
            REQUEST_CODE_CREATE_TRIP -> if (resultCode == Activity.RESULT_OK) {
                // The new trip's id arrives in CREATE_TRIP_ID_RESULT_EXTRA, and the journey stored
                // from the long-press menu is saved to that single trip.
                val tripId = intent!!.getStringExtra("CREATE_TRIP_ID_RESULT_EXTRA")
                viewModel.saveJourneyToTrips(selectedJourney!!, listOf(tripId!!))
            }
        }
    }

    override fun onShowMore() = viewModel.searchLater()

    override fun onShowLess() = viewModel.searchEarlier()

    override fun onJourneySelected(id: String) {
        viewModel.trackEvent("Planner_TravelDetail")
        SearchMultiDetailsActivity.launch(activity, SearchDetailsViewModel.SearchSource.PLANNER, id, true)
    }

    override fun onJourneyLongPressed(journey: Journey) {
        // Index 0 saves the journey and any other index opens its details, matching the order of
        // this array.
        val options = arrayOf<CharSequence>(
            getString(R.string.details_savetripbutton_title),
            getString(R.string.mytrip_options_view_android)
        )
        AlertDialog.Builder(requireContext(), R.style.AppTheme_AlertDialog)
            .setTitle(R.string.mytrip_options_title_android)
            .setItems(options) { dialogInterface, i ->
                if (i == 0) {
                    // Stored before saveJourney so that if a trip has to be created first, the
                    // create-trip result can still find this journey.
                    selectedJourney = journey
                    viewModel.saveJourney(journey)
                } else {
                    onJourneySelected(journey.uuid)
                }
                dialogInterface.dismiss()
            }
            .show()
    }

    override fun onVisibleJourneys(visibleJourneys: List<Journey>) = Unit

    private fun openCreateTrip(saveJourney: Boolean) {
        NewCreateTripActivity.start(requireActivity(), false, PelraVanFragment::class.java, saveJourney)
    }

    private fun openUrl(@StringRes messageResId: Int) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(messageResId))))
    }

    private fun showSaveErrorDialog() {
        SimpleDialog.newInstance(
            getString(R.string.bookmark_general_error_title),
            getString(R.string.bookmark_general_error_body),
            getString(R.string.general_button_confirm),
            true
        ).show(childFragmentManager, "error-save-travel-dialog")
    }

    private fun showAddToTripToast(messageText: String, tripId: String?) {
        viewModel.trackEvent("Planner_AddMyTrip")
        // Returns without a toast once the fragment is detached; the activity is captured so the
        // dismiss listener still has a context later.
        val hostActivity = activity ?: return
        requireBinding.toastNotification.apply {
            setText(messageText)
            setActionText(getString(R.string.toast_general_viewaction))
            // On dismissal, a trip id opens that trip; without one, the host is asked to show the
            // trips list.
            listener = object : GenericToast.DismissListener {
                override fun onDismiss() {
                    if (tripId != null) {
                        TripActivity.startFromContext(hostActivity, tripId)
                    } else {
                        navigationListener?.navigate(NavigationListener.Destination.MY_TRIPS, null)
                    }
                }
            }
            showForShortTime()
        }
    }

    private fun showTimetableTooltip() {
        TooltipPopup.show(
            requireContext(), requireBinding.aboutTimetableLink,
            R.layout.general_tooltip,
            true, true,
            text = requireContext().getString(R.string.general_home_timetable_tooltip_android),
            isFocusableAndOutOfTouch = true
        )
    }

    companion object {
        /**
         * HomeActivity hands every result to the fragment it shows, so these only need to differ
         * from each other.
         */
        private const val REQUEST_CODE_DEPARTURE = 21001
        private const val REQUEST_CODE_ARRIVAL = 21002
        private const val REQUEST_CODE_FILTER_OPTIONS = 21005
        private const val REQUEST_CODE_DATE_TIME_PICKER = 21006
        // NewCreateTripActivity.start asks for this code when the journey is saved afterwards.
        private const val REQUEST_CODE_CREATE_TRIP = 23
    }
}
