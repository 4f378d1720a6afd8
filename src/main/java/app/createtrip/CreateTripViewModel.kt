/*
 * Drives a create-trip screen using LiveData state that it shares with its PaperPassViewModel
 * base. The first initialize call records whether login is needed, reports the source screen to
 * analytics and starts loading passes. When refreshPasses fires with a trip name set, it either
 * activates a pass for a ContinueTrip destination or calls createTripUseCase on the IO scheduler.
 * The resulting TicketGroup is then posted to tripCreated on the main thread. setPaperPassEnabled
 * switches the selected destination between ContinueTrip and AddNewPass, and isActivationEnabled
 * derives the save button state from the trip name and the pass selection.
 */
package app.createtrip

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.analytics.AnalyticsTracker
import app.di.injectors2.PaperPassViewModel
import app.di.presenter.FaqFetcher
import app.factory.UserLoginPreference
import app.model.booking.TicketGroup
import app.network.graphql.NetworkUtils
import app.pass4.PassDetails
import app.pass4.PassValidator
import app.scheduler.SchedulerProvider
import app.search.results.StationBoardFragment
import app.pelravan.PelraVanFragment
import app.trips.PassLoader
import app.ticket.CreateTripUseCase
import app.ui.ext.allTrue
import app.ui.ext.anyTrue
import app.ui.ext.negate
import app.ui2.OneTimeValue
import eu.interrail.tortevia.R
import login.config.AppConfig

class CreateTripViewModel(
        getUnusedPassesUseCase: PassLoader,
        private val createTripUseCase: CreateTripUseCase,
        getFaqUseCase: FaqFetcher,
        networkUtils: NetworkUtils,
        validatePaperPassUseCase: PassValidator,
        variantConfigs: AppConfig,
        analyticsService: AnalyticsTracker,
        schedulerProvider: SchedulerProvider,
        userLoginPreference: UserLoginPreference)
    : PaperPassViewModel(
                getUnusedPassesUseCase,
                getFaqUseCase,
                networkUtils,
                validatePaperPassUseCase,
                analyticsService,
                variantConfigs,
                schedulerProvider,
                userLoginPreference) {

    /**
     * Guards initialize so that repeat calls do not track the source again or reload passes.
     */
    private var initialized = false


    /**
     * Each successful creation posts a fresh OneTimeValue wrapper rather than reusing the previous
     * one.
     */
    private val mutableTripCreated = MutableLiveData<OneTimeValue<TripCreated>>()
    val tripCreated: LiveData<OneTimeValue<TripCreated>> = mutableTripCreated

    private val mutableLoginRequired  = MutableLiveData<Boolean>()
    val loginRequired: LiveData<Boolean> = mutableLoginRequired

    override val passesLive: LiveData<List<PassDetails>> = passesData

    /**
     * True only when a trip name is present and at least one of these holds: no pass selection, a
     * mobile pass destination, or canContinue. For example, a name with hasSelectedPassData false
     * gives true. A new combined LiveData is built on every access.
     */
    override val isActivationEnabled: LiveData<Boolean>
        get() = allTrue(listOf(hasTripName,
            anyTrue(listOf(negate(hasSelectedPassData), hasMobilePass, canContinue))))

    override val defaultButtonTextResId: Int
        get() = R.string.mytrips_addtrip_savebutton

    /**
     * Declared after isActivationEnabled, which still works because that property is a getter and
     * reads this field only after construction.
     */
    private val hasMobilePass: LiveData<Boolean> = Transformations.map(selectedPassData) { it is Destination.MobilePass }

    data class TripCreated(val trip: TicketGroup)

    fun initialize(requiresLogin: Boolean, source: String?) {
        if (!initialized) {
            // Login is required only when the caller asks for it and the user is not already
            // logged in.
            mutableLoginRequired.value = requiresLogin && !isUserLoggedIn

            // A null source skips analytics entirely.
            source?.let { trackNewTripSource(it) }

            loadingData.value = true
            loadPasses()

            initialized = true
        }
    }

    override fun refreshPasses() {
        // Does nothing while the trip name is null.
        tripNameData.value?.let {
            if (selectedPassData.value is Destination.ContinueTrip)
                activatePass()
            else createTrip(it)
        }
    }

    override fun setPaperPassEnabled(enabled: Boolean) {
        hasSelectedPassData.value = enabled

        if (enabled) {
            // Only a loaded, empty pass list jumps straight to ContinueTrip. A null list leaves
            // the selection unchanged.
            if (passesData.value?.isEmpty() == true) {
                hasSelectedPassData.value = true
                selectedPassData.value = Destination.ContinueTrip
            }
        }
        else {
            // Disabling clears any chosen start date and falls back to AddNewPass.
            startDateData.value = null
            selectedPassData.value = Destination.AddNewPass
        }
    }

    private fun createTrip(tripName: String) {
        val destination = selectedPassData.value
        // Only a mobile pass destination passes its existing pass id. Every other destination
        // passes null.
        val oldPassId = if (destination is Destination.MobilePass) destination.passId else null

        loadingData.value = true

        // Work runs on the IO scheduler, and results are observed on the main thread because
        // LiveData.value may only be set there.
        disposables.add(createTripUseCase.createTrip(tripName, oldPassId)
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.mainThreadScheduler())
                .subscribe(
                        { postTripCreated(it) },
                        { handleCreateError(it) }))
    }

    // Reports which screen the new trip was started from.
    private fun trackNewTripSource(source: String) {
        // Source is compared against canonical class names or a literal name. Unmatched sources
        // send no event.
        when (source) {
            PelraVanFragment::class.java.canonicalName ->
                analyticsService.trackEvent("Planner_NewTrip")
            StationBoardFragment::class.java.canonicalName ->
                analyticsService.trackEvent("Stations_NewTrip")

            "app.di.searchdetails.SearchListFragment" ->
                analyticsService.trackEvent("Planner_TravelDetail_NewTrip")
        }
    }

    override fun createNextScreenEvent(): NextScreenEvent {
        // Each !! throws NullPointerException if the value is unset, so callers must ensure the
        // pass cover number, start date and trip name all exist first.
        val passCoverNumber = passCoverNumberData.value!!
        val startDate = startDateData.value!!
        val tripName = tripNameData.value!!

        return NextScreenEvent(passCoverNumber, startDate, tripName, null, null)
    }

    private fun handleCreateError(e: Throwable) {
        showError(e, ErrorType.CREATION_FAILED)
    }

    private fun postTripCreated(trip: TicketGroup) {
        // Loading is cleared before the event is posted, so observers see the final state.
        loadingData.value = false
        mutableTripCreated.value = OneTimeValue(TripCreated(trip))
    }
}
