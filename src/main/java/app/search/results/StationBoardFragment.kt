/*
 * Runs station-board journey searches for one station at a chosen departure or arrival time and
 * shows the results in a list, with options to open, bookmark and page through journeys. The
 * mutable SearchParams in journeySearch is the shared state: the station picker, date-time picker,
 * "now" button, filter screen and toggle sheets all change it, then onSearchResultsReady redraws
 * the header and searches again once showResultsOnResume has been set. Results, empty state,
 * loading, prices and one-off events arrive from the activity-scoped StationBoardViewModel through
 * observers bound to the view lifecycle. Screens started from here report back through
 * onActivityResult, keyed by the request codes in the companion. The state field lets setupViews
 * restore the result or empty layout when the view is rebuilt.
 */
package app.search.results

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.resources.BaseFragment
import app.resources.NavigationListener
import app.travel.Journey
import app.searchoptions.SearchOptions
import app.networkchange.NetworkChangeViewModel
import app.misc.DeviceUtils
import app.ui.binding.StationBoardBinding
import app.ui.ext.isDialogShowing
import app.options.sheets.ToggleOptionsSheet
import app.di3.PageType
import app.config.RailRegion
import app.ui2.Logger
import app.search.results.StationBoardViewModel.JourneyPriceState
import app.search.results.StationBoardViewModel.JourneysState
import app.search.results.StationBoardViewModel.StationBoardEvent
import app.dates.toLocalDateTime
import login.config.AppConfig
import ui.datetime.DateTimePickerDialog
import ui.dialogs.SimpleDialog
import eu.interrail.tortevia.R
import nl.obrorex.eurail.data.source.models.Station
import nl.obrorex.eurail.ui.conditions.update.TCAndPPUpdateActivity
import nl.obrorex.eurail.ui.mytrip.main.TripActivity
import nl.obrorex.eurail.ui.mytrip.trips.choosetrip.ChooseTripActivity
import nl.obrorex.eurail.ui.mytrip.trips.create.NewCreateTripActivity
import nl.obrorex.eurail.ui.pages.GeneralPageActivity
import nl.obrorex.eurail.ui.pelravan.options.SearchFilterOptionsActivity
import nl.obrorex.eurail.ui.pelravan.searchdetails.SearchDetailsViewModel
import nl.obrorex.eurail.ui.pelravan.searchdetails.SearchMultiDetailsActivity
import nl.obrorex.eurail.ui.pelravan.station.StationsActivity
import nl.obrorex.eurail.utils.graphic.GenericToast
import nl.obrorex.eurail.utils.popup.TooltipPopup
import java.text.DateFormat
import java.text.ParseException
import java.util.Calendar
import javax.inject.Inject
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Implements JourneyAdapter.Listener, so taps, long presses, paging requests and visibility
 * reports from the result list all come back to this fragment.
 */
class StationBoardFragment : BaseFragment(), JourneyAdapter.Listener {
    /**
     * Set by the search button or a pending search and cleared only by resetSearch; while true,
     * any change to route, time or filters reruns the search at once, and a rebuilt view shows the
     * result container.
     */
    private var showResultsOnResume: Boolean = false
    /**
     * Journey being bookmarked; set only when both its times are present, and read with !! by the
     * bookmark and create-trip results, so those results must follow bookmarkJourney.
     */
    private var selectedJourney: Journey? = null
    /**
     * True after onSearchResultsReady, false from the start of each search and after a reset;
     * onFilterClicked needs it together with showResultsOnResume.
     */
    private var resultsReady: Boolean = false
    /**
     * Set from outside by setPendingSearch and consumed once in onResume, which swaps it into
     * journeySearch and nulls it.
     */
    private var pendingSearch: SearchParams? = null
    private var navigationListener: NavigationListener? = null
    /**
     * Stays null until the filter screen returns or a toggle sheet is opened; it is passed to the
     * filter screen, applied to journeySearch and bound to the filter tags.
     */
    private var filterOptions: SearchOptions? = null
    /**
     * Last sheet shown, kept so that a new request is ignored while it is still on screen.
     */
    private var toggleOptionsSheet: ToggleOptionsSheet? = null
    private var binding: StationBoardBinding? = null
    /**
     * Throws a NullPointerException if used before onCreateView has stored the binding.
     */
    private val requireBinding get() = binding!!

    @Inject
    lateinit var variantConfigs: AppConfig

