/*
 * Backs a trips list screen built on RxJava and LiveData. Each load first fetches passes and
 * validates cached pass references, then loads all trips, attaches a linked pass or a paper pass
 * to each trip, maps them to TripModel, marks the pinned trip and publishes the list as a
 * Resource. Deleting, pinning and unpinning trips update the same tripsState, and a separate
 * loadingState covers deletes; the two feed isLoading. Navigation and view-pass requests go out as
 * OneTimeValue events. Every subscription is held in one CompositeDisposable that is cleared in
 * onCleared.
 */
package app.items.di

import io.reactivex.Completable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import android.os.SystemClock
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.account.MyAccountUserUseCase
import app.analytics.AnalyticsTracker
import app.analytics.PassArgs
import app.data.remote.DelegatingFavoriteRepository
import app.factory2.PassRepository.InvalidPassDateException
import app.model.booking.PassDetails
import app.model.booking.TicketGroup
import app.model.booking.Trip
import app.pass.remote.PassRepository.ResourceForbiddenSubException
import app.preferences.GeneralPreferences
import app.scheduler.SchedulerProvider
import app.ticket.DeleteTripUseCase
import app.ticket.GetPassesUseCase
import app.ticket.ValidatePassRefUseCase
import app.trip.rules.LegUtils
import app.trips.PaperPassForTripUseCase
import app.trips.PassForTripUseCase
import app.trips.PassRefChecker
import app.trips.TripLoader
import app.trips.WidgetUpdater
import app.ui.ext.anyTrue
import app.ui2.Logger
import app.ui2.OneTimeValue
import app.ui2.Resource
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import io.reactivex.disposables.CompositeDisposable
import eu.interrail.tortevia.R
import login.config.AppConfig
import nl.obrorex.eurail.data.source.models.Pass
import nl.obrorex.eurail.data.source.models.PassRef
import pass.validity.PassTypeFilter

