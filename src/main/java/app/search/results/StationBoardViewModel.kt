/*
 * Drives a station board screen: it runs timetable searches, checks the cached terms and privacy
 * policy versions, adds a chosen journey to a trip and refreshes journey prices. Every outcome is
 * reported through three live data fields plus a loading flag. Repository calls run on the IO
 * dispatcher inside viewModelScope, and results go back through postValue. The first onStart
 * starts the terms check, which goes on to the privacy policy check only when the terms version is
 * not newer. addJourneyToTrip keeps the journey in selectedJourney so the trip-loading callback
 * can save it later.
 */
package app.search.results

import android.annotation.SuppressLint
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.data.remote.DelegatingBookingRepository
import app.data.remote.DelegatingTicketRepository
import app.data.remote.JourneyRepository
import app.di.journeys.JourneySaver
import app.di.journeys.LocaleProvider
import app.di.journeys.TripsLoader
import app.network.graphql.NetworkUtils.NetworkState
import app.preferences.GeneralPreferences
import app.providers.DispatcherProvider
import app.terms.TermsVersionStore
import app.travel.Journey
import app.trip.rules.PassTypeChecks
import app.ui.SingleLiveEvent
import app.ui2.LocalBroadcaster
import app.ui2.Logger
import app.ui2.ProviderPreferences
import app.ui2.Resource
import app.ui2.Status
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import eu.interrail.tortevia.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import login.config.AppConfig
import nl.obrorex.eurail.data.source.models.Announcement

