/*
 * Holds the state for editing an existing trip on top of the shared paper-pass form logic in
 * PaperPassViewModel. setTripId starts two loads: one for the trip and one for its linked mobile
 * pass. If no mobile pass arrives, it falls back to a paper-pass lookup, and both paths then
 * reload the unused passes. The loaded trip and passes feed derived LiveData flags, which
 * isActivationEnabled combines into the state of the save button. refreshPasses either activates a
 * pass or saves the trip's name and pass link, and a successful save posts TRIP_UPDATED on
 * eventLive. saveTrip does nothing until the trip has loaded.
 */
package ui.edittrip

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.analytics.AnalyticsTracker
import app.di.injectors2.PaperPassViewModel
import app.di.injectors2.PaperPassViewModel.Destination
import app.di.injectors2.PaperPassViewModel.Destination.AddNewPass
import app.di.injectors2.PaperPassViewModel.Destination.ContinueTrip
import app.di.injectors2.PaperPassViewModel.Destination.MobilePass
import app.di.injectors2.PaperPassViewModel.ErrorType
import app.di.injectors2.PaperPassViewModel.NextScreenEvent
import app.di.presenter.FaqFetcher
import app.factory.UserLoginPreference
import app.model.booking.PassDetails as PaperPass
import app.model.booking.TicketGroup
import app.network.graphql.NetworkUtils
import app.pass4.PassDetails
import app.pass4.PassValidator
import app.scheduler.SchedulerProvider
import app.trips.PassForTripUseCase
import app.trips.PassLoader
import app.trips.PaperPassForTripUseCase
import app.trips.TripFetcher
import app.trips.TripPassUpdateUseCase
import app.ui.ext.allTrue
import app.ui.ext.anyTrue
import app.ui.ext.combineLatest
import app.ui2.OneTimeValue
import app.ui2.PassFormatter
import app.ui2.Trigger
import eu.interrail.tortevia.R
import login.config.AppConfig
import nl.obrorex.eurail.data.source.models.Pass
import org.threeten.bp.LocalDate