    @Inject
    lateinit var stationBoardViewModelFactory: JourneyViewModelFactory

    /**
     * Activity-scoped source of login status, network changes and the offline toast.
     */
    private val sharedViewModel: NetworkChangeViewModel by activityViewModels()
    /**
     * Scoped to the activity, so search results outlive view recreation; the injected factory must
     * be set before first access.
     */
    private val stationBoardViewModel: StationBoardViewModel by activityViewModels { stationBoardViewModelFactory }

    /**
     * Created on first use, so the login flag is read once and later login changes do not reach
     * this adapter.
     */
    private val adapter: JourneyAdapter by lazy {
        JourneyAdapter(sharedViewModel.isLoggedIn(), this)
    }

    /**
     * Which layout setupViews restores: IDLE keeps the search form, the other two bring back
     * results or the no-trains view.
     */
    private var state = State.IDLE
    /**
     * Last date-time parsed from the picker; if parsing fails it keeps its previous value, which
     * is then applied again.
     */
    private var dateTime: LocalDateTime = LocalDateTime.now()
    private var journeySearch = SearchParams()
    /**
     * Id of the journey whose details screen was opened last; onResume highlights it briefly and
     * then sets it back to INVALID_ID.
     */
    private var pendingStationId = INVALID_ID

    override val screenName = "StationBoardFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onCreateOptionsMenu to run and the clear-all item to appear.
        setHasOptionsMenu(true)
    }

    /**
     * Views and the adapter are wired before the observers are added, so the first emitted states
     * find a ready list; the view model is told to start last.
     */
    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        setupViews(rootView)
        observeViewModel()
        stationBoardViewModel.onStart()
    }

    /**
     * Keeps the binding for requireBinding and returns its root as the fragment's view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = StationBoardBinding.inflate(inflater, container, false).also { binding = it }.root

    /**
     * Each observer is tied to viewLifecycleOwner, so it stops with the view and is added again
     * the next time onViewCreated runs.
     */
    private fun observeViewModel() {

        // A journey list fills the adapter and may scroll to the top; NoJourneys switches to the
        // empty layout.
        stationBoardViewModel.journeysState.observeWithAction(viewLifecycleOwner) { event ->
            when (event) {
                is JourneysState.ShowJourneys -> showJourneyResults(event.journeys, event.shouldScrollToTop)
                JourneysState.NoJourneys -> showEmptyResults()
            }
        }
        // Maps each one-off event to a single UI action; the four prompt events each open the
        // toggle sheet for a different option type.
        stationBoardViewModel.eventState.observeWithAction(viewLifecycleOwner) { event ->
            when (event) {
                StationBoardEvent.ShowAboutTimetableInfo -> showTimetableTooltip()
                StationBoardEvent.ShowDialogCancelled -> {
                    showSaveErrorDialog()
                }
                StationBoardEvent.ShowTermsUpdate -> showMultiTripToast()
                is StationBoardEvent.ShowAddedToTripNotification -> {
                    showSingleTripToast(event.tripId, event.tripName)
                }
                StationBoardEvent.ShowEmptyTrips -> openChooseTrip()
                is StationBoardEvent.ShowCreateTripDialog -> {
                    openCreateTrip(event.saveAfterCreation)
                }
                is StationBoardEvent.ShowMessage -> {
                    openUrl(event.messageRes)
                }
                StationBoardEvent.ShowAppUpdate -> {
                    openTermsAndConditions()
                }
                StationBoardEvent.ShowLoginPrompt -> {
                    showToggleOptions(ToggleOptionsSheet.OptionType.NO_SEAT_RESERVATIONS)
                }
                StationBoardEvent.ShowSignupPrompt -> {
                    showToggleOptions(ToggleOptionsSheet.OptionType.PASS_NETWORK_ONLY)
                }
                StationBoardEvent.ShowAccountPrompt -> {
                    showToggleOptions(ToggleOptionsSheet.OptionType.NIGHT_TRAINS)
                }
                StationBoardEvent.ShowRefreshPrompt -> {
                    showToggleOptions(ToggleOptionsSheet.OptionType.HIGH_SPEED_TRAINS)
                }
                StationBoardEvent.ConnectionRestored -> {
                    refreshAdapter()
                }
            }
        }
        // A price update scrolls the list to the updated journey.
        stationBoardViewModel.priceState.observeWithAction(viewLifecycleOwner) { event ->
            when (event) {
                is JourneyPriceState.UpdateJourneyPrice -> onJourneyUpdated(event.journey)
            }
        }

        stationBoardViewModel.loadingHolder.loadingState.observe(viewLifecycleOwner) { setLoading(it) }
    }

    /**
     * Showing sets the animation and starts it again from the beginning each time; hiding cancels
     * the animation before hiding its container.
     */
    private fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            requireBinding.progressLoader.progressContainer.visibility = View.VISIBLE
            requireBinding.progressLoader.progressLoader.setAnimation(R.raw.loading_animation)
            requireBinding.progressLoader.progressLoader.playAnimation()
        } else {
            requireBinding.progressLoader.progressLoader.cancelAnimation()
            requireBinding.progressLoader.progressContainer.visibility = View.GONE
        }
    }

    private fun refreshAdapter() {
        // Rebinds every row, used when the connection comes back so the rows draw again.
        adapter.notifyDataSetChanged()
    }

    /**
     * Runs on every view creation, so all listeners and the adapter are attached again and the
     * layout is rebuilt from journeySearch, state and showResultsOnResume.
     */
    private fun setupViews(view: View) {
        requireBinding.dateTime.setOnClickListener { showDateTimePicker() }
        requireBinding.toastOffline.listener = object : GenericToast.DismissListener {
            override fun onDismiss() {
                sharedViewModel.dismissToast()
            }
        }
        requireBinding.resultList.setLayoutManager(LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false))
        requireBinding.resultList.adapter = adapter

        // The set of filter tags depends on whether the user is logged in.
        setupFilterTags(sharedViewModel.isLoggedIn())

        requireBinding.nowButton.setOnClickListener {
            stationBoardViewModel.trackEvent("Stations_Now")
            // setDateTime's Boolean result gates the refresh; when it returns false nothing is
            // redrawn or searched.
            if (journeySearch.setDateTime(LocalDateTime.now())) {
                onSearchResultsReady()
            }
        }
        requireBinding.searchButton.setOnClickListener {
            // Without a route the tap does nothing; with one it also sets showResultsOnResume, so
            // later edits search by themselves.
            if (journeySearch.hasRoute()) {
                showResultsOnResume = true
                runSearch()
            }
        }
        // The chosen station comes back in onActivityResult under REQUEST_CODE_START_FROM.
        requireBinding.stationContainer.setOnClickListener { openStationPicker(REQUEST_CODE_START_FROM) }
        // Writes the current criteria into the header before any result layout is restored.
        refreshUi()
        if (showResultsOnResume) {
            requireBinding.resultContainer.visibility = View.VISIBLE
        }
        alignLabelMargins()
        // Restores the layout of the last search outcome; IDLE leaves the form as inflated.
        when (state) {
            State.RESULT_AVAILABLE -> {
                showResults()
            }
            State.RESULT_EMPTY -> {
                showNoResults()
            }
            else -> {}
        }
        // The timetable link is underlined only for the EURAIL market.
        if (variantConfigs.market == RailRegion.EURAIL) {
            requireBinding.aboutTimetableLink.setPaintFlags(requireBinding.aboutTimetableLink.paintFlags or Paint.UNDERLINE_TEXT_FLAG)
        }
        requireBinding.aboutTimetableLink.setOnClickListener(View.OnClickListener { GeneralPageActivity.launch(requireActivity(), PageType.ABOUT_TIMETABLE) })
        setupAboutTimetableLink()
    }

    /**
     * Hides the search chrome and shows the list; the no-trains view is INVISIBLE rather than
     * GONE, so it keeps its space. Network and toast observers are added here, each time results
     * are shown.
     */
    private fun showResults() {
        requireBinding.searchButton.visibility = View.GONE
        requireBinding.aboutTimetableLink.visibility = View.GONE
        requireBinding.bottomBanner.root.visibility = View.GONE
        requireBinding.resultContainer.visibility = View.VISIBLE
        requireBinding.resultList.visibility = View.VISIBLE
        requireBinding.noTrains.root.visibility = View.INVISIBLE
        observeToasts()
    }

    /**
     * Same chrome as showResults, but the list is GONE and the no-trains view is shown; no network
     * observers are added here.
     */
    private fun showNoResults() {
        requireBinding.searchButton.visibility = View.GONE
        requireBinding.aboutTimetableLink.visibility = View.GONE
        requireBinding.bottomBanner.root.visibility = View.GONE
        requireBinding.resultContainer.visibility = View.VISIBLE
        requireBinding.noTrains.root.visibility = View.VISIBLE
        requireBinding.resultList.visibility = View.GONE
    }

    private fun observeToasts() {
        // Each search shows results again, so this view's earlier observers are dropped first.
        sharedViewModel.getNetworkStates().removeObservers(viewLifecycleOwner)
        sharedViewModel.toastState.removeObservers(viewLifecycleOwner)

        // Each network change, with its journey list, is passed on to the view model.
        sharedViewModel.getNetworkStates().observeWithAction(viewLifecycleOwner) { (state, journeys) ->
            stationBoardViewModel.onNetworkChanged(state, journeys)
        }

        // Every toast action is applied to the offline toast (it must be non-null) and the network
        // status is then checked again.
        sharedViewModel.toastState.observeWithAction(viewLifecycleOwner) { uiAction ->
            requireBinding.toastOffline.applyUiAction(uiAction!!)
            sharedViewModel.refreshNetwork()
        }
    }

    private fun openFilterOptions() {
        // Passes the current filterOptions, which may be null; the edited copy returns under
        // REQUEST_CODE_FILTER_OPTIONS.
        SearchFilterOptionsActivity.start(requireActivity(), REQUEST_CODE_FILTER_OPTIONS, false, filterOptions)
    }

    private fun openStationPicker(requestCode: Int) {
        StationsActivity.startForResult(requireActivity(), requestCode, true)
    }

    /**
     * The transfer-time tag is always hidden. Logged-in users get the night-train and high-speed
     * tags; logged-out users get the no-reservation and pass-network tags. Each remaining tag
     * posts a view-model event that returns through eventState and opens a toggle sheet.
     */
    private fun setupFilterTags(isUserLoggedIn: Boolean) {
        with(requireBinding.filterTagsView) {
            onFilterClickListener = ::onFilterClicked
            showTransferTimeFilterTag = false

            if (isUserLoggedIn) {
                showNoReservationFilterTag = false
                showPassNetworkOnlyFilterTag = false
                onNighTrainsClicked = { stationBoardViewModel.postLoginPrompt() }
                onHighSpeedTrainsClicked = { stationBoardViewModel.postCloseDialog() }
            } else {
                showNightTrainsFilterTag = false
                showHighSpeedTrainsFilterTag = false
                onNoReservationsClickListener = { stationBoardViewModel.postSignupPrompt() }
                onPassNetworkOnlyClicked = { stationBoardViewModel.postAccountPrompt() }
            }
        }
    }

    /**
     * A fresh search: paging steps are reset and the search goes forward.
     */
    private fun runSearch() {
        journeySearch.resetSteps()
        resultsReady = false
        stationBoardViewModel.search(journeySearch, true)
    }

    /**
     * Keeps the paging steps built up by onShowMore and onShowLess and searches in the direction
     * given.
     */
    private fun runSearchWith(forward: Boolean) {
        resultsReady = false
        stationBoardViewModel.search(journeySearch, forward)
    }

    /**
     * Builds the header as the route label, the date as "EEE d MMM" and the time as "HH:mm",
     * joined by spaces; the bold span runs from 0 to the label's length, so only the label is
     * bold.
     */
    private fun updateRouteTitle() {
        val routeLabel = getRouteLabel(journeySearch.searchType)
        val dateLabel = DateTimeFormatter.ofPattern("EEE d MMM").format(journeySearch.date)
        val timeLabel = DateTimeFormatter.ofPattern("HH:mm").format(journeySearch.time)
        val dateTimePreText = "$routeLabel $dateLabel $timeLabel"
        val dateTimeText = SpannableStringBuilder(dateTimePreText)
        dateTimeText.setSpan(StyleSpan(Typeface.BOLD), 0, routeLabel.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        requireBinding.dateTime.text = dateTimeText
    }

    /**
     * The current date-time is formatted with the default-locale DateFormat, and onActivityResult
     * parses it back with the same kind of formatter, so both sides must use the same format.
     */
    private fun showDateTimePicker() {
        DateTimePickerDialog.newInstance(
            journeySearch.searchType,
            DateFormat.getDateTimeInstance().format(
                journeySearch.toCalendar().time
            )
        ).apply {
            // Makes the picker's result arrive in onActivityResult under
            // REQUEST_CODE_DATE_TIME_PICKER.
            setTargetFragment(this@StationBoardFragment, REQUEST_CODE_DATE_TIME_PICKER)
        }.show(parentFragmentManager, "datetime-picker-dialog")
    }

    private fun setupAboutTimetableLink() {
        // A link click in the bottom banner is passed on to the view model.
        requireBinding.bottomBanner.feedbackBlock.setOnLinkClickListener { stationBoardViewModel.postPlannerBannerLink() }
    }

    /**
     * Measures both label strings at 14dp text size, takes the wider one and adds 16dp; for
     * example 60px and 90px labels with 16dp at 48px give a 138px margin. Applying it to both rows
     * lets the text start after the longer label, whichever label is shown.
     */
    private fun alignLabelMargins() {
        val textPaint: TextPaint = TextPaint()
        textPaint.textSize = DeviceUtils.dpToPx(14f)
        val originTextSize = textPaint.measureText(getString(R.string.home_originlabel_title))
        val destinationTextSize = textPaint.measureText(getString(R.string.home_destinationlabel_title))
        var spaceSize = Math.max(originTextSize, destinationTextSize)
        spaceSize += DeviceUtils.dpToPx(16f)

        // The station view's parent must supply FrameLayout params, and dateTime's parent
        // RelativeLayout params, or these casts throw.
        var params = requireBinding.station.layoutParams as FrameLayout.LayoutParams
        params.setMargins(spaceSize.toInt(), 0, 0, 0)
        requireBinding.station.layoutParams = params

        var paramsRelative = requireBinding.dateTime.layoutParams as RelativeLayout.LayoutParams
        paramsRelative.setMargins(spaceSize.toInt(), 0, 0, 0)
        requireBinding.dateTime.layoutParams = paramsRelative
    }

    override fun onJourneySelected(journeyId: String) {
        openJourneyDetails(journeyId)
    }

    override fun onJourneyLongPressed(journey: Journey) {
        showJourneyOptions(journey)
    }

    /**
     * Stores the id so that onResume can highlight this row on return.
     */
    private fun openJourneyDetails(journeyId: String) {
        stationBoardViewModel.trackEvent("Stations_TravelDetail")
        pendingStationId = journeyId
        SearchMultiDetailsActivity.launch(activity, SearchDetailsViewModel.SearchSource.STATIONS, journeyId, true)
    }

    /**
     * Index 0 bookmarks the journey; any other index opens its details.
     */
    private fun showJourneyOptions(journey: Journey) {
        val options = arrayOf<CharSequence>(
            getString(R.string.details_savetripbutton_title),
            getString(R.string.mytrip_options_view_android)
        )
        val alertBuilder = AlertDialog.Builder(requireContext(), R.style.AppTheme_AlertDialog)
        alertBuilder.setTitle(R.string.mytrip_options_title_android)
        alertBuilder.setItems(options) { dialogInterface, i ->
            if (i == 0) {
                bookmarkJourney(journey)
            } else {
                openJourneyDetails(journey.uuid)
            }
            dialogInterface.dismiss()
        }
        alertBuilder.show()
    }

    /**
     * Sorts results by request code; the date-time branch runs for every result code and needs a
     * non-null intent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when (requestCode) {
            REQUEST_CODE_START_FROM -> if (resultCode == Activity.RESULT_OK) {
                val station: Station? = intent!!.getParcelableExtra("EXTRA_STATION")
                // The station may be null; setRoute decides whether the route changed, and only
                // then is the view refreshed.
                if (journeySearch.setRoute(station)) {
                    onSearchResultsReady()
                }
            }
            REQUEST_CODE_FILTER_OPTIONS -> if (resultCode == Activity.RESULT_OK) {
                // Replaces filterOptions with the returned object and applies it at once.
                filterOptions = intent!!.getParcelableExtra("UPDATED_SEARCH_FILTER_OPTIONS_KEY")
                applyFilterOptions()
            }
            REQUEST_CODE_DATE_TIME_PICKER -> {
                // Falls back to departure when the picker sends no search type.
                val selectedOption = intent!!.getIntExtra("EXTRA_DEPARTURE_ARRIVAL", SEARCH_TYPE_DEPARTURE)
                // Kept so that a change of search type alone still triggers a refresh.
                val routeDirectionUpdated = journeySearch.setSearchType(selectedOption)
                try {
                    val cal = Calendar.getInstance()
                    val dateFormat = DateFormat.getDateTimeInstance()
                    cal.time = dateFormat.parse(intent.getStringExtra("EXTRA_DATE_TIME"))
                    dateTime = toLocalDateTime(cal)
                } catch (e: ParseException) {
                    // On a parse failure dateTime keeps its previous value.
                    Logger.errorThrowable(e)
                }

                // setDateTime is called first, so the time is always applied; with the operands
                // swapped, a search-type change would skip it.
                if (journeySearch.setDateTime(dateTime) || routeDirectionUpdated) {
                    onSearchResultsReady()
                }
            }

            REQUEST_CODE_BOOKMARK_JOURNEY -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A create-trip request opens trip creation without saving; otherwise the
                    // selected journey is saved to the returned trip ids.
                    if (intent!!.hasExtra("CREATE_TRIP_EXTRA")) {
                        openCreateTrip(false)
                    } else {
                        val tripIds = intent.getStringArrayListExtra("TRIP_IDS")
                        stationBoardViewModel.saveJourney(selectedJourney!!, tripIds!!)
                    }
                }
            }
            // The trip chooser opens only when a trip id came back.
            REQUEST_CODE_CHOOSE_TRIP_STATION_INVALID -> if (resultCode == Activity.RESULT_OK) openChooseTripIfSelected(intent!!.getStringExtra("CREATE_TRIP_ID_RESULT_EXTRA"))
            REQUEST_CODE_CREATE_TRIP -> if (resultCode == Activity.RESULT_OK) {
                val tripId = intent!!.getStringExtra("CREATE_TRIP_ID_RESULT_EXTRA")
                // Saves the selected journey to the newly created trip.
                stationBoardViewModel.saveJourney(selectedJourney!!, listOf(tripId!!))
            }
        }
    }

    private fun openChooseTripIfSelected(tripId: String?) {
        if (tripId != null) {
            ChooseTripActivity.startForResult(activity)
        }
    }

    private fun openChooseTrip() {
        ChooseTripActivity.startForResult(activity)
    }

    /**
     * saveJourney is ShowCreateTripDialog's saveAfterCreation, or false when reached from the
     * bookmark result.
     */
    private fun openCreateTrip(saveJourney: Boolean) {
        NewCreateTripActivity.start(
            requireActivity(),
            false,
            StationBoardFragment::class.java,
            saveJourney
        )
    }

    /**
     * Common step after any change to the criteria: redraws the header and searches again only
     * once the user has searched.
     */
    private fun onSearchResultsReady() {
        resultsReady = true
        refreshUi()
        if (showResultsOnResume) {
            runSearch()
        }
    }

    private fun updateOriginLabel() {
        // Departure shows the origin label; any other search type shows the destination label.
        if (journeySearch.searchType == SEARCH_TYPE_DEPARTURE) {
            requireBinding.fromToLabel.setText(R.string.home_originlabel_title)
        } else {
            requireBinding.fromToLabel.setText(R.string.home_destinationlabel_title)
        }
    }

    private fun onJourneyUpdated(j: Journey) {
        // Posted, so the scroll runs after the list's pending layout.
        requireBinding.resultList.post { adapter.scrollToJourney(j) }
    }

    private fun showJourneyResults(journeys: List<Journey>, scrollToTop: Boolean) {
        state = State.RESULT_AVAILABLE
        // The second argument is true for any search that is not a departure search.
        adapter.setJourneys(journeys, !journeySearch.isDeparture)
        if (scrollToTop) {
            requireBinding.resultList.smoothScrollToPosition(0)
        }
        // Asks the adapter to report visible rows once the list is attached; those reports come
        // back through onVisibleJourneys.
        adapter.reportVisibleAfterAttach(requireBinding.resultList)
        showResults()
    }

    private fun showEmptyResults() {
        state = State.RESULT_EMPTY
        showNoResults()
    }

    private fun openTermsAndConditions() {
        TCAndPPUpdateActivity.start(activity)
    }

    override fun onShowMore() {
        // Adds a later step and searches with forward set to false; unlike runSearch, earlier
        // steps are kept.
        journeySearch.incrementLaterSteps()
        runSearchWith(false)
    }

    override fun onVisibleJourneys(journeys: List<Journey>) {
        stationBoardViewModel.refreshJourneysViewed(journeys)
    }

    override fun onShowLess() {
        // Adds an earlier step and searches with forward set to true.
        journeySearch.incrementEarlierSteps()
        runSearchWith(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears items added by others first, so only this fragment's menu is shown.
        menu.clear()
        inflater.inflate(R.menu.station_board_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Only clear-all is handled here, as a full reset with a UI refresh; other items go to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var result = true
        val id = item.itemId
        if (id == R.id.action_clear_all) {
            resetSearch(true)
        } else {
            result = super.onOptionsItemSelected(item)
        }
        return result
    }

    /**
     * The host must implement NavigationListener; otherwise attaching fails right away with a
     * ClassCastException naming the context.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        navigationListener = try {
            context as NavigationListener
        } catch (ignored: ClassCastException) {
            throw ClassCastException("$context must implement OnNavigationListener")
        }
    }


    override fun onResume() {
        super.onResume()
        // Highlights the journey whose details were just viewed and clears the highlight after
        // 1200 ms.
        if (pendingStationId != INVALID_ID) {
            adapter.selectJourney(pendingStationId)
            pendingStationId = INVALID_ID
            requireView().postDelayed({ adapter.clearSelection() }, 1200)
        }
        if (pendingSearch != null) {
            // The old criteria and filters are reset without redrawing, because refreshUi runs
            // after the pending search is swapped in.
            resetSearch(false)
            journeySearch = pendingSearch!!
            refreshUi()
            pendingSearch = null
            if (journeySearch.hasRoute()) {
                showResultsOnResume = true
                runSearch()
            }
        }
    }

    /**
     * Returns to the IDLE form: filters and criteria are reset in place, the list is emptied and
     * both flags are cleared, so edits stop searching until the search button is pressed again.
     */
    private fun resetSearch(updateUi: Boolean) {
        filterOptions?.reset()
        journeySearch.reset()
        requireBinding.searchButton.visibility = View.VISIBLE
        requireBinding.aboutTimetableLink.visibility = View.VISIBLE
        requireBinding.resultContainer.visibility = View.GONE
        requireBinding.resultList.visibility = View.GONE
        adapter.setJourneys(emptyList(), !journeySearch.isDeparture)
        requireBinding.noTrains.root.visibility = View.GONE
        state = State.IDLE
        showResultsOnResume = false
        resultsReady = false
        if (updateUi) {
            refreshUi()
        }
    }

    /**
     * Changes no views, so it can be called before the view exists; the search is applied in the
     * next onResume. Without a departure the SearchParams default time stays.
     */
    fun setPendingSearch(station: Station?, departure: LocalDateTime?) {
        pendingSearch = SearchParams()
        pendingSearch!!.setRoute(station)
        if (departure != null) {
            pendingSearch!!.setDateTime(LocalDateTime.from(departure))
        }
    }

    private fun onFilterClicked() {
        // With results already shown, searches again before opening the filter screen.
        if (showResultsOnResume && resultsReady) {
            runSearch()
        }
        openFilterOptions()
    }

    private fun openUrl(@StringRes messageResId: Int) {
        // The string resource's text is used as the URI opened with ACTION_VIEW.
        val urlString = getString(messageResId)

        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urlString)))
    }

    private fun getRouteLabel(searchType: Int): String {
        // Departure gets the departure label; any other value gets the arrival label.
        return if (searchType == SEARCH_TYPE_DEPARTURE) {
            getString(R.string.home_departure)
        } else getString(R.string.home_arrival)
    }

    /**
     * Shared by the filter-screen result and the toggle sheets; the search runs again only after
     * the user has searched.
     */
    private fun applyFilterOptions() {
        journeySearch.applyFilters(filterOptions)
        onSearchResultsReady()
    }

    /**
     * Redraws the station name, header, origin label and filter tags from the current criteria
     * without searching.
     */
    private fun refreshUi() {
        requireBinding.station.text = journeySearch.routeName
        updateRouteTitle()
        updateOriginLabel()
        requireBinding.filterTagsView.bindFilters(filterOptions)
    }

    private fun bookmarkJourney(j: Journey) {
        // Journeys without a departure or arrival time cannot be bookmarked and show an error
        // dialog instead.
        if (j.getDepartureTime() != null && j.getArrivalTime() != null) {
            selectedJourney = j

            stationBoardViewModel.addJourneyToTrip(j)
        } else {
            val title: String = getString(R.string.details_bookmark_error_title)
            val body: String = getString(R.string.details_bookmark_error_body)
            showErrorDialog(title, body)
        }
    }

    private fun showErrorDialog(title: String, body: String) {
        SimpleDialog.newInstance(
            title,
            body,
            getString(R.string.general_button_confirm),
            true
        ).show(childFragmentManager, "error-dialog")
    }

    private fun showMultiTripToast() {
        val title: String = getString(R.string.toast_bookmark_multitrips)
        // With no trip id, dismissing the toast navigates to the trips list.
        showAddToTripToast(title, null)
    }

    private fun showSingleTripToast(tripId: String?, tripName: String?) {
        val mask: String = getString(R.string.toast_bookmark_singletrip)
        // String.format places tripName into the mask and writes "null" if it is null.
        val title = String.format(mask, tripName)
        showAddToTripToast(title, tripId)
    }

    private fun showAddToTripToast(messageText: String, tripId: String?) {
        stationBoardViewModel.trackEvent("Stations_AddMyTrip")
        // Does nothing when the fragment is not attached to an activity; the event is tracked
        // either way.
        activity?.let { hostActivity ->
            requireView().findViewById<GenericToast>(R.id.toastNotification).apply {
                setText(messageText)
                setActionText(getString(R.string.toast_general_viewaction))
                listener = object : GenericToast.DismissListener {
                    override fun onDismiss() {
                        // A known trip opens its screen; without one, the host navigates to
                        // MY_TRIPS, and navigationListener must be set.
                        if (tripId != null) {
                            TripActivity.startFromContext(hostActivity, tripId)
                        } else {
                            navigationListener!!.navigate(NavigationListener.Destination.MY_TRIPS, null)
                        }
                    }
                }
                showForShortTime()
            }
        }
    }

    private fun showSaveErrorDialog() {
        SimpleDialog.newInstance(
            getString(R.string.bookmark_general_error_title),
            getString(R.string.bookmark_general_error_body),
            getString(R.string.general_button_confirm),
            true
        ).show(childFragmentManager, "error-save-travel-dialog")
    }

    private fun showTimetableTooltip() {
        // The tooltip is anchored to the about-timetable link.
        TooltipPopup.show(
            requireContext(), requireBinding.aboutTimetableLink,
            R.layout.general_tooltip,
            true, true,
            text = requireContext().getString(R.string.general_home_timetable_tooltip_android),
            isFocusableAndOutOfTouch = true
        )
    }

    private fun showToggleOptions(optionType: ToggleOptionsSheet.OptionType) {
        // Ignore the request while the sheet is still on screen
        if (toggleOptionsSheet?.isDialogShowing == true) {
            return
        }
        // Dismisses the earlier sheet, which is no longer showing, before a new one replaces it.
        toggleOptionsSheet?.dismiss()
        // Created here so the sheet always has options to edit.
        if (filterOptions == null) {
            filterOptions = SearchOptions()
        }
        toggleOptionsSheet = ToggleOptionsSheet.create(filterOptions!!, optionType)
        toggleOptionsSheet!!.setListener(object : ToggleOptionsSheet.ToggleOptionsListener {
            override fun onValueChanged(enabled: Boolean) {
                // Writes the toggle into filterOptions and applies it, which searches again if a
                // search has already run.
                filterOptions?.let {
                    it.setOptionValue(optionType, enabled)
                    applyFilterOptions()
                }
            }
        })
        toggleOptionsSheet!!.show(childFragmentManager, "ToggleOptionsBottomSheetDialog")
    }

    private enum class State {
        IDLE,
        RESULT_AVAILABLE,
        RESULT_EMPTY
    }

    /**
     * Request codes tell the results apart in onActivityResult, so each value must stay unique.
     */
    companion object {
        // Marks that no journey details screen is waiting to be highlighted
        private const val INVALID_ID = "INVALID_ID"
        /**
         * Search type value for departure; every other value is treated as arrival.
         */
        private const val SEARCH_TYPE_DEPARTURE = 0
        private const val REQUEST_CODE_BOOKMARK_JOURNEY = 21
        private const val REQUEST_CODE_CHOOSE_TRIP_STATION_INVALID = 22
        private const val REQUEST_CODE_CREATE_TRIP = 23
        private const val REQUEST_CODE_START_FROM = 22001
        private const val REQUEST_CODE_FILTER_OPTIONS = 22005
        private const val REQUEST_CODE_DATE_TIME_PICKER = 23001
    }
}
