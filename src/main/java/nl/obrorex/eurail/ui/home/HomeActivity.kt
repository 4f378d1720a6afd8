/*
 * Hosts the main screen's bottom-navigation tabs and sends every request to show one through
 * showTab, which keeps one fragment object per tab and swaps them in content_frame by detaching
 * and attaching. Requests come from menu taps, from intent extras read in openIntent (on first
 * creation and in onNewIntent), and from the companion's start and navigate helpers, which reuse a
 * running instance through CLEAR_TOP and SINGLE_TOP. currentTab is the shared state: it stops
 * repeated selections and decides whether a first start falls back to my trips. The view model's
 * essential actions can divert to the force-update, time-zone or survey screens, and a data URI
 * imports a shared trip or journey.
 */
package nl.obrorex.eurail.ui.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsTracker
import app.data.remote.JourneyRepository
import app.di.journeys.JourneyDeleter
import app.home.ui.MainTab
import app.home.ui.SurveyDialog
import app.home2.HomeViewModel
import app.network.graphql.NetworkUtils
import app.networkchange.NetworkChangeViewModel
import app.networkchange.NetworkChangeViewModelFactory
import app.preferences.GeneralPreferences
import app.resources.BaseActivity
import app.resources.NavigationListener
import app.resources.NavigationListener.Destination
import nl.obrorex.eurail.ui.mypass.redeem.mobileorpaperpass.ActivationChoosePassTypeActivity
import app.timezone.SyncThrottle
import app.ui.binding.ActivityHomeBinding
import dagger.Lazy
import eu.interrail.tortevia.R
import nl.obrorex.eurail.ui.blocking.timesettings.TimeZoneIssueActivity
import nl.obrorex.eurail.ui.blocking.update.ForceUpdateActivity
import travel.TripGroup
import travel.TripManager
import app.mapper.TripJourneyMapper
import app.travel.Journey
import nl.obrorex.eurail.ui.pelravan.searchdetails.SearchDetailsViewModel
import nl.obrorex.eurail.ui.pelravan.searchdetails.SearchMultiDetailsActivity
import nl.obrorex.eurail.ui.mytrip.main.TripActivity
import ui.dialogs.DialogCallback
import ui.dialogs.ImportTripDialog

/**
 * The main screen: a bottom navigation over the planner, the station board, my trips, my pass and
 * the More menu. Other screens open it on a destination (see the companion).
 */
class HomeActivity : BaseActivity(), NavigationListener {

    /**
     * Each of these must be assigned before its first use; reading a lateinit property before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var analyticsTracker: AnalyticsTracker
    lateinit var networkChangeViewModelFactory: NetworkChangeViewModelFactory
    lateinit var homeViewModelFactory: HomeViewModel.HomeViewModelFactory
    lateinit var syncThrottle: SyncThrottle
    /**
     * One fragment object per tab, kept for the activity's life; showTab attaches the same object
     * again rather than creating a new one.
     */
    lateinit var moreFragment: Fragment
    /**
     * dagger.Lazy builds the pass tab's fragment on the first get() and returns that same object
     * afterwards, so it is not built until my pass or show ticket is first shown.
     */
    lateinit var norraLioFragmentLazy: Lazy<out Fragment>
    lateinit var tripOverviewFragment: Fragment
    lateinit var networkUtils: NetworkUtils
    lateinit var generalPreferences: GeneralPreferences
    lateinit var journeyDeleter: JourneyDeleter
    lateinit var tripManager: TripManager
    lateinit var stationBoardFragment: Fragment
    lateinit var journeyRepository: JourneyRepository
    lateinit var pelraVanFragment: Fragment

    /**
     * Created on first access through the factory, so homeViewModelFactory must be set before
     * onCreate reads viewModel.
     */
    private val viewModel: HomeViewModel by viewModels { homeViewModelFactory }
    /** Activity-scoped: the tabs' activityViewModels() find this one, made by the injected factory. */
    private val networkChangeViewModel: NetworkChangeViewModel by viewModels { networkChangeViewModelFactory }

    private lateinit var binding: ActivityHomeBinding

