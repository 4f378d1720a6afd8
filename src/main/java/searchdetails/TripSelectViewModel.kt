/*
 * A screen model that saves a journey into the user's trip and reports each outcome to the UI as a
 * TripSelectEvent, with a separate LiveData flag for loading. startTripSelection stores the
 * journey and asks the trips loader for the user's trips. When exactly one trip comes back,
 * saveJourney runs, and a successful save of one id leads fetchTrip to read that trip from the
 * AppSync cache and emit TripLoaded. Separately, onStart starts a three-second timer that emits
 * NavigateHome unless the save-journey tooltip flag is already set. Both Rx subscriptions live in
 * two CompositeDisposables that onCleared disposes.
 */
package searchdetails

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import app.ui2.Logger
import app.ui2.ProviderPreferences
import io.reactivex.disposables.CompositeDisposable
import eu.interrail.tortevia.R
import app.ui.SingleLiveEvent
import app.factory.UserLoginPreference
import app.model.booking.TicketGroup
import app.network.graphql.NetworkUtils
import app.scheduler.SchedulerProvider
import nl.obrorex.eurail.utils.graphic.GenericToast
import app.preferences.GeneralPreferences
import io.reactivex.Completable
import app.data.remote.DelegatingTicketRepository
import searchdetails.TripSelectViewModel.TripSelectEvent.CloseScreen
import searchdetails.TripSelectViewModel.TripSelectEvent.NavigateHome
import searchdetails.TripSelectViewModel.TripSelectEvent.ShowError
import searchdetails.TripSelectViewModel.TripSelectEvent.ShowProgress
import searchdetails.TripSelectViewModel.TripSelectEvent.ShowSaveFailed
import searchdetails.TripSelectViewModel.TripSelectEvent.ShowTripsLimit
import searchdetails.TripSelectViewModel.TripSelectEvent.TripLoaded
import app.travel.Journey
import app.di.journeys.JourneySaver
import app.di.journeys.TripsLoader
import java.util.concurrent.TimeUnit

/**
 * Dependencies are copied into private fields in the init block; the factory passes them in this
 * constructor's order, which differs from its own parameter order.
 */
