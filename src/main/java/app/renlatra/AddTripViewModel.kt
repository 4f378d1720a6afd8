/*
 * Drives a screen that adds a trip by reusing an existing one, building on the shared paper-pass
 * view model's LiveData, disposables and schedulers. initWithTripId loads the trip once; on
 * success it copies the name into the name and title fields and then loads the passes. On failure
 * it posts a LoadFailed result. When the user continues, refreshPasses either activates a pass,
 * for ContinueTrip, or duplicates the trip onto the chosen mobile pass. The duplicate call runs on
 * the IO scheduler, and its outcome is handled on the main thread, where it ends loading and, on
 * success, posts the new trip id as a one-time result.
 */
package app.renlatra

import app.analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import login.config.AppConfig
import app.usecase.TripPassUseCase
import eu.interrail.tortevia.R
import app.ui.ext.allTrue
import app.ui.ext.anyTrue
import app.ui.ext.negate
import app.di.presenter.FaqFetcher
import app.network.graphql.NetworkUtils
import app.di.injectors2.PaperPassViewModel
import app.pass4.PassDetails
import app.pass4.PassValidator
import app.factory.UserLoginPreference
import app.scheduler.SchedulerProvider
import app.model.booking.TicketGroup
import app.trips.PassLoader
import app.trips.TripFetcher
import app.ui2.OneTimeValue

class AddTripViewModel(
    private val getTripUseCase: TripFetcher,
    private val duplicateTripUseCase: TripPassUseCase,
    validatePaperPassUseCase: PassValidator,
    getUnusedPassesUseCase: PassLoader,
    networkUtils: NetworkUtils,
    getFaqUseCase: FaqFetcher,
    variantConfigs: AppConfig,
    analyticsService: AnalyticsTracker,
    schedulerProvider: SchedulerProvider,
    userLoginPreference: UserLoginPreference
) : PaperPassViewModel(
    getUnusedPassesUseCase = getUnusedPassesUseCase,
    getFaqUseCase = getFaqUseCase,
    networkUtils = networkUtils,
    validatePaperPassUseCase = validatePaperPassUseCase,
    analyticsService = analyticsService,
    variantConfigs = variantConfigs,
    schedulerProvider = schedulerProvider,
    userLoginPreference = userLoginPreference
) {

    /**
     * Results are wrapped in OneTimeValue and exposed only as LiveData through getResult.
     */
    private val result = MutableLiveData<OneTimeValue<AddTripEvent>>()

    private val tripTitleData = MutableLiveData<String>()
    val tripTitle: LiveData<String> = tripTitleData

    private val passes: LiveData<List<PassDetails>> = passesData

    /**
     * True only while the current selection is a MobilePass destination.
     */
    private val mobilePassSelected: LiveData<Boolean> =
        Transformations.map(selectedPassData) { it is Destination.MobilePass }
    /**
     * Guards initWithTripId so a second call with any id does not restart loading or overwrite
     * passId.
     */
    private var initialized = false

    fun getResult(): LiveData<OneTimeValue<AddTripEvent>> = result

    fun initWithTripId(tripId: String) {
        if (!initialized) {
            initialized = true
            passId = tripId
            loadingData.value = true
            loadTrip(tripId)
        }
    }

    override val passesLive: LiveData<List<PassDetails>> get() = passes

    /**
     * Combines hasTripName AND (no pass selected OR mobile pass selected OR canContinue). For
     * example, with a name and a paper pass selected, the button is enabled only if canContinue is
     * true. The combination is built anew on each read.
     */
    override val isActivationEnabled: LiveData<Boolean> get() {
        return listOf(
            hasTripName,
            listOf(
                hasSelectedPassData.negate(),
                mobilePassSelected,
                canContinue
            ).anyTrue
        ).allTrue
    }

    /**
     * Every one of these data values must be set before the call; a null pass cover number, start
     * date or trip name throws NullPointerException.
     */
    override fun createNextScreenEvent(): NextScreenEvent {
        return NextScreenEvent(
            passCoverNumber = passCoverNumberData.value!!,
            startDate = startDateData.value!!,
            tripName = tripNameData.value!!,
            tripId = passId
        )
    }

    override fun refreshPasses() {
        val selectedPass = selectedPassData.value
        if (selectedPass is Destination.ContinueTrip) {
            activatePass()
        } else {
            duplicateTrip()
        }
    }


    /**
     * An enabled toggle with a loaded but empty pass list forces ContinueTrip, since there is
     * nothing to pick. If the list is still null, only the flag changes.
     */
    override fun setPaperPassEnabled(enabled: Boolean) {
        hasSelectedPassData.value = enabled

        if (enabled) {
            val passes = passesData.value
            if (passes != null && passes.isEmpty()) {
                hasSelectedPassData.value = true
                selectedPassData.value = Destination.ContinueTrip
            }
        } else {
            // Turning the toggle off drops any chosen start date and resets the selection to
            // AddNewPass.
            startDateData.value = null
            selectedPassData.value = Destination.AddNewPass
        }
    }

    override val defaultButtonTextResId: Int get() = R.string.mytrips_addtrip_savebutton

    private fun duplicateTrip() {
        val tripName = tripNameData.value
        val prevPassId = passId
        val selectedPass = selectedPassData.value
        // Any destination other than MobilePass yields a null next pass id.
        val nextPassId = (selectedPass as? Destination.MobilePass)?.passId
        // Without a trip name or a source id, nothing happens and the loading flag stays as it
        // was.
        if (tripName != null && prevPassId != null) {
            loadingData.value = true
            disposables.add(
                duplicateTripUseCase.loadTripWithPass(prevPassId, tripName, nextPassId)
                    .subscribeOn(schedulerProvider.ioScheduler())
                    .observeOn(schedulerProvider.mainThreadScheduler())
                    .subscribe(::onDuplicateSuccess, ::onDuplicateFailure)
            )
        }
    }

    private fun onDuplicateSuccess(group: TicketGroup) {
        postDuplicated(group)
    }

    /**
     * No result event is posted on failure; the loading indicator is simply cleared.
     */
    private fun onDuplicateFailure(throwable: Throwable) {
        hideLoading()
    }


    private fun loadTrip(tripId: String) {
        disposables.add(
            getTripUseCase.getTrip(tripId)
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.mainThreadScheduler())
                .subscribe(::onLoadSuccess, ::onLoadFailure)
        )
    }

    private fun onLoadSuccess(group: TicketGroup) {
        applyLoadedTrip(group)
    }

    private fun onLoadFailure(throwable: Throwable) {
        postLoadFailed()
    }

    /**
     * Passes are loaded only after the trip name is known, so they are fetched only for a trip
     * that loaded successfully.
     */
    private fun applyLoadedTrip(group: TicketGroup) {
        tripNameData.value = group.name
        tripTitleData.value = group.name
        loadPasses()
    }

    private fun postLoadFailed() {
        result.value = OneTimeValue(AddTripEvent.LoadFailed)
    }

    private fun hideLoading() {
        loadingData.value = false
    }


    /**
     * Clears loading before posting, so observers reacting to the result see loading already
     * false.
     */
    private fun postDuplicated(group: TicketGroup) {
        loadingData.value = false
        this.result.value = OneTimeValue(AddTripEvent.OnTripDuplicated(group.id))
    }

    sealed class AddTripEvent {
        object LoadFailed : AddTripEvent()
        data class OnTripDuplicated(val tripId: String) : AddTripEvent()
    }
}