    /**
     * NONE until the first showTab; openIntent relies on that to show my trips only when no tab
     * has been chosen yet.
     */
    private var currentTab = MainTab.NONE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The menu is inflated before the listener is set, so tabOf and itemOf have real items to
        // match.
        binding.bottomNavigation.inflateMenu(R.menu.home_bottom_navigation)
        // Reselecting the tab already shown does nothing, and returning true lets the tapped item
        // show as selected.
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            if (tabOf(item.itemId) != currentTab) showTab(tabOf(item.itemId), null)
            true
        }
        networkChangeViewModel.checkLoginNetwork()
        observeViewModel()
        // A recreated activity skips this, so the launching intent's destination and link are not
        // handled a second time.
        if (savedInstanceState == null) openIntent(intent)
        viewModel.startEssentialActions()
    }

    /**
     * Because the companion adds SINGLE_TOP and CLEAR_TOP, a running instance receives later
     * requests here instead of a new activity being created.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let { openIntent(it) }
    }

    /**
     * Each observer acts only on true; a later false does not close a screen that was already
     * opened.
     */
    private fun observeViewModel() {
        viewModel.getEssentialActions().isForceUpdateRequired().observe(this) { required ->
            if (required) ForceUpdateActivity.start(this)
        }
        viewModel.getEssentialActions().showSurveyPopup().observe(this) { show ->
            if (show) showSurvey()
        }
        viewModel.getEssentialActions().isAutomaticTimezone().observe(this) { timezoneOff ->
            if (timezoneOff) TimeZoneIssueActivity.start(this)
        }
    }

    /**
     * A destination extra (by value or, from the start screen, by name) opens its tab; otherwise
     * the last tab stays, or my trips on a first start.
     */
    private fun openIntent(intent: Intent) {
        // The Destination extra is used first; otherwise the string extra is matched by enum name,
        // and an unknown name gives null instead of throwing the way valueOf would.
        val destination = intent.getSerializableExtra(EXTRA_DESTINATION) as? Destination
            ?: intent.getStringExtra(EXTRA_REQUEST_SCREEN)?.let { name -> Destination.values().firstOrNull { it.name == name } }
        when {
            destination != null -> navigate(destination, intent.getBundleExtra(EXTRA_ARGUMENTS))
            currentTab == MainTab.NONE -> showTab(MainTab.MY_TRIP, null)
        }
        // The link is handled after, and independently of, the tab choice above.
        intent.data?.let { importSharedTrip(it) }
    }

    /**
     * A shared trip's link (.../share/trip?id=...): the trip is fetched (TripManager), the user is
     * asked (ImportTripDialog), and on yes it becomes a new trip of that name with its journeys
     * (JourneyDeleter) and opens.
     */
    private fun importSharedTrip(uri: Uri) {
        // A link without an id is ignored. For example, .../share/journey?id=abc goes to
        // importSharedJourney("abc"), and any last segment other than journey or trip stops here.
        val id = uri.getQueryParameter("id") ?: return
        if (uri.lastPathSegment == "journey") return importSharedJourney(id)
        if (uri.lastPathSegment != "trip") return
        tripManager.loadTripGroup(id, object : TripManager.TripGroupCallback {
            override fun onSuccess(tripGroup: TripGroup) = askToImport(tripGroup)
            override fun onError() = showErrorDialog()
        })
    }

    /**
     * A shared journey's link (.../share/journey?id=..., as the travel details share it): the
     * journey is fetched (TripManager.loadTrip), kept as the selected journey of the journey
     * repository and shown on the journey details (SearchSource.IMPORT_JOURNEY reads it there).
     */
    private fun importSharedJourney(id: String) {
        tripManager.loadTrip(id, object : TripManager.TripCallback {
            override fun onSuccess(journey: Journey) {
                journeyRepository.setSelectedJourney(journey)
                SearchMultiDetailsActivity.launch(this@HomeActivity, SearchDetailsViewModel.SearchSource.IMPORT_JOURNEY, journey.uuid, true)
            }
            override fun onError() = showErrorDialog()
        })
    }

    private fun askToImport(tripGroup: TripGroup) {
        // A group without a name is imported under an empty name; indexOf("") is 0, so the
        // highlighted range is then 0 to 0.
        val name = tripGroup.name ?: ""
        val description = getString(R.string.import_trip_description, name)
        val start = description.indexOf(name)
        // The highlight covers the name inside the description: for a description "Import Rome?"
        // and the name "Rome" the range is 7 to 11, and a name that does not appear gives -1 to
        // -1.
        val dialog = ImportTripDialog.newInstance(getString(R.string.import_trip_title), description, start, if (start < 0) -1 else start + name.length) as ImportTripDialog
        dialog.setActionListener(object : DialogCallback {
            override fun onConfirm() {
                // Each travel is mapped with a new TripJourneyMapper; a null travels list imports
                // a trip with no journeys.
                val journeys = tripGroup.travels.orEmpty().map { TripJourneyMapper().toModel(it) }
                // runOnUiThread moves both answers onto the main thread before they start an
                // activity or show a dialog.
                journeyDeleter.deleteJourney(name, journeys, object : JourneyDeleter.DeleteCallback {
                    override fun onSuccess(orderNumber: String) = runOnUiThread { TripActivity.startFromContext(this@HomeActivity, orderNumber) }
                    override fun onError() = runOnUiThread { showErrorDialog() }
                })
            }

            // Cancelling keeps nothing, and the fetched group is dropped.
            override fun onCancel() = Unit
        })
        dialog.show(supportFragmentManager, "import-trip")
    }

    /** Screens the shown tab starts from this activity answer here; the tab gets the answer. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.findFragmentById(R.id.content_frame)?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * TRAINS_TIME and START_TRAIN_PLANNER both open the planner. SELECTPASSORPAPERPASS shows my
     * pass first and then starts the pass-type chooser above it. SURVEY leaves the current tab
     * unchanged.
     */
    override fun navigate(destination: Destination, argument: Bundle?) {
        when (destination) {
            Destination.TRAINS_TIME, Destination.START_TRAIN_PLANNER -> showTab(MainTab.TRAVEL_PLANNER, argument)
            Destination.STATION_BOARD -> showTab(MainTab.STATION_BOARD, argument)
            Destination.MY_TRIPS -> showTab(MainTab.MY_TRIP, argument)
            Destination.SHOW_TICKET -> showTab(MainTab.SHOW_TICKET, argument)
            Destination.MY_PASS -> showTab(MainTab.MY_PASS, argument)
            Destination.SELECTPASSORPAPERPASS -> showTab(MainTab.MY_PASS, argument).also { ActivationChoosePassTypeActivity.start(this) }
            Destination.MORE -> showTab(MainTab.MORE, argument)
            Destination.SURVEY -> showSurvey()
        }
    }

    /**
     * The tag check keeps a second survey dialog from opening when the view model and a SURVEY
     * destination both ask for one.
     */
    private fun showSurvey() {
        if (supportFragmentManager.findFragmentByTag("survey") == null) {
            SurveyDialog.createInstance().show(supportFragmentManager, "survey")
        }
    }

    /**
     * An id that matches no item gives NONE, and showTab returns at once for NONE.
     */
    private fun tabOf(itemId: Int): MainTab = when (itemId) {
        R.id.home_tab_planner -> MainTab.TRAVEL_PLANNER
        R.id.home_tab_station_board -> MainTab.STATION_BOARD
        R.id.home_tab_my_trips -> MainTab.MY_TRIP
        R.id.home_tab_my_pass -> MainTab.MY_PASS
        R.id.home_tab_more -> MainTab.MORE
        else -> MainTab.NONE
    }

    /**
     * SHOW_TICKET has no item of its own and selects the my pass item, because both tabs show the
     * same fragment.
     */
    private fun itemOf(tab: MainTab): Int = when (tab) {
        MainTab.TRAVEL_PLANNER -> R.id.home_tab_planner
        MainTab.STATION_BOARD -> R.id.home_tab_station_board
        MainTab.MY_TRIP -> R.id.home_tab_my_trips
        MainTab.SHOW_TICKET, MainTab.MY_PASS -> R.id.home_tab_my_pass
        MainTab.MORE -> R.id.home_tab_more
        MainTab.NONE -> 0
    }

    private fun showTab(tab: MainTab, argument: Bundle?) {
        val fragment: Fragment = when (tab) {
            MainTab.TRAVEL_PLANNER -> pelraVanFragment
            MainTab.STATION_BOARD -> stationBoardFragment
            MainTab.MY_TRIP -> tripOverviewFragment
            MainTab.SHOW_TICKET, MainTab.MY_PASS -> norraLioFragmentLazy.get()
            MainTab.MORE -> moreFragment
            MainTab.NONE -> return
        }
        // Arguments can only be handed to a fragment that is not yet added.
        if (argument != null && !fragment.isAdded) fragment.arguments = argument
        currentTab = tab
        // The tab objects are kept: the shown one is detached (its view models live on), the next attached or added.
        val shown = supportFragmentManager.findFragmentById(R.id.content_frame)
        // Nothing is added to the back stack, so Back leaves the screen rather than returning to
        // the previous tab. commitNow applies the swap at once, so the next findFragmentById
        // already sees the new tab.
        if (shown !== fragment) supportFragmentManager.beginTransaction().apply {
            shown?.let { detach(it) }
            if (fragment.isDetached) attach(fragment) else add(R.id.content_frame, fragment)
        }.commitNow()
        // Setting selectedItemId fires the item listener, which compares tabOf with the currentTab
        // already set above and returns without calling showTab again, so there is no loop.
        if (binding.bottomNavigation.selectedItemId != itemOf(tab)) binding.bottomNavigation.selectedItemId = itemOf(tab)
    }

    companion object navigator {
        private const val EXTRA_DESTINATION = "EXTRA_DESTINATION"
        private const val EXTRA_ARGUMENTS = "EXTRA_ARGUMENTS"
        private const val EXTRA_REQUEST_SCREEN = "EXTRA_REQUEST_SCREEN"

        /**
         * CLEAR_TOP with SINGLE_TOP closes any screens above a running HomeActivity and passes it
         * the intent through onNewIntent instead of recreating it.
         */
        private fun intentOf(context: Context) =
            Intent(context, HomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, destination: Destination? = null, argument: Bundle? = null) {
            context.startActivity(intentOf(context).apply {
                destination?.let { putExtra(EXTRA_DESTINATION, it) }
                argument?.let { putExtra(EXTRA_ARGUMENTS, it) }
            })
        }

        /** The extras come from the start screen's intent (its requested screen and object). */
        @JvmStatic
        fun startWithBundle(context: Context, bundle: Bundle) {
            // The bundle's keys must match the extras openIntent reads; for example,
            // EXTRA_REQUEST_SCREEN holding "MY_PASS" opens the pass tab.
            context.startActivity(intentOf(context).putExtras(bundle))
        }

        @JvmStatic
        fun startWithUri(context: Context, uri: Uri) {
            // The data URI is picked up by openIntent, which passes it on to the shared-trip
            // import.
            context.startActivity(intentOf(context).setData(uri))
        }

        /**
         * startWithDestination, launch and open all delegate to start and differ only in their
         * names and default arguments.
         */
        @JvmStatic
        fun startWithDestination(context: Context, destination: Destination, argument: Bundle?) =
            start(context, destination, argument)

        @JvmStatic
        fun launch(context: Context, destination: Destination, argument: Bundle?) =
            start(context, destination, argument)

        @JvmStatic
        fun open(context: Context, destination: Destination) = start(context, destination)

        /** Inside the main screen the tab changes in place; from elsewhere the main screen opens. */
        @JvmStatic
        fun navigate(activity: Activity, destination: Destination, argument: Bundle?) {
            if (activity is HomeActivity) activity.navigate(destination, argument)
            else start(activity, destination, argument)
        }

        /**
         * Same as navigate, under a second name.
         */
        @JvmStatic
        fun navigateTo(activity: Activity, destination: Destination, argument: Bundle?) =
            navigate(activity, destination, argument)

        /** A confirmed home action is tracked under its label. */
        @JvmStatic
        fun onActionConfirmed(activity: HomeActivity, label: String, items: List<*>) {
            activity.analyticsTracker.trackEvent(label)
        }
    }
}