class TripSelectViewModel(
        preferencesManager: GeneralPreferences,
        selectTripUseCase: TripsLoader,
        saveJourneyUseCase: JourneySaver,
        networkUtils: NetworkUtils,
        tripRepository: DelegatingTicketRepository,
        schedulerProvider: SchedulerProvider,
        userLoginPreference: UserLoginPreference,
        passManager: ProviderPreferences
) : ViewModel() {

    private val preferences: GeneralPreferences
    private val selectTrip: TripsLoader
    private val saveJourney: JourneySaver
    private val networkUtils: NetworkUtils
    private val tripRepository: DelegatingTicketRepository
    private val schedulers: SchedulerProvider
    private val userLogin: UserLoginPreference
    private val passManager: ProviderPreferences

    /**
     * Holds the cache read started by fetchTrip; onCleared clears it so a late result cannot reach
     * a cleared model.
     */
    private val tripDisposables: CompositeDisposable

    /**
     * Holds only the splash timer; scheduleSplashTimer clears it first, so at most one timer is
     * pending at a time.
     */
    private val navDisposables: CompositeDisposable

    /**
     * Being plain LiveData, events keeps its last value, so an observer that attaches later still
     * receives the most recent event.
     */
    val events = MutableLiveData<TripSelectEvent>()
    val loadingState: LoadingState
    val toasts = SingleLiveEvent<GenericToast.UiAction?>()

    /**
     * Set by startTripSelection and read by the single-trip callback when it fires, so the value
     * saved is whatever this field holds at that moment.
     */
    private var pendingJourney: Journey? = null

    sealed class TripSelectEvent {
        class TripLoaded(val id: String, val tripName: String) : TripSelectEvent()
        object ShowSaveFailed : TripSelectEvent()
        object ShowTripsLimit : TripSelectEvent()
        object ShowError : TripSelectEvent()
        class ShowProgress(val isVisible: Boolean) : TripSelectEvent()
        object CloseScreen : TripSelectEvent()
        object NavigateHome : TripSelectEvent()
    }

    /**
     * The loading flag sits behind this type and createLoadingState; the default implementation
     * starts at false.
     */
    abstract class LoadingState {
        abstract val loading: MutableLiveData<Boolean>
    }

    class DefaultLoadingState : LoadingState() {
        override val loading = MutableLiveData(false)
    }

    init {
        preferences = preferencesManager
        selectTrip = selectTripUseCase
        saveJourney = saveJourneyUseCase
        this.networkUtils = networkUtils
        this.tripRepository = tripRepository
        schedulers = schedulerProvider
        tripDisposables = CompositeDisposable()
        navDisposables = CompositeDisposable()
        userLogin = userLoginPreference
        this.passManager = passManager
        loadingState = createLoadingState()
    }

    fun onStart() {
        scheduleSplashTimer()
    }

    override fun onCleared() {
        tripDisposables.clear()
        navDisposables.clear()
        super.onCleared()
    }

    /**
     * Property initializers and init blocks run in declaration order, so this reads passManager
     * after the init block has assigned it; moving it above init would read an unassigned field.
     */
    val titleRes: Int =
        if (passManager.isInterrail) R.string.generic_interrail
        else R.string.generic_eurail

    fun isLoggedIn(): Boolean {
        // Comparing with true makes a null cached value count as signed out.
        return userLogin.getCachedSignedIn() == true
    }

    /**
     * Uses postValue so the toast can be hidden from any thread; the dismissed flag is persisted
     * before that.
     */
    fun dismissTips() {
        preferences.isIndicationPriceOfflineToastDismissed = true
        networkUtils.reset()
        toasts.postValue(GenericToast.UiAction.HIDE)
    }

    fun requestClose() {
        events.postValue(CloseScreen)
    }

    @SuppressLint("CheckResult")
    fun startTripSelection(journey: Journey?) {
        // Setting this flag also cancels the splash navigation, because navigateAfterSplash checks
        // it again before emitting NavigateHome.
        if (!preferences.isSaveJourneyTooltipViewed) {
            preferences.setSaveJourneyTooltipViewed()
        }
        pendingJourney = journey
        selectTrip.loadTrips(object : TripsLoader.LoadCallback {
            override fun onEmpty() {
                events.value = ShowProgress(true)
            }

            // With a single trip the journey is saved straight into it as a one-element id list,
            // which leads to a trip fetch on success.
            override fun onSingleTrip(tripId: String) {
                saveJourney(pendingJourney, listOf<String>(tripId))
            }

            override fun onMultipleTrips() {
                events.value = ShowError
            }

            // Load errors emit no event and leave the loading flag untouched.
            override fun onError() {}
        })
    }

    fun saveJourney(journey: Journey?, tripIds: List<String?>) {
        // setValue is used here and in the callbacks, so this must run, and the callbacks must
        // fire, on the main thread.
        loadingState.loading.value = true
        saveJourney.saveJourneys(journey, tripIds, object : JourneySaver.SaveCallback {
            override fun onError() {
                loadingState.loading.value = false
                events.value = ShowSaveFailed
                Logger.error("something went wrong while saving the travel.")
            }

            override fun onSuccess() {
                // Two or more ids end with ShowTripsLimit and no fetch; one id, e.g. ["t1"], is
                // fetched; an empty list or a null first id throws at tripIds[0]!!.
                if (tripIds.size > 1) {
                    loadingState.loading.value = false
                    events.value = ShowTripsLimit
                } else fetchTrip(tripIds[0]!!)
            }
        })
    }

    private fun createLoadingState(): LoadingState {
        return DefaultLoadingState()
    }

    private fun fetchTrip(tripId: String) {
        // CACHE_ONLY reads the trip from the local AppSync cache only; results are observed on the
        // main thread so the handlers can use setValue.
        tripDisposables.add(
                tripRepository.getTravelPass(AppSyncResponseFetchers.CACHE_ONLY, tripId)
                        .subscribeOn(schedulers.trampolineScheduler())
                        .observeOn(schedulers.mainThreadScheduler())
                        .subscribe(
                                { this.onTripFetched(it) },
                                { this.onTripFetchFailed(it) }
                        )
        )
    }

    private fun onTripFetched(trip: TicketGroup) {
        loadingState.loading.value = false
        events.value = TripLoaded(trip.id, trip.name)
    }

    private fun onTripFetchFailed(e: Throwable?) {
        // A failed fetch only clears the loading flag; no event is emitted.
        loadingState.loading.value = false
    }

    // Marks the save-journey tooltip as viewed after a 3 second delay, unless it already was
    private fun scheduleSplashTimer() {
        // Clearing first means repeated onStart calls restart the three-second wait instead of
        // stacking timers.
        navDisposables.clear()
        if (preferences.isSaveJourneyTooltipViewed) return
        navDisposables.add(
                Completable.timer(3000, TimeUnit.MILLISECONDS)
                        .subscribeOn(schedulers.trampolineScheduler())
                        .observeOn(schedulers.mainThreadScheduler())
                        .subscribe(
                                { this.navigateAfterSplash() }
                        )
        )
    }

    private fun navigateAfterSplash() {
        // Checked again because the flag may have been set during the three seconds, for example
        // by startTripSelection.
        if (preferences.isSaveJourneyTooltipViewed) return
        preferences.setSaveJourneyTooltipViewed()
        events.value = NavigateHome
    }

    /**
     * Holds the dependencies so the ViewModelProvider can build the model with constructor
     * arguments.
     */
    class TripSelectViewModelFactory(
            private val saveJourney: JourneySaver,
            private val selectTrip: TripsLoader,
            private val networkUtils: NetworkUtils,
            private val schedulers: SchedulerProvider,
            private val tripRepository: DelegatingTicketRepository,
            private val preferences: GeneralPreferences,
            private val userLogin: UserLoginPreference,
            private val passManager: ProviderPreferences
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The cast to T is unchecked; any other requested class gets a RuntimeException.
            if (modelClass.isAssignableFrom(TripSelectViewModel::class.java)) {
                return TripSelectViewModel(
                        preferences, selectTrip, saveJourney, networkUtils, tripRepository,
                        schedulers, userLogin, passManager
                ) as T
            } else {
                throw RuntimeException("Cannot create an instance of $modelClass")
            }
        }
    }
}
