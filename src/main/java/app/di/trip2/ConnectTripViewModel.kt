/*
 * Backs a screen that links a pass to a trip, either an existing trip or a newly created one.
 * loadPassAndTrips starts two independent coroutines that fetch the pass and the trip list into
 * LiveData. The pass must finish loading before connectTripToPass or createTripWithPass can act,
 * because both read its passId. Each operation sets its own busy flag, and the three flags feed
 * the exposed loading value, while results of user actions go out as ConnectTripAction values
 * through actions.
 */
package app.di.trip2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.cache.CachePolicy
import app.injection.factories.PassRefTripUpdater
import app.ticket.CreateTripUseCase
import app.ticket.PassFetcher
import app.ticket.TripPassRefLoader
import app.trip.Trip
import app.ui.SingleLiveEvent
import app.ui.ext.anyTrue
import app.ui2.Logger
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import nl.obrorex.eurail.data.source.models.Pass

class ConnectTripViewModel(
    private val getPassUseCase: PassFetcher,
    private val getTripsWithConnectedStateUseCase: TripPassRefLoader,
    private val createTripUseCase: CreateTripUseCase,
    private val connectTripToPassUseCase: PassRefTripUpdater,
    private val analyticsService: AnalyticsTracker,
) : ViewModel() {

    // Set once the data has been loaded, so it is not loaded again
    private var passLoaded = false
    /**
     * Set only in setTrips, so a failed load leaves it false and a later loadPassAndTrips call
     * tries again.
     */
    private var tripsLoaded = false

    /**
     * Each flag is true while its request runs and also serves as a guard against starting the
     * same load twice.
     */
    private val passLoading = MutableLiveData<Boolean>()
    private val tripsLoading = MutableLiveData<Boolean>()
    private val connecting = MutableLiveData<Boolean>()

    private val pass = MutableLiveData<Pass>()
    /**
     * Each trip is paired with a Boolean that onTripSelected uses to choose between asking for
     * confirmation and opening the trip.
     */
    private val tripsSource = MutableLiveData<List<Pair<Trip, Boolean>>>()
    val trips: LiveData<List<Pair<Trip, Boolean>>> = tripsSource

    private fun setTrips(list: List<Pair<Trip, Boolean>>) {
        tripsLoaded = true
        // Posts a fresh ArrayList copy, so observers never hold the list instance passed in.
        tripsSource.postValue(ArrayList(list))
    }

    val actions = SingleLiveEvent<ConnectTripAction>()
    /**
     * Combines the busy flags of both loads and of the connect or create step into one value for
     * the screen.
     */
    val loading = anyTrue(listOf(passLoading, tripsLoading, connecting))

    private fun loadPass(passId: String) {
        // Skips the call while a pass request is running or after a pass has already been stored.
        if (passLoading.value == true || passLoaded) return
        viewModelScope.launch {
            passLoading.postValue(true)
            try {
                // await suspends until the Rx source emits, and any error it raises lands in the
                // catch below.
                val pass = getPassUseCase.getPass(passId, CachePolicy.CACHE_FIRST).await()
                setPass(pass)
            } catch (e: Exception) {
                // Errors are ignored here
            } finally {
                // Runs after both success and failure, so the pass flag is always cleared.
                passLoading.postValue(false)
            }
        }
    }
    private fun loadTrips() {
        if (tripsLoading.value == true || tripsLoaded) return
        viewModelScope.launch {
            tripsLoading.postValue(true)
            try {
                // The awaited result is one snapshot of the trips with their connected state.
                val trips = getTripsWithConnectedStateUseCase.observeTripsWithPasses().await()
                setTrips(trips)
            } catch (e: Exception) {
                Logger.errorWithCause(e, "Error while retrieving trips.")
            } finally {
                tripsLoading.postValue(false)
            }
        }
    }

    private fun setPass(pass: Pass) {
        this.pass.postValue(pass)
        // Set only after a successful fetch, so an ignored error leaves the pass free to be loaded
        // again.
        passLoaded = true
    }

    fun loadPassAndTrips(passId: String) {
        loadPass(passId)
        loadTrips()
    }

    fun connectTripToPass(tripId: String) {
        viewModelScope.launch {
            // Ends the coroutine without setting any flag when no pass has loaded yet.
            val passId = pass.value?.passId ?: return@launch
            connecting.postValue(true)
            try {
                connectTripToPassUseCase.updatePassRef(tripId, passId)
                // viewModelScope runs on the main dispatcher, which makes direct assignment to
                // actions possible here.
                actions.value = ConnectTripAction.OpenPass(passId)
            } catch (e: Exception) {
                actions.value = ConnectTripAction.ConnectFailed
            } finally {
                connecting.postValue(false)
            }
        }
    }

    fun createTripWithPass(tripName: String) {
        viewModelScope.launch {
            // Same guard as in connectTripToPass: nothing happens until a pass is present.
            val passId = pass.value?.passId ?: return@launch
            connecting.postValue(true)

            try {
                createTripUseCase.createTrip(tripName, passId).await()
                actions.value = ConnectTripAction.TripCreated(passId)
            } catch (e: Exception) {
                actions.value = ConnectTripAction.CreateFailed
            } finally {
                connecting.postValue(false)
            }
        }
    }

    fun trackPassActivation() {
        analyticsService.trackEvent("Activation_Activate_Pass_Show")
    }

    fun trackNewTripPress() {
        analyticsService.trackEvent("Activation_Connect_New_Trip_Press")
    }

    fun onTripSelected(tripItem: Pair<Trip, Boolean>) {
        if (tripItem.second) {
            // Falls back to empty strings for the pass name and the traveller name if the pass is
            // not loaded.
            actions.value = ConnectTripAction.ConfirmTripConnection(tripItem.first.id, pass.value?.product?.name ?: "", pass.value?.traveller?.fullName ?: "")
            return
        } else {
            actions.value = ConnectTripAction.OpenTrip(tripItem.first.id)
        }
        // Reached only through the else branch, so the event is tracked when a trip is opened but
        // not when confirmation is requested.
        analyticsService.trackEvent("Activation_Connect_Trip_Press")
    }

    sealed class ConnectTripAction {
        class OpenTrip(val tripId: String) : ConnectTripAction()
        object ConnectFailed : ConnectTripAction()
        class OpenPass(val passId: String) : ConnectTripAction()
        object CreateFailed : ConnectTripAction()
        class TripCreated(val passId: String) : ConnectTripAction()
        class ConfirmTripConnection(val tripId: String, val passName: String, val travellerName: String) : ConnectTripAction()

        class ConnectTripDetails protected constructor() : ConnectTripAction() {
            var tripId: String? = null
                private set
        }
    }

    class ConnectTripViewModelFactory(
        private val getPassUseCase: PassFetcher,
        private val getTripsWithConnectedStateUseCase: TripPassRefLoader,
        private val createTripUseCase: CreateTripUseCase,
        private val connectTripToPassUseCase: PassRefTripUpdater,
        private val analyticsService: AnalyticsTracker,
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Accepts any requested class that ConnectTripViewModel can be assigned to and throws
            // for every other class.
            if (modelClass.isAssignableFrom(ConnectTripViewModel::class.java)) {
                return ConnectTripViewModel(
                    getPassUseCase,
                    getTripsWithConnectedStateUseCase,
                    createTripUseCase,
                    connectTripToPassUseCase,
                    analyticsService,
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