class EditTripViewModel(
        getTripUseCase: TripFetcher,
        getUnusedPassesUseCase: PassLoader,
        getPassByTripUseCase: PassForTripUseCase,
        getPaperPassByTripUseCase: PaperPassForTripUseCase,
        validatePaperPassUseCase: PassValidator,
        updateTripUseCase: TripPassUpdateUseCase,
        networkUtils: NetworkUtils,
        getFaqUseCase: FaqFetcher,
        variantConfigs: AppConfig,
        analyticsService: AnalyticsTracker,
        schedulerProvider: SchedulerProvider,
        userLoginPreference: UserLoginPreference
) : PaperPassViewModel(getUnusedPassesUseCase, getFaqUseCase, networkUtils, validatePaperPassUseCase, analyticsService,
        variantConfigs, schedulerProvider, userLoginPreference) {

    /**
     * Makes setTripId run its loads once per instance, so later calls, such as after the view is
     * recreated, are ignored.
     */
    private var initialized = false
    /**
     * Mobile pass currently linked to the trip, set only by onPassConnected; it gets no value when
     * the trip has none.
     */
    private val connectedPassLive = MutableLiveData<Pass>()
    /**
     * Set only by setPaperPass. When it is non-null, saveEnabled is true and continueTrip does
     * nothing.
     */
    private val paperPassLive = MutableLiveData<PaperPass?>()
    private val tripLive: MutableLiveData<TicketGroup>
    private val tripSource: LiveData<TicketGroup>
    /**
     * Only TRIP_UPDATED is posted here, from onTripSaved.
     */
    private val eventLive: MutableLiveData<OneTimeValue<EditTripEvent>>
    /**
     * Exposed through getPaperPassIssueVisible and assigned in init.
     */
    private val unusedPassesEnabled: LiveData<Boolean>

    private val getTripUseCase: TripFetcher = getTripUseCase
    private val getPassByTripUseCase: PassForTripUseCase = getPassByTripUseCase
    private val getPaperPassByTripUseCase: PaperPassForTripUseCase = getPaperPassByTripUseCase
    private val updateTripUseCase: TripPassUpdateUseCase = updateTripUseCase
    /**
     * Connected pass first, followed by the unused passes from the base class.
     */
    private val passes: LiveData<List<PassDetails>> = combinePasses(connectedPassLive, passesData)
    /**
     * True when the trip has either a linked mobile pass or a linked paper pass.
     */
    private val hasConnectedPass: LiveData<Boolean> = Transformations.map(combineLatest(connectedPassLive, paperPassLive)) {
        it.first != null || it.second != null
    }
    /**
     * Fired when a mobile or paper pass arrives, and when the paper-pass toggle is switched on
     * while a mobile pass is linked.
     */
    private val refreshTrigger = Trigger<Void?>()
    /**
     * True only when the entered name is non-blank and differs from the loaded trip's name: "Rome"
     * against a loaded "Rome" gives false, and "Rome 2" gives true. It is recomputed only when
     * tripNameData changes.
     */
    private val tripName2: LiveData<Boolean> = Transformations.map(tripNameData) {
        !it.isNullOrBlank() && it != tripLive.value?.name
    }
    /**
     * True when a mobile pass other than the currently linked one is selected. Every other
     * destination gives false.
     */
    private val selectedPassId: LiveData<Boolean> = Transformations.map(selectedPass) {
        if (it is MobilePass) {
            it.passId != connectedPassLive.value?.passId
        } else {
            false
        }
    }
    /**
     * True only when AddNewPass is selected and a mobile pass is already linked. The second value
     * of the pair only triggers recomputation.
     */
    private val paperPassSelectable: LiveData<Boolean> = Transformations.map(combineLatest(selectedPass, hasSelectedPassData)
    ) {
        val selectedPass: Destination? = it.first
        if (selectedPass !is AddNewPass) {
            false
        } else {
            connectedPassLive.value != null
        }
    }
    /**
     * When a paper pass is linked, this is always true. With AddNewPass selected it is true unless
     * the paper-pass flag is true. Any other destination gives true.
     */
    private val saveEnabled: LiveData<Boolean> = Transformations.map(combineLatest(selectedPass, hasSelectedPassData)
    ) {
        if (paperPassLive.value != null) {
            true
        } else {
            val selectedPass: Destination? = it.first
            val hasPaperPass: Boolean? = it.second
            if (selectedPass is AddNewPass) {
                hasPaperPass == null || !hasPaperPass
            } else {
                true
            }
        }
    }
    /**
     * These three are assigned in the init block at the end of the class, which runs after all the
     * property initializers above.
     */
    private val paperPassIssueVisible: LiveData<Boolean?>
    private val inputValid: LiveData<Boolean>
    private val tripTitle: LiveData<String>

    /**
     * Reloads the unused passes after storing the link, so that combinePasses rebuilds the list
     * with this pass at the front.
     */
    private fun onPassConnected(pass: Pass) {
        connectedPassLive.value = pass
        refreshTrigger.fire()

        loadPasses()
    }

    /**
     * Reached when the paper-pass lookup errors or completes empty; the unused passes are still
     * loaded so the list can fill.
     */
    private fun onPassLoadFailed() {
        loadPasses()
    }

    private fun onTripLoaded(ticketGroup: TicketGroup) {
        tripLive.value = ticketGroup
    }

    /**
     * Raised errors go through the base class's showError with the save-specific error type.
     */
    private fun onSaveFailed(error: Throwable) = showError(error, ErrorType.SAVING_CHANGES_FAILED)

    private fun onTripSaved() {
        // Clears the loading flag that saveTrip raised.
        loadingData.value = false
        eventLive.value = OneTimeValue(EditTripEvent.TRIP_UPDATED)
    }

    /**
     * Sends the trip id, the entered name, the currently linked mobile pass, and the newly chosen
     * pass. The chosen pass is set only for a MobilePass selection and is null otherwise.
     */
    private fun saveTrip() {
        val trip: TicketGroup? = tripLive.value
        // Before the trip has loaded, a save request is silently dropped.
        if (trip != null) {
            loadingData.value = true
            val selectedPass: Destination? = selectedPass.value
            var passId: String? = null
            if (selectedPass is MobilePass) {
                passId = selectedPass.passId
            }
            val tripName = tripNameData.value
            val connectedPassId = connectedPassLive.value?.passId
            // The subscription goes into the base disposables, so it can be cancelled with the
            // rest of the ViewModel's work.
            this.disposables.add(updateTripUseCase.updateTripAndPasses(
                    trip.id, tripName, connectedPassId, passId)
                    .subscribeOn(this.schedulerProvider.trampolineScheduler())
                    .observeOn(this.schedulerProvider.mainThreadScheduler())
                    .subscribe(::onTripSaved, ::onSaveFailed))
        }
    }

    /**
     * A null pass gives false, as does a REDEEMED pass or an EXPIRED pass with no tickets. An
     * EXPIRED pass that still has tickets gives true, and so does any other state.
     */
    private fun isPassRedeemable(pass: Pass?): Boolean {
        if (pass == null) {
            return false
        }

        return pass.state != nl.obrorex.eurail.data.source.models.PassStatus.REDEEMED &&
                (
                        pass.state != nl.obrorex.eurail.data.source.models.PassStatus.EXPIRED ||
                                !pass.tickets.isEmpty()
                        )
    }

    /**
     * On success the pass is treated as connected. An error or an empty completion falls back to
     * loadPaperPass, so a paper pass is looked up only when no mobile pass came back.
     */
    private fun loadPass(tripId: String) {
        this.disposables.add(this.getPassByTripUseCase.getPassForTrip(tripId)
                .subscribeOn(this.schedulerProvider.trampolineScheduler())
                .observeOn(this.schedulerProvider.mainThreadScheduler())
                .subscribe(::onPassConnected,
                        { loadPaperPass(tripId) },
                        { loadPaperPass(tripId) }))
    }

    /**
     * A failed trip load is shown as a generic error and leaves tripLive empty.
     */
    private fun loadTrip(tripId: String) {
        this.disposables.add(this.getTripUseCase.getTrip(tripId)
                .subscribeOn(this.schedulerProvider.trampolineScheduler())
                .observeOn(this.schedulerProvider.mainThreadScheduler())
                .subscribe(::onTripLoaded, { error -> showError(error, ErrorType.GENERIC_ERROR) }))
    }

    /**
     * The three callbacks are success, error and empty completion; the last two both go to
     * onPassLoadFailed.
     */
    private fun loadPaperPass(tripId: String) {
        this.disposables.add(this.getPaperPassByTripUseCase.getPaperPassForTrip(tripId)
                .subscribeOn(this.schedulerProvider.trampolineScheduler())
                .observeOn(this.schedulerProvider.mainThreadScheduler())
                .subscribe(::setPaperPass,
                        { onPassLoadFailed() }, { onPassLoadFailed() }))
    }

    private fun setPaperPass(paperPass: PaperPass) {
        paperPassLive.value = paperPass
        refreshTrigger.fire()
        // Clears the loading flag that setTripId raised.
        loadingData.value = false
    }

    // Combine passes into a single list for UI consumption
    private fun combinePasses(
            connectedPassLive: LiveData<Pass>,
            unusedPassesLive: LiveData<List<PassDetails>>): LiveData<List<PassDetails>> {
        // Each source rebuilds the whole list, so the connected pass always comes first. For
        // example, connected P1 with unused [P2, P3] gives [P1, P2, P3].
        val result = MediatorLiveData<List<PassDetails>>()

        // Connected pass changes - take it and merge it with unused
        result.addSource(connectedPassLive) {
            val list: MutableList<PassDetails> = ArrayList<PassDetails>().apply {
                val pass: Pass = it
                val connectedPassId = pass.passId
                val connectedPassName = pass.product.name
                val connectedTravellerName = PassFormatter.formatTravellerName(pass.traveller)
                val canUseConnectedPass = isPassRedeemable(pass)
                add(PassDetails(connectedPassId, connectedPassName, connectedTravellerName, canUseConnectedPass))
            }

            // When the unused passes have not loaded yet, the list holds only the connected pass.
            val passes = unusedPassesLive.value
            if (passes != null) {
                list += passes
            }
            result.value = list
        }

        // Unused pass changes - merge it with possible connected pass
        result.addSource(unusedPassesLive) {
            val allPasses: MutableList<PassDetails> = ArrayList<PassDetails>().apply {
                // When no pass is linked, the result is the unused list unchanged.
                val connectedPass = connectedPassLive.value
                if (connectedPass != null) {
                    val connectedPassId = connectedPass.passId
                    val connectedPassName = connectedPass.product.name
                    val connectedTravellerName = PassFormatter.formatTravellerName(connectedPass.traveller)
                    val canUseConnectedPass = isPassRedeemable(connectedPass)
                    add(PassDetails(connectedPassId, connectedPassName, connectedTravellerName, canUseConnectedPass))
                }

                addAll(it)
            }

            result.setValue(allPasses)
        }

        return result
    }

    /**
     * The !! operators require the pass cover number, start date and trip name to be filled before
     * this is called; otherwise it throws NullPointerException.
     */
    override fun createNextScreenEvent(): NextScreenEvent {
        val passCoverNumber: String = passCoverNumberData.value!!
        val startDate: LocalDate = startDateData.value!!
        val tripName: String = tripNameData.value!!
        val newPassId = passId
        val connectedPassId = connectedPassLive.value?.passId
        return NextScreenEvent(passCoverNumber, startDate, tripName, newPassId, connectedPassId)
    }

    /**
     * Raises the loading flag, stores the trip id in the base passId, and starts the trip and pass
     * loads.
     */
    fun setTripId(tripId: String) {
        if (this.initialized) {
            return
        }

        loadingData.value = true
        passId = tripId

        this.initialized = true

        loadTrip(tripId)
        loadPass(tripId)
    }

    fun getEventLive(): LiveData<OneTimeValue<EditTripEvent>> = eventLive

    fun getRefreshTrigger() = refreshTrigger

    fun getTripTitle() = tripTitle

    /**
     * The ContinueTrip destination goes to the base activatePass. Every other destination saves
     * the trip.
     */
    override fun refreshPasses() {
        val destination = selectedPass.value
        if (destination is ContinueTrip) {
            activatePass()
        } else {
            saveTrip()
        }
    }

    /**
     * When enabled with a linked mobile pass, that pass is selected. When enabled without one, a
     * loaded but empty unused list selects ContinueTrip, and a list that is not yet loaded or is
     * non-empty selects AddNewPass. When disabled, the start date is cleared, nextEvent fires, and
     * AddNewPass is selected.
     */
    override fun setPaperPassEnabled(enabled: Boolean) {
        hasSelectedPassData.value = enabled
        val pass: Destination
        if (enabled) {
            val connectedPassId = connectedPassLive.value?.passId
            if (!connectedPassId.isNullOrBlank()) {
                pass = MobilePass(connectedPassId)
                refreshTrigger.fire()
            } else {
                val passes: List<PassDetails>? = passesData.value
                // A null list, meaning not yet loaded, picks AddNewPass rather than ContinueTrip.
                pass = if (passes != null && passes.isEmpty()) {
                    ContinueTrip
                } else {
                    AddNewPass
                }
            }
        } else {
            startDateData.value = null
            pass = AddNewPass
            nextEvent.fire()
        }

        selectedPassData.value = pass
    }

    /**
     * Returns unusedPassesEnabled, which is true when a paper pass is linked or the linked mobile
     * pass is redeemable.
     */
    fun getPaperPassIssueVisible(): LiveData<Boolean> {
        return unusedPassesEnabled
    }

    fun getConnectedPassLive(): LiveData<Boolean> {
        return hasConnectedPass
    }

    /**
     * Ignored while a paper pass is linked, so the selection stays as it is.
     */
    override fun continueTrip() {
        if (this.paperPassLive.value != null) {
            return
        }
        selectedPassData.value = ContinueTrip
    }

    override val defaultButtonTextResId: Int = R.string.mytrips_edittrip_savebutton
    override val passesLive get() = this.passes
    /**
     * Builds a new combined LiveData on each access. The button is enabled only when all four
     * flags are true.
     */
    override val isActivationEnabled: LiveData<Boolean> get() {
        return allTrue(listOf(
                hasTripName,
                saveEnabled,
                inputValid,
                paperPassIssueVisible
        ))
    }

    /**
     * Runs after every property initializer above, so the base-class LiveData used here already
     * exists.
     */
    init {
        unusedPassesEnabled = Transformations.map(combineLatest(paperPassLive, connectedPassLive)) {
            (it.first != null) || isPassRedeemable(it.second)
        }
        tripLive = MutableLiveData()
        tripSource = tripLive
        // With ContinueTrip selected this mirrors canContinue, which may be null. Every other
        // destination gives true.
        paperPassIssueVisible = Transformations.map(combineLatest(selectedPass, canContinue)
        ) {
            val canContinue: Boolean? = it.second
            val selectedPass: Destination? = it.first
            if (selectedPass is ContinueTrip) {
                canContinue
            } else {
                true
            }
        }

        // Any one of these is enough: a changed name, a selectable paper pass, a different mobile
        // pass, or the ability to continue.
        inputValid = anyTrue(listOf(
                tripName2,
                paperPassSelectable,
                selectedPassId,
                canContinue
        ))
        // The title follows the loaded trip's name.
        tripTitle = Transformations.map(tripSource) { it.name }
        eventLive = MutableLiveData()
    }
}
