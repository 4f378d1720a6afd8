/*
 * Backs the journey planner screen: it runs timetable searches on the IO dispatcher and publishes
 * results, a loading flag and a search status through LiveData. After each search it requests
 * reservation prices per journey and reports them through price events and a local broadcast. It
 * also saves journeys into trips through callback-based loaders. On the first screen show it
 * checks the cached terms version and then, only if that is not newer, the privacy policy version.
 * One-shot UI actions go out through SingleLiveEvent streams, so each is delivered once.
 */
package app.pelravan

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import eu.interrail.tortevia.R
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import app.data.remote.DelegatingBookingRepository
import app.data.remote.DelegatingTicketRepository
import app.data.remote.JourneyRepository
import app.bravito.HafasException
import app.analytics.AnalyticsTracker
import app.analytics.SearchParams
import app.di.journeys.JourneySaver
import app.di.journeys.LocaleProvider
import app.di.journeys.TripsLoader
import app.network.graphql.NetworkUtils
import app.preferences.GeneralPreferences
import app.providers.DispatcherProvider
import app.searchoptions.MinChangeFormatter
import app.terms.TermsVersionStore
import app.travel.Journey
import app.travel.SearchFilters
import app.trip.rules.hasRedeemableNotNominal
import app.trip.rules.hasRedeemablePass
import app.ui.SingleLiveEvent
import app.ui2.LocalBroadcaster
import app.ui2.Logger
import app.ui2.ProviderPreferences
import app.ui2.Resource
import app.ui2.Status
import login.config.AppConfig
import nl.obrorex.eurail.data.source.models.Announcement

/**
 * All collaborators come in through the constructor; the class builds no repositories itself and
 * keeps its mutable state in a few fields and LiveData holders below.
 */