class StationBoardViewModel(
    private val pagesRepository: DelegatingBookingRepository,
    private val termsAndConditionManager: TermsVersionStore,
    private val generalPreferencesManager: GeneralPreferences,
    private val timetableRepository: JourneyRepository,
    private val tripRepository: DelegatingTicketRepository,
    private val analyticsService: AnalyticsTracker,
    private val saveJourneyUseCase: JourneySaver,
    private val selectTripUseCase: TripsLoader,
    private val updateJourneyPriceUseCase: LocaleProvider,
    private val dispatcherProvider: DispatcherProvider,
    private val localStringBroadcaster: LocalBroadcaster,
    private val variantConfigs: AppConfig,
    private val passManager: ProviderPreferences
) : ViewModel() {

    /**
     * Guards onStart so the version checks run once per ViewModel instance, while the tooltip
     * check runs on every start.
     */
    private var initialized = false

    val journeysState = SingleLiveEvent<JourneysState>()
    val eventState = SingleLiveEvent<StationBoardEvent>()
    val priceState = SingleLiveEvent<JourneyPriceState>()
    /**
     * Shared by search, saveJourney and the added-to-trip notification; each path that sets it
     * true posts false again on both success and error.
     */
    val loadingHolder: LoadingHolder = object : LoadingHolder() {
        override val loadingState = MutableLiveData(false)
    }

    /**
     * Set by addJourneyToTrip and read in the onSingleTrip callback; checkNotNull throws if it is
     * null when that callback runs.
     */
    private var selectedJourney: Journey? = null

    /**
     * The tooltip is posted 3000 ms after start; showAboutTimetableInfo checks the flag again
     * because several starts within the delay can each launch a coroutine.
     */
    private fun showAboutTimetableInfoIfNeeded() {
        if (!generalPreferencesManager.isAboutTimetableTooltipViewed()) {
            viewModelScope.launch {
                delay(3000)
                showAboutTimetableInfo()
            }
        }
    }

    private fun showTripAddedNotification(tripId: String) {
        viewModelScope.launch {
            try {
                // CACHE_ONLY reads the trip from the AppSync cache without a network request; any
                // failure goes to the catch below.
                val trip = withContext(dispatcherProvider.io) {
                    tripRepository.getTravelPass(AppSyncResponseFetchers.CACHE_ONLY, tripId).await()
                }
                eventState.postValue(
                    StationBoardEvent.ShowAddedToTripNotification(
                        trip.id,
                        trip.name
                    )
                )
            } catch (e: Throwable) {
                // The notification is skipped when the trip can't be loaded
            }
            // Runs after both success and failure, ending the loading that saveJourney started for
            // the single-trip case.
            loadingHolder.loadingState.postValue(false)
        }
    }

    private fun showAboutTimetableInfo() {
        if (!generalPreferencesManager.isAboutTimetableTooltipViewed()) {
            eventState.postValue(StationBoardEvent.ShowAboutTimetableInfo)
            // Storing the flag here keeps the tooltip from being posted again on later starts.
            generalPreferencesManager.setAboutTimetableTooltipViewed()
        }
    }

    /**
     * A newer terms version asks for an app update and stops there; otherwise the privacy policy
     * is checked. Example: page version "5" against stored 4 posts ShowAppUpdate, while "4"
     * against 4 calls checkPpVersion. toInt throws on a non-numeric version, which the catch in
     * checkTcVersion logs.
     */
    private fun handleTermsPage(page: Announcement) {
        if (page.version.toInt() > termsAndConditionManager.getTermsVersion()) {
            eventState.postValue(StationBoardEvent.ShowAppUpdate)
        } else {
            checkPpVersion()
        }
    }

    /**
     * Broadcasts the journey uuid under these two names so listeners outside this ViewModel can
     * refresh that journey's indicative price.
     */
    private fun refreshIndicativePrice(uuid: String) {
        localStringBroadcaster.broadcast(
            uuid,
            "REFRESH_STATION_INDICATIVE_PRICE_EVENT",
            "REFRESH_INDICATIVE_PRICE_JOURNEY_ID"
        )
    }

    /**
     * Reads the cached privacy policy page and posts ShowAppUpdate only when its version is higher
     * than the stored one; errors, including a non-numeric version, are only logged.
     */
    private fun checkPpVersion() {
        viewModelScope.launch {
            try {
                val page = withContext(dispatcherProvider.io) {
                    pagesRepository.getAppPrivacyPolicyPage(AppSyncResponseFetchers.CACHE_ONLY).await()
                }
                if (page.version.toInt() > termsAndConditionManager.getPrivacyPolicyVersion()) {
                    eventState.postValue(StationBoardEvent.ShowAppUpdate)
                }
            } catch (e: Throwable) {
                Logger.errorWithThrowable("Couldn't get the PP page", e)
            }
        }
    }

    /**
     * Start of the version checks from onStart: it reads the cached terms page on IO and passes it
     * to handleTermsPage.
     */
    private fun checkTcVersion() {
        viewModelScope.launch {
            try {
                val page = withContext(dispatcherProvider.io) {
                    pagesRepository.getAppTermsPage(AppSyncResponseFetchers.CACHE_ONLY).await()
                }
                handleTermsPage(page)
            } catch (e: Throwable) {
                Logger.errorWithThrowable("Couldn't get the TC page", e)
            }
        }
    }

    /**
     * These three prompt methods set value directly, so they must be called on the main thread,
     * unlike the postValue calls elsewhere.
     */
    fun postLoginPrompt() {
        eventState.value = StationBoardEvent.ShowAccountPrompt
    }

    fun postSignupPrompt() {
        eventState.value = StationBoardEvent.ShowLoginPrompt
    }

    fun postAccountPrompt() {
        eventState.value = StationBoardEvent.ShowSignupPrompt
    }

    fun postPlannerBannerLink() {
        // An account-enabled config takes the first link text whatever the pass type; otherwise
        // the pass type chooses between the other two.
        @StringRes val messageRes = if (variantConfigs.isAccountEnabled) R.string.planner_banner_link_deu
        else if (passManager.isInterrail()) R.string.planner_banner_link_interrail
        else R.string.planner_banner_link_eurail
        eventState.postValue(StationBoardEvent.ShowMessage(messageRes))
    }

    @SuppressLint("CheckResult")
    fun addJourneyToTrip(journey: Journey) {
        // Kept in a field so the callback reads it when it runs; a later addJourneyToTrip before
        // then replaces it.
        selectedJourney = journey
        selectTripUseCase.loadTrips(object : TripsLoader.LoadCallback {
            override fun onEmpty() {
                // No trips yet: asks for a create-trip dialog, with the flag set so the journey is
                // saved after creation.
                eventState.postValue(StationBoardEvent.ShowCreateTripDialog(true))
            }

            override fun onSingleTrip(tripId: String) {
                // With exactly one trip the journey is saved straight into it, with no dialog.
                saveJourney(checkNotNull(selectedJourney), listOf(tripId))
            }

            override fun onMultipleTrips() {
                eventState.postValue(StationBoardEvent.ShowEmptyTrips)
            }

            override fun onError() {}
        })
    }

    /**
     * Needs at least one trip id, because the single-trip success path reads tripIds[0]. Example:
     * ["a","b"] ends loading and posts ShowTermsUpdate, while ["a"] loads trip a from the cache to
     * show its name.
     */
    fun saveJourney(journey: Journey, tripIds: List<String>) {
        loadingHolder.loadingState.postValue(true)
        saveJourneyUseCase.saveJourneys(journey, tripIds, object : JourneySaver.SaveCallback {
            override fun onError() {
                loadingHolder.loadingState.postValue(false)
                eventState.postValue(StationBoardEvent.ShowDialogCancelled)
            }

            override fun onSuccess() {
                if (tripIds.size > 1) {
                    loadingHolder.loadingState.postValue(false)
                    eventState.postValue(StationBoardEvent.ShowTermsUpdate)
                } else {
                    showTripAddedNotification(tripIds[0])
                }
            }
        })
    }

    private fun resetSearch(@Suppress("UNUSED_PARAMETER") searchRequest: SearchParams) {

    }

    /**
     * Loading is set true before the IO search and false after either outcome; on an error nothing
     * is posted to journeysState and the failure is only logged.
     */
    fun search(searchRequest: SearchParams, scrollToTop: Boolean) {
        analyticsService.trackEvent("Stations_Search")
        resetSearch(searchRequest)

        viewModelScope.launch {
            loadingHolder.loadingState.postValue(true)
            try {
                val journeys = withContext(dispatcherProvider.io) {
                    timetableRepository.searchByCriteria(searchRequest).await()
                }
                // An empty list gives NoJourneys; otherwise the list is posted together with the
                // scroll flag.
                journeysState.postValue(
                    if (journeys.isEmpty()) JourneysState.NoJourneys
                    else JourneysState.ShowJourneys(journeys, scrollToTop)
                )
            } catch (t: Throwable) {
                Logger.errorWithThrowable("Error parsing timetable station search results", t)
            }
            loadingHolder.loadingState.postValue(false)
        }
    }

    fun trackEvent(eventName: String) {
        analyticsService.trackEvent(eventName)
    }

    fun onStart() {
        if (!initialized) {
            checkTcVersion()
            initialized = true
        }
        showAboutTimetableInfoIfNeeded()
    }

    /**
     * Every network change refreshes the prices of the given journeys, but ConnectionRestored is
     * posted only for CONNECTED.
     */
    fun onNetworkChanged(networkState: NetworkState, journeyList: List<Journey>) {
        if (networkState == NetworkState.CONNECTED) {
            eventState.postValue(StationBoardEvent.ConnectionRestored)
        }
        refreshJourneysViewed(journeyList)
    }

    fun refreshJourneysViewed(journeys: List<Journey>) {
        // Launches one child coroutine per eligible journey so their prices update concurrently;
        // each journey is posted once as loading and again after updateJourneyPrice returns.
        viewModelScope.launch {
            for (journey in journeys) {
                val status = journey.reservationPrice.status
                val journeyLegs = journey.journeyLegs

                // Only journeys whose price is neither loading nor loaded, that have a redeemable
                // non-nominal pass leg, and that have not departed get a new price.
                val pastJourney =
                    (status != Status.LOADING && status != Status.SUCCESS) && PassTypeChecks.hasRedeemableNotNominal(
                        journeyLegs
                    ) && !journey.hasDeparted()
                if (pastJourney) {
                    launch {
                        // Setting Loading first makes a repeated refresh skip this journey while
                        // its update runs, since the eligibility check excludes LOADING.
                        journey.reservationPrice = Resource.Loading()
                        priceState.postValue(JourneyPriceState.UpdateJourneyPrice(journey))
                        updateJourneyPriceUseCase.updateJourneyPrice(journey)
                        // The second post needs hasRedeemablePass on the legs, while the broadcast
                        // is sent for every refreshed journey.
                        withContext(dispatcherProvider.main()) {
                            if (PassTypeChecks.hasRedeemablePass(journeyLegs)) {
                                priceState.postValue(JourneyPriceState.UpdateJourneyPrice(journey))
                            }
                            refreshIndicativePrice(journey.uuid)
                        }
                    }
                }
            }
        }
    }

    fun postCloseDialog() {
        eventState.value = StationBoardEvent.ShowRefreshPrompt
    }

    /**
     * NoJourneys stands for an empty result, not an error; failed searches post neither state.
     */
    sealed class JourneysState {
        data class ShowJourneys(
            val journeys: List<Journey>,
            val shouldScrollToTop: Boolean
        ) : JourneysState()

        object NoJourneys : JourneysState()
    }

    sealed class JourneyPriceState {
        data class UpdateJourneyPrice(val journey: Journey) : JourneyPriceState()
    }

    /**
     * One-off UI commands posted to eventState; the screen decides how each is shown.
     */
    sealed class StationBoardEvent {
        object ConnectionRestored : StationBoardEvent()
        object ShowAboutTimetableInfo : StationBoardEvent()
        object ShowDialogCancelled : StationBoardEvent()
        object ShowTermsUpdate : StationBoardEvent()
        data class ShowAddedToTripNotification(val tripId: String, val tripName: String) :
            StationBoardEvent()

        object ShowEmptyTrips : StationBoardEvent()
        data class ShowCreateTripDialog(val saveAfterCreation: Boolean) : StationBoardEvent()
        /**
         * ShowMessage is a plain class, so two instances with the same resource are not equal,
         * unlike the data classes here.
         */
        class ShowMessage(@StringRes val messageRes: Int) : StationBoardEvent()
        object ShowRefreshPrompt : StationBoardEvent()
        object ShowAccountPrompt : StationBoardEvent()
        object ShowLoginPrompt : StationBoardEvent()
        object ShowSignupPrompt : StationBoardEvent()
        object ShowAppUpdate : StationBoardEvent()
    }

    /**
     * Lets the instance above supply its own MutableLiveData, which starts at false.
     */
    abstract class LoadingHolder {
        abstract val loadingState: MutableLiveData<Boolean>
    }
}
