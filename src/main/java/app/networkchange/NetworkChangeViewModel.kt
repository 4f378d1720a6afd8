/*
 * Tracks connectivity for a signed-out user, reloads journey lists for each new network state and
 * decides whether an offline toast is shown. checkLoginNetwork must be called to start listening;
 * each state change then runs subscribeToNetworkChanges followed by updateToast. Both live events
 * start from the connectivity read at construction, paired with an empty journey list. onCleared
 * removes the forever-observer and disposes the subscriptions.
 */
package app.networkchange

import androidx.lifecycle.ViewModel
import app.factory.UserLoginPreference
import app.journey.JourneyListFilter
import app.network.graphql.NetworkUtils
import app.preferences.GeneralPreferences
import app.scheduler.SchedulerProvider
import app.travel.Journey
import app.ui.SingleLiveEvent
import app.ui2.Logger
import nl.obrorex.eurail.utils.graphic.GenericToast

class NetworkChangeViewModel(
    private val networkUtils: NetworkUtils,
    private val journeyNetworkChangeUsecase: JourneyListFilter,
    private val schedulerProvider: SchedulerProvider,
    private val generalPreferencesManager: GeneralPreferences,
    private val userLoginPreference: UserLoginPreference
) : ViewModel() {
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private val initialState = NetworkStateMapper.stateOf(networkUtils)

    private val networkStates = SingleLiveEvent(initialState)
    private val networkStateSnapshot = SingleLiveEvent(initialState)
    private val networkObserver = androidx.lifecycle.Observer<NetworkUtils.NetworkState> {
        onNetworkStateChanged(it)
    }
    private var stopObserving: (() -> Unit)? = null
    val toastState = SingleLiveEvent<GenericToast.UiAction>()

    fun getNetworkStates(): SingleLiveEvent<Pair<NetworkUtils.NetworkState, List<Journey>>> =
        networkStateSnapshot

    fun isLoggedIn(): Boolean = userLoginPreference.getCachedSignedIn() == true

    fun refreshNetwork() {
        networkUtils.refresh()
    }

    fun dismissToast() {
        // Persisting the dismissal makes later DISCONNECTED states skip the dismissible toast.
        generalPreferencesManager.setIndicationPriceOfflineToastDismissed(true)
        networkUtils.refresh()
        toastState.setValue(GenericToast.UiAction.HIDE)
    }

    fun checkLoginNetwork() {
        // Registers at most once per view model, and only when the cached sign-in flag is not
        // true; a user signed in at call time gets no updates.
        if (!isLoggedIn() && stopObserving == null) {
            val changes = networkUtils.networkStateChanges()
            changes.observeForever(networkObserver)
            // observeForever is not tied to a lifecycle, so the observer must be removed by hand
            // in onCleared.
            stopObserving = { changes.removeObserver(networkObserver) }
        }
    }

    private fun onNetworkStateChanged(state: NetworkUtils.NetworkState) {
        subscribeToNetworkChanges(state)
        updateToast(state)
    }

    private fun updateToast(state: NetworkUtils.NetworkState) {
        when (state) {
            NetworkUtils.NetworkState.CONNECTED -> toastState.setValue(GenericToast.UiAction.HIDE)
            NetworkUtils.NetworkState.DISCONNECTED -> when {
                // Once the user has dismissed the toast, a short toast is shown only if
                // wasOfflineToastShown is false; otherwise nothing is emitted.
                !generalPreferencesManager.isIndicationPriceOfflineToastDismissed() ->
                    toastState.setValue(GenericToast.UiAction.SHOW_DISMISSIBLE)

                !networkUtils.wasOfflineToastShown() ->
                    toastState.setValue(GenericToast.UiAction.SHOW_FOR_SHORT_TIME)
            }
        }
    }

    private fun subscribeToNetworkChanges(networkState: NetworkUtils.NetworkState) {
        // Each state change adds one more subscription to disposables, and they are released only
        // in onCleared.
        disposables.add(
            journeyNetworkChangeUsecase.journeysForNetworkState(networkState)
                .subscribeOn(schedulerProvider.trampolineScheduler())
                .observeOn(schedulerProvider.mainThreadScheduler())
                .subscribe(
                    { result ->
                        // Send the results to observers
                        networkStates.setValue(Pair(networkState, result.stationJourneys))
                        // Only the planner journeys reach getNetworkStates; on error neither event
                        // is updated and the failure is only logged.
                        networkStateSnapshot.setValue(Pair(networkState, result.plannerJourneys))
                    },
                    { Logger.errorWithCause(it, "handleNetworkChange") }
                )
        )
    }

    override fun onCleared() {
        super.onCleared()
        stopObserving?.invoke()
        stopObserving = null
        disposables.clear()
    }
}