class PlannerViewModel(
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
    private val searchFilterOptionsUsecase: MinChangeFormatter,
    private val localStringBroadcaster: LocalBroadcaster,
    private val passManager: ProviderPreferences,
    private val variantConfigs: AppConfig,
) : ViewModel() {

    /**
     * One-shot commands for the screen, sent through the events stream; some are set synchronously
     * with value and others posted from callbacks or coroutines.
     */
    sealed class PlannerEvent {
        object ShowTermsAndConditions : PlannerEvent()
        object ShowSaveJourneyError : PlannerEvent()
        object ShowMultipleTripsDialog : PlannerEvent()
        data class ShowAddedToTripNotification(val tripId: String, val tripName: String) : PlannerEvent()
        object ShowSaveFailure : PlannerEvent()
        data class ShowCreateTripDialog(val saveAfterCreation: Boolean) : PlannerEvent()
        /**
         * bannerLink is a string resource id chosen in showPlannerBanner, not the link text
         * itself.
         */
        class ShowBannerLink(val bannerLink: Int) : PlannerEvent()
        object ShowTimetableHelp : PlannerEvent()
        object ShowFilterOptions : PlannerEvent()
        object ShowSortOptions : PlannerEvent()
        object ShowLoadingDialog : PlannerEvent()
        object ShowUpgradeDialog : PlannerEvent()
        /**
         * defaultIndex comes from indexOf on the options list, so it is -1 when the default value
         * is not among the options.
         */
        data class ShowTransfertimeDialog(val formattedItems: List<String>, val defaultIndex: Int) : PlannerEvent()
        /**
         * Carries the chosen option value taken from the options list, not the index the user
         * picked.
         */
        data class ChangeTransferTime(val changeTransferTime: Int) : PlannerEvent()
    }

    sealed class PriceEvent {
        data class UpdateJourneyPrice(val journey: Journey) : PriceEvent()
    }

    /**
     * Starts as IDLE in PlannerStateHolder; only search and searchEarlier change it, and
     * searchLater leaves it as it was.
     */
    enum class SearchStatus {
        IDLE,
        RESULT_AVAILABLE,
        RESULT_EMPTY
    }

    sealed class SearchResult {
        data class ShowJourneys(val journeys: List<Journey>) : SearchResult()
        /**
         * isNext is false for results from searchEarlier and true for results from searchLater.
         */
        data class ShowExtraJourneys(val journeys: List<Journey>, val isNext: Boolean) : SearchResult()
        object EmptyResult : SearchResult()
        object ErrorResult : SearchResult()
    }

    /**
     * Exposes mutable LiveData, so any holder of this object can post to the loading flag or
     * status, not just the view model.
     */
    abstract class PlannerState {
        abstract fun getLoadingState(): MutableLiveData<Boolean>
        abstract fun getSearchStatus(): MutableLiveData<SearchStatus>
    }

    /**
     * Written by saveJourney and read with !! inside the trips callback, so a second saveJourney
     * before the callback fires makes the later journey the one saved.
     */
    private var selectedJourney: Journey? = null

    /**
     * Created on the first getDefaultSearchRequest call; every later call returns that same
     * instance.
     */
    private val defaultSearchRequest = lazy { SearchFilters() }
    private val searchResults = SingleLiveEvent<SearchResult>()
    private val events = SingleLiveEvent<PlannerEvent>()
    private val journeyPriceEvents = SingleLiveEvent<PriceEvent>()
    private val plannerState: PlannerState = PlannerStateHolder()

    /**
     * Guards the terms and privacy policy check so it runs once per view model, not on every
     * onScreenShown.
     */
    private var versionChecked = false

    /**
     * coroutineScope suspends until every launched price job ends, so callers that call this
     * directly stay suspended until all prices are back, while search wraps it in its own launch
     * to avoid that.
     */
    private suspend fun loadReservationPrices(journeys: List<Journey>) {
        coroutineScope {
            journeys.forEach { journey ->
                val priceStatus = journey.reservationPrice.status
                val journeyLegs = journey.journeyLegs
                val isPriceLoading = priceStatus == Status.LOADING
                val isPriceLoaded = priceStatus == Status.SUCCESS
                val journeyHasRedeemablePassType = journeyLegs.hasRedeemableNotNominal()
                val isJourneyInThePast = journey.hasDeparted()

                // Fetches a price only when none is loading or loaded, the legs hold a redeemable
                // non-nominal pass, and hasDeparted() is false. Repeated calls, such as from
                // handleNetworkChange, skip journeys already being priced.
                if (!isPriceLoading &&
                    !isPriceLoaded &&
                    journeyHasRedeemablePassType &&
                    !isJourneyInThePast
                ) {
                    // Marking the price as Loading before the request makes later calls, such as
                    // from handleNetworkChange, skip this journey while it is in flight; the first
                    // update uses value, so it needs the main thread that viewModelScope runs on.
                    launch {
                        journey.reservationPrice = Resource.Loading()
                        journeyPriceEvents.value = PriceEvent.UpdateJourneyPrice(journey)
                        updateJourneyPriceUseCase.updateJourneyPrice(journey)
                        withContext(dispatcherProvider.main()) {
                            // The price event is posted only when the legs hold a redeemable pass,
                            // but the broadcast below is sent for every priced journey.
                            if (journeyLegs.hasRedeemablePass) {
                                journeyPriceEvents.postValue(PriceEvent.UpdateJourneyPrice(journey))
                            }
                            notifyRefreshPrice(journey.uuid)
                        }
                    }
                }
            }
        }
    }

    /**
     * Waits 3000 ms and then lets showTermsAndConditions check the viewed flag again, so a flag
     * set during the wait stops the event.
     */
    private fun showAboutTimetableInfoIfNeeded() {
        if (!generalPreferencesManager.isAboutTimetableTooltipViewed) {
            viewModelScope.launch {
                delay(3000)
                showTermsAndConditions()
            }
        }
    }

    /**
     * Final step of a single-trip save: it reads the trip from the AppSync cache only, and the
     * loading flag raised in saveJourneyToTrips is cleared whether or not the read succeeds.
     */
    private fun showAddedTripNotification(tripId: String) {
        viewModelScope.launch {
            try {
                val trip = withContext(dispatcherProvider.io) {
                    tripRepository.getTravelPass(AppSyncResponseFetchers.CACHE_ONLY, tripId).await()
                }
                events.postValue(PlannerEvent.ShowAddedToTripNotification(trip.id, trip.name))
            } catch (throwable: Throwable) {
                // Failures are ignored; the loading state is reset below
            }
            plannerState.getLoadingState().postValue(false)
        }
    }

    /**
     * Posts the event and then marks the tooltip as viewed, so a second call with the flag set
     * does nothing.
     */
    private fun showTermsAndConditions() {
        if (!generalPreferencesManager.isAboutTimetableTooltipViewed) {
            events.postValue(PlannerEvent.ShowTermsAndConditions)
            generalPreferencesManager.setAboutTimetableTooltipViewed()
        }
    }

    /**
     * Compares the page version, parsed with toInt, to the stored terms version; for example page
     * "3" against stored 2 shows the upgrade dialog and skips the privacy policy check, while "2"
     * against 2 goes on to it. A non-numeric version throws inside checkTcVersion's try and is
     * logged there.
     */
    private fun handleTcVersion(page: Announcement) {
        if (page.version.toInt() > termsAndConditionManager.getTermsVersion()) {
            events.postValue(PlannerEvent.ShowUpgradeDialog)
        } else {
            checkPpVersion()
        }
    }

    /**
     * Sends the journey uuid under a fixed action and extra key so receivers listening for that
     * action can refresh one journey's price.
     */
    private fun notifyRefreshPrice(journeyId: String) {
        localStringBroadcaster.broadcast(
            msg = journeyId,
            intentAction = "REFRESH_PLANNER_INDICATIVE_PRICE_EVENT",
            extraKey = "REFRESH_INDICATIVE_PRICE_JOURNEY_ID",
        )
    }

    /**
     * Same comparison as for terms, against the stored privacy policy version, read from cache
     * only; failures, including a non-numeric version, are logged and no dialog is shown.
     */
    private fun checkPpVersion() {
        viewModelScope.launch {
            try {
                val page = withContext(dispatcherProvider.io) {
                    pagesRepository.getAppPrivacyPolicyPage(AppSyncResponseFetchers.CACHE_ONLY).await()
                }

                if (page.version.toInt() > termsAndConditionManager.getPrivacyPolicyVersion()) {
                    events.postValue(PlannerEvent.ShowUpgradeDialog)
                }
            } catch (throwable: Throwable) {
                Logger.debugWithThrowable(throwable, "Couldn't get the PP page")
            }
        }
    }

    /**
     * Runs first in the version check chain; the privacy policy check happens only through
     * handleTcVersion.
     */
    private fun checkTcVersion() {
        viewModelScope.launch {
            try {
                val page = withContext(dispatcherProvider.io) {
                    pagesRepository.getAppTermsPage(AppSyncResponseFetchers.CACHE_ONLY).await()
                }
                handleTcVersion(page)
            } catch (throwable: Throwable) {
                Logger.debugWithThrowable(throwable, "Couldn't get the TC page")
            }
        }
    }

    fun showTimetableHelp() {
        events.value = PlannerEvent.ShowTimetableHelp
    }

    fun showFilterOptions() {
        events.value = PlannerEvent.ShowFilterOptions
    }

    fun showSortOptions() {
        events.value = PlannerEvent.ShowSortOptions
    }

    fun showLoadingDialog() {
        events.value = PlannerEvent.ShowLoadingDialog
    }

    /**
     * Each option is formatted in list order, so formattedItems and the options list share indices
     * and the dialog's picked index maps back through changeTransferTime.
     */
    fun showTransferTimeDialog() {
        val options = MinChangeFormatter.minChangeOptions
        val formattedItems = options.map { searchFilterOptionsUsecase.formatMinChange(it) }
        val currentIndex = options.indexOf(MinChangeFormatter.defaultMinChange)
        events.value = PlannerEvent.ShowTransfertimeDialog(formattedItems, currentIndex)
    }

    /**
     * getOrNull drops an index outside the options list without posting any event.
     */
    fun changeTransferTime(index: Int) {
        MinChangeFormatter.minChangeOptions
            .getOrNull(index)
            ?.let { events.value = PlannerEvent.ChangeTransferTime(it) }
    }

    /**
     * The when branches are checked in order, so an account-enabled variant gets its link even
     * when the pass is Interrail.
     */
    fun showPlannerBanner() {
        val bannerLink = when {
            variantConfigs.isAccountEnabled -> R.string.planner_banner_link_deu
            passManager.isInterrail -> R.string.planner_banner_link_interrail
            else -> R.string.planner_banner_link_eurail
        }
        events.postValue(PlannerEvent.ShowBannerLink(bannerLink))
    }

    @SuppressLint("CheckResult")
    fun saveJourney(journey: Journey) {
        selectedJourney = journey
        selectTripUseCase.loadTrips(object : TripsLoader.LoadCallback {
            override fun onSingleTrip(tripId: String) {
                saveJourneyToTrips(selectedJourney!!, listOf(tripId))
            }

            override fun onMultipleTrips() {
                events.postValue(PlannerEvent.ShowCreateTripDialog(true))
            }

            override fun onError() {
                events.postValue(PlannerEvent.ShowSaveFailure)
            }

            override fun onEmpty() {
                // No action for this case
            }
        })
    }

    /**
     * Raises the loading flag; on success with more than one trip it clears it and shows the
     * multiple-trips dialog, otherwise it leaves it raised until showAddedTripNotification has
     * read the first trip.
     */
    fun saveJourneyToTrips(journey: Journey, tripIds: List<String>) {
        plannerState.getLoadingState().postValue(true)
        saveJourneyUseCase.saveJourneys(
            journey,
            tripIds,
            object : JourneySaver.SaveCallback {
                override fun onSuccess() {
                    if (tripIds.size > 1) {
                        plannerState.getLoadingState().postValue(false)
                        events.postValue(PlannerEvent.ShowMultipleTripsDialog)
                    } else {
                        showAddedTripNotification(tripIds[0])
                    }
                }

                override fun onError() {
                    plannerState.getLoadingState().postValue(false)
                    events.postValue(PlannerEvent.ShowSaveJourneyError)
                }
            },
        )
    }

    /**
     * Logs the analytics event before searching, then sets status to RESULT_EMPTY or
     * RESULT_AVAILABLE to match the result and starts price loading in a child coroutine so the
     * loading flag is cleared without waiting for prices.
     */
    fun search(searchRequest: SearchFilters) {
        analyticsService.trackEventWithParams("Planner_Searchv2021", SearchParams.fromRequest(searchRequest))

        viewModelScope.launch {
            plannerState.getLoadingState().postValue(true)
            try {
                val journeys = withContext(dispatcherProvider.io) {
                    timetableRepository.search(searchRequest).await()
                }
                val result = if (journeys.isEmpty()) {
                    plannerState.getSearchStatus().postValue(SearchStatus.RESULT_EMPTY)
                    SearchResult.EmptyResult
                } else {
                    plannerState.getSearchStatus().postValue(SearchStatus.RESULT_AVAILABLE)
                    SearchResult.ShowJourneys(journeys)
                }
                searchResults.postValue(result)
                launch { loadReservationPrices(journeys) }
            } catch (hx: HafasException) {
                Logger.debugWithThrowable(hx, "Error parsing timetable search results")
                val result = if (searchRequest.isBookableOnly) {
                    plannerState.getSearchStatus().postValue(SearchStatus.RESULT_EMPTY)
                    SearchResult.EmptyResult
                } else {
                    SearchResult.ErrorResult
                }
                searchResults.postValue(result)
            } catch (ex: Throwable) {
                Logger.debugWithThrowable(ex, "Error parsing timetable search results")
                searchResults.postValue(SearchResult.ErrorResult)
            }
            plannerState.getLoadingState().postValue(false)
        }
    }

    /**
     * The loading flag is posted before the coroutine starts, and the status is set to
     * RESULT_AVAILABLE even for an empty list; prices are awaited before the flag is cleared.
     */
    fun searchEarlier() {
        plannerState.getLoadingState().postValue(true)
        viewModelScope.launch {
            try {
                val journeys = withContext(dispatcherProvider.io) {
                    timetableRepository.searchResults.await()
                }

                plannerState.getSearchStatus().postValue(SearchStatus.RESULT_AVAILABLE)
                searchResults.postValue(SearchResult.ShowExtraJourneys(journeys, false))

                // load journey prices for extra journeys
                loadReservationPrices(journeys)
            } catch (throwable: Throwable) {
                // Failures are ignored; the loading state is reset below
            }
            plannerState.getLoadingState().postValue(false)
        }
    }

    /**
     * Unlike searchEarlier it does not touch the search status, and like it, the loading flag
     * stays raised until all prices for the new journeys finish.
     */
    fun searchLater() {
        plannerState.getLoadingState().postValue(true)
        viewModelScope.launch {
            try {
                val journeys = withContext(dispatcherProvider.io) {
                    timetableRepository.nearbyResults.await()
                }

                searchResults.postValue(SearchResult.ShowExtraJourneys(journeys, true))

                // load journey prices for journeys after search
                loadReservationPrices(journeys)
            } catch (throwable: Throwable) {
                // Failures are ignored; the loading state is reset below
            }
            plannerState.getLoadingState().postValue(false)
        }
    }

    fun trackEvent(eventName: String) {
        analyticsService.trackEvent(eventName)
    }

    /**
     * The version check runs once, but the timetable tooltip check runs on every call and may
     * start another delayed job each time.
     */
    fun onScreenShown() {
        if (!versionChecked) {
            checkTcVersion()
            versionChecked = true
        }

        showAboutTimetableInfoIfNeeded()
    }

    fun getDefaultSearchRequest(): SearchFilters {
        return defaultSearchRequest.value
    }

    fun getEvents(): SingleLiveEvent<PlannerEvent> {
        return events
    }

    fun getSearchResults(): SingleLiveEvent<SearchResult> {
        return searchResults
    }

    fun getJourneyPriceEvents(): SingleLiveEvent<PriceEvent> {
        return journeyPriceEvents
    }

    /**
     * Returns the single PlannerStateHolder, so observers share one loading flag and one status.
     */
    fun getPlannerState(): PlannerState = plannerState

    /**
     * Retries prices for the given journeys; those already loading or loaded are skipped by the
     * status checks in loadReservationPrices.
     */
    fun handleNetworkChange(networkState: NetworkUtils.NetworkState, journeys: List<Journey>) {
        Logger.setSignature("Network's state is changed in planner: $networkState journeys size: ${journeys.size}")
        viewModelScope.launch {
            loadReservationPrices(journeys)
        }
    }

    /**
     * Starts with loading false and status IDLE, so observers get those values before any search
     * runs.
     */
    private class PlannerStateHolder : PlannerState() {
        private val loadingState = MutableLiveData(false)
        private val statusState = MutableLiveData<SearchStatus>(SearchStatus.IDLE)

        override fun getLoadingState(): MutableLiveData<Boolean> {
            return loadingState
        }

        override fun getSearchStatus(): MutableLiveData<SearchStatus> {
            return statusState
        }
    }
}