class MyTripsViewModel(
    private val generalPreferencesManager: GeneralPreferences,
    private val getFullTripUseCase: TripLoader,
    private val getPassByTripUseCase: PassForTripUseCase,
    private val analyticsService: AnalyticsTracker,
    private val deleteTripUseCase: DeleteTripUseCase,
    private val hasConnectedPassUseCase: PassRefChecker,
    private val deletePassPolicy: PassTypeFilter,
    private val getPassesUseCase: GetPassesUseCase,
    private val passRefRepository: DelegatingFavoriteRepository,
    private val validatePassRefUseCase: ValidatePassRefUseCase,
    private val getPaperPassByTripUseCase: PaperPassForTripUseCase,
    private val myAccountUserUseCase: MyAccountUserUseCase,
    private val widgetUpdater: WidgetUpdater,
    private val variantConfigs: AppConfig,
    private val schedulerProvider: SchedulerProvider
) : ViewModel() {

    // Set while a trip is being deleted and synced.
    private val loadingState = MutableLiveData<Boolean>()

    // Set in loadTrips() so trackLoadedPasses can compute the loading time
    private var lastLoadStartTime: Long = 0L

    /**
     * Keeps openNewTrip from firing CREATE_TRIP more than once until resetCreateTripFlag clears
     * it.
     */
    private var createTripShown = false

    private val disposables = CompositeDisposable()

    // States to trigger
    private val tripsState = MutableLiveData<Resource<List<TripModel>>>()
    val trips: LiveData<Resource<List<TripModel>>> = tripsState
    /**
     * True only while the latest trips value is Resource.Loading. Success and Error both make it
     * false.
     */
    private val tripsLoading: LiveData<Boolean> = Transformations.map(trips) { v -> v is Resource.Loading }
    /**
     * Joins the trip-loading flag with the delete flag, so the screen shows progress during either
     * one.
     */
    val isLoading: LiveData<Boolean> = anyTrue(listOf(tripsLoading, loadingState))

    /**
     * The first value is worked out from the account and config at construction. loadTrips works
     * it out again on every load.
     */
    private val noTripsStateState = MutableLiveData<NoTripsState>(noTripsState)
    val noTripsStateLiveData: LiveData<NoTripsState> = noTripsStateState

    // Navigation
    enum class NavigationEvent {
        CREATE_TRIP,
        SHOW_INVALID_SCHEMA,
        DEU_PASS_UNBINDED,
        START_LOGIN
    }

    private val navigationEvents = MutableLiveData<OneTimeValue<NavigationEvent>>()
    val navigationEventLiveData: LiveData<OneTimeValue<NavigationEvent>> = navigationEvents

    data class TripAddedNotificationEvent(val tripId: String)

    private val tripIdEvents = MutableLiveData<OneTimeValue<String>>()
    val tripIdLiveData: LiveData<OneTimeValue<String>> = tripIdEvents
    private val viewPassEvents = MutableLiveData<OneTimeValue<TripAddedNotificationEvent>>()
    val viewPassLiveData: LiveData<OneTimeValue<TripAddedNotificationEvent>> = viewPassEvents

    /**
     * Re-runs the loading of trips.
     */
    fun refreshTrips() {
        loadTrips()
    }

    fun onRefreshRequested() {
        refreshTrips()
    }

    /**
     * A getter, so each read asks myAccountUserUseCase and variantConfigs again and never reuses
     * an earlier result.
     */
    private val noTripsState: NoTripsState get() = NoTripsState.resolve(myAccountUserUseCase.isAutoLoginEnabled, variantConfigs.loginConfig.enabled)

    fun onLoginClicked() {
        navigationEvents.setValue(OneTimeValue(NavigationEvent.START_LOGIN))
    }

    enum class NoTripsState(val isSignedIn: Boolean, @StringRes val title: Int, @StringRes val subtitle: Int, @StringRes val buttonText: Int) {
        SignedInState(true, R.string.mytrips_notrip_addtrip_title, R.string.mytrips_notrip_addtrip_text, R.string.mytrips_notrip_addtrip_button_title),
        GuestState(false, R.string.mytrips_notrip_loginmessage_title, R.string.mytrips_notrip_loginmessage_text, R.string.mytrips_notrip_loginbutton_title);
        /**
         * Both constants share the same manual-entry texts. Only the fields in the constructor
         * differ between them.
         */
        @StringRes val noAccount: Int = R.string.mytrips_notrip_manualentry_text
        @StringRes val noAccountButton: Int = R.string.mytrips_notrip_manualentry_button_title

        companion object {
            fun resolve(isSignedIn: Boolean, loginConfig: Boolean): NoTripsState {
                return when {
                    // GuestState is chosen only when auto-login is off and login is enabled. For
                    // example, (false, false) and (true, true) both give SignedInState.
                    !isSignedIn && loginConfig -> GuestState
                    else -> SignedInState
                }
            }
        }

    }

    /**
     * Loads all trips together with associated passes.
     * */
    private fun loadTrips() {
        // Set state and request data
        noTripsStateState.setValue(noTripsState)
        // Publishing Loading here is what turns isLoading true until publishTrips or handleError
        // replaces it.
        tripsState.setValue(Resource.Loading())

        // Start of the time measured in trackLoadedPasses. It must be set before the chain below
        // subscribes.
        lastLoadStartTime = SystemClock.elapsedRealtime()
        // Load the trips together with their passes
        val currentTripId = generalPreferencesManager.getPinnedTripId() ?: ""
        // Passes are fetched and validated before any trip is loaded. Each trip then goes through
        // pass lookup and paper-pass lookup, and the results are collected into one list. An error
        // not absorbed inside those steps drops the whole list and goes to handleError.
        disposables.add(
            buildLoadPassesCompletable()
                .andThen(getFullTripUseCase.loadAllTrips())
                .toObservable()
                .flatMapIterable { list: List<TicketGroup> -> list }
                .flatMap { trip -> loadPassForTrip(trip) }
                .flatMapSingle { tripInfo -> resolvePaperPass(tripInfo) }
                .map { tripAndPass: TripInfoHolder -> toTripModel(tripAndPass) }
                .toList()
                .subscribeOn(schedulerProvider.trampolineScheduler())
                .observeOn(schedulerProvider.mainThreadScheduler())
                .subscribe({ list ->
                    list.forEach {
                        // pinned is a var, so it is set in place after collection, comparing
                        // against the id read before the load started.
                        it.pinned = it.tripId == currentTripId
                    }
                    publishTrips(list)
                }, { e -> handleError(e) })
        )
    }

    /**
     * Loads all the available passes and validates the pass references.
     * */
    private fun buildLoadPassesCompletable(): Completable {
        // Only the completion of execute matters, because the pass list it emits is replaced by
        // the cached favourites. Each PassRef is then validated, and onErrorComplete absorbs any
        // failure so trip loading always goes on.
        return getPassesUseCase.execute()
            .flatMap { passRefRepository.getFavourites(AppSyncResponseFetchers.CACHE_ONLY) }
            .toObservable() // Convert to Observable
            .flatMapIterable { it: List<PassRef> -> it }
            .flatMapCompletable { passRef: PassRef ->
                validatePassRefUseCase.validate(passRef)
            }
            .onErrorComplete() // Ignore errors
    }

    private fun toTripModel(tripAndPass: TripInfoHolder): TripModel {
        // Destructuring takes only trip and pass. isLocked and paperPass are read by name below.
        val (trip, pass) = tripAndPass
        // Without a pass the trip is always deletable.
        val isDeletable = pass?.let { deletePassPolicy.isStandardPass(it) } ?: true
        return TripModel(
                tripId = trip.id,
                tripName = trip.name,
                hasCheckedInJourney = hasEligibleTravel(trip),
                deletableState = isDeletable,
                pass = pass,
                isLocked = tripAndPass.isLocked,
                paperPass = tripAndPass.paperPass)
    }

    /**
     * Converges the outcomes of various trip and pass loading results into a single entity
     * of type [TripInfoHolder]. Resolves appropriate error states if pass cannot be loaded.
     * */
    private fun loadPassForTrip(trip: TicketGroup): ObservableSource<TripInfoHolder> {
        // If no pass is emitted, toSingle fails and that failure takes the else branch below. So a
        // trip without a pass becomes a holder with a null pass and a locked flag taken from
        // hasPassRefForTrip.
        return getPassByTripUseCase.getPassForTrip(trip.id)
            .map { pass: Pass -> TripInfoHolder(trip, pass) }
            .toSingle()
            .onErrorResumeNext { error ->
                return@onErrorResumeNext if (error is InvalidPassDateException || error is ResourceForbiddenSubException) {
                    // These two errors are passed on rather than absorbed. That aborts the whole
                    // load and lets handleError pick a navigation event.
                    Single.error(error)
                } else {
                    // Is trip locked?
                    hasConnectedPassUseCase.hasPassRefForTrip(trip.id)
                        .map { hasPassRef ->
                            TripInfoHolder(trip, null, hasPassRef) // Map locked state.
                        }
                }
            }.toObservable()
    }

    /**
     * If no pass was linked, looks up a paper pass for the trip.
     * Errors leave the holder unchanged.
     */
    private fun resolvePaperPass(tripAndPass: TripInfoHolder): SingleSource<TripInfoHolder> {
        // Paper passes are looked up only for trips without a linked pass, so a trip never carries
        // both.
        return if (tripAndPass.pass == null) {
            // An empty result or an error both fall to onErrorReturnItem, which returns the holder
            // with its locked flag unchanged.
            getPaperPassByTripUseCase.getPaperPassForTrip(tripAndPass.trip.id)
                .map<TripInfoHolder> { paperPass: PassDetails -> TripInfoHolder(tripAndPass.trip, null, tripAndPass.isLocked, paperPass) }
                .toSingle()
                .onErrorReturnItem(tripAndPass)
        } else {
            Single.just(tripAndPass)
        }
    }

    /**
     * Groups one trip's load results. The locked getter is exposed to Java as isLocked().
     */
    data class TripInfoHolder(
        val trip: TicketGroup, val pass: Pass?, @get:JvmName("isLocked") val isLocked: Boolean = false,
        val paperPass: PassDetails? = null
    )

    /**
     * Runs after a successful delete. It clears the delete spinner and reloads, because the list
     * no longer matches the stored data.
     */
    private fun onSyncFinished() {
        loadingState.setValue(false)
        // Ask to reload all data as something has changed and our data became outdated.
        loadTrips()
    }

    /**
     * Always publishes the Error. Only the two known exception types also send a navigation event,
     * and the forbidden case resets user switching before it navigates.
     */
    private fun handleError(error: Throwable) {
        tripsState.setValue(Resource.Error(throwable = error))
        if (error is InvalidPassDateException) {
            navigationEvents.setValue(OneTimeValue(NavigationEvent.SHOW_INVALID_SCHEMA))
        } else if (error is ResourceForbiddenSubException) {
            myAccountUserUseCase.resetUserSwitching()
            navigationEvents.setValue(OneTimeValue(NavigationEvent.DEU_PASS_UNBINDED))
        }
    }

    /**
     * Analytics run only for a non-empty list, but Success is published either way, including an
     * empty list.
     */
    private fun publishTrips(trips: List<TripModel>) {
        if (trips.isNotEmpty()) {
            trackLoadedPasses(trips)
        }
        tripsState.setValue(Resource.Success(trips))
    }

    /**
     * True when any travel on any day of the trip has an active leg, as LegUtils judges it.
     */
    private fun hasEligibleTravel(trip: TicketGroup): Boolean {
        return getTravels(trip).any { LegUtils.hasActiveLeg(it) }
    }

    private fun getTravels(trip: TicketGroup): List<Trip> {
        val allTravels = mutableListOf<Trip>()
        // Flattens the day-by-day travels into one list. A trip with no days gives an empty list,
        // so hasEligibleTravel is false.
        trip.items.forEach { day ->
            allTravels.addAll(day.travels)
        }
        return allTravels
    }

    /**
     * A failed delete only hides the spinner. tripsState keeps whatever list it held before.
     */
    private fun onSyncError(error: Throwable) {
        hideLoading()
    }

    /**
     * A null id is ignored. Otherwise the id event is sent before the reload starts.
     */
    fun onTripIdSelected(id: String?) {
        if (id != null) {
            tripIdEvents.setValue(OneTimeValue(id))
            loadTrips()
        }
    }

    /**
     * Deletes the trip and then reloads entire object graph.
     * */
    fun onTripPressed(tripModel: TripModel) {
        // Despite the name, this deletes the trip. isDeu marks a paper-pass trip, and passId
        // prefers the linked pass's id over the paper pass's id.
        loadingState.setValue(true)

        val isDeu = tripModel.paperPass != null
        val passId = tripModel.pass?.passId ?: tripModel.paperPass?.id

        // Unpins first, so the stored pinned id and the shown list stop pointing at the trip being
        // deleted.
        if (tripModel.pinned) {
            onTripUnpinned(tripModel)
        }
        disposables.add(
            deleteTripUseCase.deleteTrip(tripModel.tripId, passId, isDeu)
                .subscribeOn(schedulerProvider.trampolineScheduler())
                .observeOn(schedulerProvider.mainThreadScheduler())
                .subscribe({ onSyncFinished() }, { e -> onSyncError(e) })
        )

    }

    fun onTripPinned(tripModel: TripModel) {
        generalPreferencesManager.setPinnedTripId(tripModel.tripId)
        // The preference is saved even when the current state has no data. In that case no list is
        // republished and the widget is not updated.
        tripsState.value?.data?.map { it.copy(pinned = it.tripId == tripModel.tripId) }
            ?.let {
                tripsState.setValue(Resource.Success(it))
                widgetUpdater.updateWidget()
            }
    }

    /**
     * Clears the pin for every trip, not only for tripModel. The widget is refreshed only when a
     * list was republished.
     */
    fun onTripUnpinned(tripModel: TripModel) {
        Logger.debug("Unpinned trip ${tripModel.tripId}")
        generalPreferencesManager.clearPinnedTripId()
        tripsState.value?.data?.map { it.copy(pinned = false) }
            ?.let {
                tripsState.setValue(Resource.Success(it))
                widgetUpdater.updateWidget()
            }
    }

    override fun onCleared() {
        super.onCleared()

        // Drops pending loads and deletes, so their callbacks no longer set LiveData after the
        // ViewModel is cleared.
        disposables.clear()
    }

    private fun hideLoading() {
        loadingState.setValue(false)
    }

    fun onRetryClicked() {
        // Simply re-run the loading procedure.
        loadTrips()
    }

    /**
     * Sends the view-pass event first and then records the press in analytics.
     */
    fun onViewPassPressed(tripId: String) {
        viewPassEvents.setValue(OneTimeValue(TripAddedNotificationEvent(tripId)))
        analyticsService.trackEvent("MyTrip_Toast_View_Pass_Press")
    }

    /**
     * Tracks total pass loading time and number of passes loaded.
     */
    private fun trackLoadedPasses(trips: List<TripModel>) {
        // Counts only linked passes, not paper passes. For example, with 3 trips of which 2 have
        // passes, a start at 1000 ms and now at 1450 ms, the event reports a count of 2 and a time
        // of 450 ms.
        val passCount = trips.count { it.pass != null }
        // Nothing is tracked when every trip lacks a linked pass.
        if (passCount > 0) {
            val passLoadingTimeMs = SystemClock.elapsedRealtime() - lastLoadStartTime
            analyticsService.trackEventWithBundle(
                "MyTrip_Passes_Loaded",
                PassArgs.toBundle(
                    passCount = passCount,
                    passLoadingTimeMs = passLoadingTimeMs
                ),
                true
            )
        }
    }

    /**
     * Allows the next new-trip request to navigate again.
     */
    fun resetCreateTripFlag() {
        createTripShown = false
    }

    fun onNewTripFromEmptyState() {
        openNewTrip("MyTrip_NoTrips_NewTrip")
    }

    fun onNewTripFromOverview() {
        openNewTrip("MyTrip_Overview_NewTrip")
    }

    /**
     * A second call before resetCreateTripFlag does nothing: no navigation and no analytics event.
     */
    private fun openNewTrip(event: String) {
        if (!createTripShown) {
            createTripShown = true
            navigationEvents.setValue(OneTimeValue(NavigationEvent.CREATE_TRIP))
            analyticsService.trackEvent(event)
        }
    }

}
