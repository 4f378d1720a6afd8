/*
 * Backs the trip screen: it loads a trip by id and exposes its name, days, map routes, statistics,
 * pass state and nearby benefits as LiveData, plus one-shot OneTimeValue events for errors,
 * navigation, prompts and sharing. init must run first, because it stores tripId, the target date
 * and the reminder flag that every later load, reload and navigation bundle reads. Loading runs in
 * order: the trip name, then the days, statistics and map, then the pass; the benefits follow only
 * after the days arrive. Check-in, check-out and delete requests branch on the currently held pass
 * through small callable classes, and each successful change calls reload. Rx subscriptions are
 * collected in one CompositeDisposable that is cleared in onCleared, while benefits load in a
 * viewModelScope coroutine.
 */
package app.mytrip2

import app.activation.EmptyTravelDayModel
import app.activation.InOutTrigger
import app.benefit.ui.BenefitCardItem
import app.benefit.ui.BenefitTripItemData
import app.dates.isSameDate
import app.model.booking.JourneyLeg
import app.model.booking.Trip
import app.ui2.OneTimeValue
import benefit.models.Benefit
import kotlinx.coroutines.flow.FlowCollector
import nl.obrorex.eurail.data.source.models.Pass
import nl.obrorex.eurail.data.source.models.countRemainingSeats
import nl.obrorex.eurail.data.source.models.hasMatchingValidity
import nl.obrorex.eurail.data.source.models.hasMaxInboundOutbounds
import nl.obrorex.eurail.data.source.models.hasTicketOn
import nl.obrorex.eurail.data.source.models.isGlobal
import org.threeten.bp.LocalDate
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.analytics.AnalyticsTracker
import app.analytics.CrashReporter
import app.data.remote.DelegatingFavoriteRepository
import app.date.DateProvider
import app.di.journeys.LocaleProvider
import app.di.presenter.FaqFetcher
import app.factory.UserLoginPreference
import app.injection.ImageCache
import app.map.RouteMapData
import app.model.booking.Reservation
import app.model.booking.ReservationDetails
import app.model.booking.TravelSummary
import app.mypass.viewmodel.GetTravelDaysUseCase
import app.mytrip.CheckInController
import app.mytrip.CountryNeedResolver
import app.mytrip.TripBenefitUsecase
import app.mytrip.ValidationError
import app.network.graphql.NetworkUtils
import app.preferences.GeneralPreferences
import app.preferences.PopupPreferences
import app.providers.DispatcherProvider
import app.resources.NavigationListener
import app.scheduler.SchedulerProvider
import app.trips.CheckOutExceptPassDatesUseCase
import app.trips.GetTravelUseCase
import app.trips.NoTravelsOnDateUseCase
import app.trips.PassForDateUseCase
import app.trips.PassForTripUseCase
import app.trips.PassUpdateUseCase
import app.trips.TravelDateChecker
import app.trips.TravelDeleter
import app.trips.TravelLegsUseCase
import app.trips.TravelUpdateUseCase
import app.trips.TripDetailsUseCase
import app.trips.TripFetcher
import app.trips.TripLoader
import app.trips.TripSummaryUseCase
import app.trips.TripTicketsUseCase
import app.ui.SingleLiveEvent
import app.ui2.Logger
import app.ui2.ProviderPreferences
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import io.reactivex.disposables.CompositeDisposable
import login.config.AppConfig
import nl.obrorex.eurail.data.source.models.countAssignedTickets
import nl.obrorex.eurail.data.source.models.getTicketCount
import nl.obrorex.eurail.data.source.models.getTicketValueOn
import nl.obrorex.eurail.utils.popup.TooltipKey
import travel.TripManager

/**
 * Each Rx read below subscribes on the IO scheduler and observes on the main-thread scheduler, so
 * the LiveData value setters in the success and error callbacks run on the main thread.
 */
class TripViewModel(
    private val getDayTicketsUseCase: TripTicketsUseCase,
    private val getPassByTripUseCase: PassForTripUseCase,
    private val getTripUseCase: TripFetcher,
    private val checkInLegsUseCase: TravelUpdateUseCase,
    private val deleteTravelUseCase: TravelDeleter,
    private val analyticsService: AnalyticsTracker,
    private val tripBenefitUsecase: TripBenefitUsecase,
    private val passRefRepository: DelegatingFavoriteRepository,
    private val fileManagerService: ImageCache,
    private val sharingService: TripManager,
    private val passManager: ProviderPreferences,
    private val dateProvider: DateProvider,
    private val getTripMapUseCase: TripSummaryUseCase,
    private val canCheckInUseCase: CheckInController,
    private val loadTripStatsUseCase: TripDetailsUseCase,
    private val activateTicketUseCase: PassUpdateUseCase,
    private val areAllTravelsUncheckedForDayUseCase: NoTravelsOnDateUseCase,
    private val hasTravelsForDateUseCase: TravelDateChecker,
    private val getTravelUseCase: GetTravelUseCase,
    private val preferencesManager: GeneralPreferences,
    private val popupPreferencesManager: PopupPreferences,
    private val networkUtils: NetworkUtils,
    private val getFaqUseCase: FaqFetcher,
    private val checkOutLegsForNotActiveDateUseCase: CheckOutExceptPassDatesUseCase,
    private val inOutRequireForLegUseCase: CountryNeedResolver,
    private val activateInOutUseCase: PassForDateUseCase,
    private val deactivateInOutUseCase: DeactivateInOutPresenter,
    private val getCheckedInLegsAfterCheckOut: TravelLegsUseCase,
    private val getFullTripUseCase: TripLoader,
    private val schedulerProvider: SchedulerProvider,
    private val updateJourneyPriceUseCase: LocaleProvider,
    private val crashlyticsService: CrashReporter,
    private val variantConfigs: AppConfig,
    private val userLoginPreference: UserLoginPreference,
    private val getTravelDaysUseCase: GetTravelDaysUseCase,
    private val dispatcherProvider: DispatcherProvider,
) : ViewModel() {
    // The first load of a trip. fetchTrip calls its callback on both success and failure, so the
    // days and the pass are still loaded when the trip name cannot be read.
    private class LoadTripAction(
        private val viewModel: TripViewModel,
        private val tripId: String,
        private val onLoaded: () -> Unit,
    ) : () -> Unit {
        override fun invoke() {
            viewModel.fetchTrip(tripId) {
                viewModel.clearPendingState()
                viewModel.loadTrip(tripId, onLoaded)
                // The pass read starts right after loadTrip has issued its reads, so the two run
                // side by side. The pass already held is passed in as the fallback for when the
                // read fails.
                viewModel.checkPassForTrip(viewModel.passMirror().value, tripId)
            }
        }
    }

    // Reads viewModel.tripId when invoked rather than when built, so it reloads whatever trip init
    // last stored.
    private class TripIdReloadAction(
        private val viewModel: TripViewModel,
        private val onLoaded: () -> Unit,
    ) : () -> Unit {
        override fun invoke() {
            viewModel.loadTrip(viewModel.tripId, onLoaded)
        }
    }

    // Returns a function that TripBenefitsModelState().also applies. Each benefit becomes one card
    // per location; for example, a benefit with three locations yields three cards that share one
    // image and one click handler.
    private fun passListBuilder(
        passBenefits: List<Benefit>,
        benefitPassCheck: Boolean,
    ): (TripBenefitsModelState) -> Unit = { stateObj ->
        stateObj.isFinished = true
        val finalList = mutableListOf<BenefitCardItem>()
        for (item in passBenefits) {
            // The thumbnail is looked up once per benefit, not once per location; it stays null
            // when the benefit has no thumbnailId.
            val passImage = item.thumbnailId?.let { id -> fileManagerService.getFile(id) }
            val cards =
                item.locations.map { loc ->
                    BenefitCardItem(
                        benefitData = BenefitTripItemData(item, loc, passImage),
                        onDetailsClick = {
                            onBenefitSelected(item)
                        },
                    )
                }
            finalList += cards
        }
        stateObj.items = finalList
        stateObj.hasValidPass = benefitPassCheck
    }

    private val listingBuilder: (TripBenefitsModelState) -> Unit = { stateObj ->
        stateObj.items = listOf()
    }

    private object ResetAction : () -> Unit {
        override fun invoke() {}
    }

    private object ClearAction : () -> Unit {
        override fun invoke() {}
    }

    private val resetStateAction: () -> Unit = {}

    // Built by showTravelDayPicker with shouldCheck set to true; date is the day whose
    // inbound/outbound journey is to be activated.
    private class PassCheckCallback(
        private val shouldCheck: Boolean,
        private val viewModel: TripViewModel,
        private val date: LocalDate,
    ) : (Pass) -> Unit {
        override fun invoke(pass: Pass) {
            onPassChecked(pass)
        }

        // Confirms the pass only when checking is requested and no seats remain.
        fun onPassChecked(pass: Pass) {
            // For example, when countRemainingSeats returns 0, only an error event is sent and
            // nothing is activated; when it returns 2, refreshPasses asks for activation on date.
            // With shouldCheck false, the code always takes the activation path.
            if (shouldCheck && pass.countRemainingSeats() <= 0) viewModel.confirmPass(pass) else viewModel.refreshPasses(date, shouldCheck)
        }
    }

    private class RefreshFirstAction(private val viewModel: TripViewModel) : () -> Unit {
        override fun invoke() {
            viewModel.showCheckOutConfirm()
            viewModel.resetState.postValue(OneTimeValue(Any()))
        }
    }

    private class RefreshSecondAction(private val viewModel: TripViewModel) : () -> Unit {
        override fun invoke() {
            viewModel.showCheckOutConfirm()
            viewModel.resetState.postValue(OneTimeValue(Any()))
        }
    }

    // Collects the trip's benefit flow. A null emission is skipped, and each non-null list
    // replaces benefitsState with a new state carrying the hasValidPass value fixed when the
    // collector was built.
    private class TripPassesCollector(
        private val viewModel: TripViewModel,
        private val hasValidPass: Boolean,
    ) : FlowCollector<List<Benefit>?> {
        override suspend fun emit(value: List<Benefit>?) {
            value?.let { lst -> viewModel.showBenefitList(lst, hasValidPass) }
        }
    }

    // The travel-day prompt is sent only when all three hold: the pass has no matching validity,
    // checkExpiry is true, and travelDate is after today. Otherwise resetState is posted, but only
    // when notify is true. Example: a travel tomorrow on a pass whose hasMatchingValidity is false
    // sends EmptyTravelDayModel(notify).
    private class ValidityCheck(
        private val checkExpiry: Boolean,
        private val travelDate: LocalDate,
        private val viewModel: TripViewModel,
        private val notify: Boolean,
    ) : (Pass) -> Unit {
        override fun invoke(pass: Pass) {
            if (pass.hasMatchingValidity() || !checkExpiry || !travelDate.isAfter(viewModel.dateProvider.today())) {
                // postValue rather than setValue, so these classes can also run off the main
                // thread.
                if (notify) viewModel.resetState.postValue(OneTimeValue(Any()))
            } else {
                viewModel.travelDayEvents.postValue(OneTimeValue(EmptyTravelDayModel(notify)))
            }
        }
    }

    // Chooses how a travel is checked in when a pass is held. A global pass with a maximum of
    // inbound/outbound journeys and no ticket on the travel's start date takes the first branch;
    // any other pass goes through checkTripLegs. Both branches end in checkInWithPassLegs.
    private class TravelPassCheck(
        private val trip: Trip,
        private val viewModel: TripViewModel,
        private val passes: List<JourneyLeg>,
    ) : (Pass) -> Unit {
        override fun invoke(pass: Pass) {
            if (pass.isGlobal() && pass.hasMaxInboundOutbounds() && !pass.hasTicketOn(trip.startDate)) {
                viewModel.checkInWithPassLegs(trip, passes, pass)
            } else {
                viewModel.checkTripLegs(trip)
            }
        }
    }

    // Used by selectTravelForCheckIn. A travel is checked out here only when the pass has a
    // maximum of inbound/outbound journeys, holds a ticket on the travel's start date, and that
    // date is not today. For example, a travel on today's date always opens its details instead.
    private class ShowDetailsCheck(
        private val trip: Trip,
        private val viewModel: TripViewModel,
    ) : (Pass) -> Unit {
        override fun invoke(pass: Pass) {
            val shouldCheckout =
                pass.let { p ->
                    p.hasMaxInboundOutbounds() && p.hasTicketOn(trip.startDate) && !trip.startDate.isSameDate(viewModel.dateProvider.today())
                }
            if (shouldCheckout) {
                viewModel.checkOutTravel(trip)
            } else {
                viewModel.showTravelDetails(trip)
            }
        }
    }

    private class ShowDetailsFallbackCheck(
        private val trip: Trip,
        private val viewModel: TripViewModel,
    ) : (Pass) -> Unit {
        override fun invoke(pass: Pass) {
            // This is the same condition as ShowDetailsCheck, but deleting asks first whether to
            // deactivate the day's in/out journey too.
            if (pass.hasMaxInboundOutbounds() && pass.hasTicketOn(
                    trip.startDate,
                ) && !trip.startDate.isSameDate(viewModel.dateProvider.today())
            ) {
                // Only raises the prompt event; the deactivation and the delete itself happen in
                // deactivateAndDelete.
                viewModel.askInOutDeactivation(trip)
            } else {
                // showTravelDetailsFallback deletes the travel straight away, without any in/out
                // step.
                viewModel.showTravelDetailsFallback(trip)
            }
        }
    }

    /** What the trip screen is asked to open. */
    sealed class TripNavigation {
        /** A travel's details: TripDetailActivity. */
        class TravelDetails(val details: ShowTravelDetails) : TripNavigation()

        /** A tab of home: the planner, to add a journey to this trip (on a day, or continuing from a travel), or my pass. */
        class Home(val request: NavigationRequest) : TripNavigation()
    }

    // Empty until init runs; reload, sharing, check-in and the planner bundles all read it.
    var tripId: String = ""
        private set

    // Set only by init and never cleared, so every rebuild in showDays keeps scrolling to this
    // date.
    private var targetDate: LocalDate? = null
    private var fromReminder = false
    private val disposables = CompositeDisposable()
    // The days from the last successful load; empty until the first one arrives, and showDays
    // draws from it.
    private var tickets: List<ReservationDetails> = emptyList()

    // The pass connected to the trip, or null when there is none. Every check-in, check-out and
    // delete branch reads it when it is called.
    private val pass = MutableLiveData<Pass?>()

    private val tripName = MutableLiveData<String>()
    val tripNameLiveData: LiveData<String> = tripName

    private val tripMap = MutableLiveData<ShowTravelModel>()
    val tripMapLiveData: LiveData<ShowTravelModel> = tripMap

    /** The trip's statistics. */
    val travelDayLiveData = MutableLiveData<TravelSummary>()

    /** The travels drawn on the trip map. */
    private val routes = MutableLiveData<List<RouteMapData>>()
    // Exposes the map routes read-only, despite the method's name.
    fun getBenefitsLiveData(): LiveData<List<RouteMapData>> = routes

    /** Whether the inbound/outbound rows of the days are open: the pass has inbound/outbound journeys. */
    val passLiveData = MutableLiveData<Boolean>()

    /** Whether the trip can still be edited: it can unless a pass that is not this device's is connected. */
    val tooltipVisibility = MutableLiveData<OneTimeValue<Boolean>>()

    /** Whether travels can be checked in: a pass is connected. */
    val tooltipLiveData = MutableLiveData<OneTimeValue<Boolean>>()

    /** A travel to bring into view. */
    val travelLiveData = SingleLiveEvent<Trip>()

    /** Travel-day counters of a flexi pass: shown only when the pass counts travel days. */
    val isAddJourneyVisible = MutableLiveData<Boolean>()
    // These three are set on every showPass call from the same flexi test.
    val passBadgeLiveData = MutableLiveData<Boolean>()
    // Set only when a pass is found, as (used, total); all three of these fields keep their old
    // values when the pass later becomes null.
    val tripDaysLiveData = MutableLiveData<Pair<Int, Int>>()
    val liveTooltipFlag = MutableLiveData<Boolean>()
    val daysCountState = MutableLiveData<Int?>()
    val passStatusLiveData = MutableLiveData<Boolean>()

    // Posted with postValue from the callable classes; an observer gets one value per post.
    val resetState = MutableLiveData<OneTimeValue<Any>>()
    val travelDayEvents = MutableLiveData<OneTimeValue<EmptyTravelDayModel>>()
    val invalidLegEvents = MutableLiveData<OneTimeValue<InvalidLegModel>>()
    val errorEvents = MutableLiveData<OneTimeValue<TripErrorCode>>()
    val navigationEvents = MutableLiveData<OneTimeValue<TripNavigation>>()
    /** The trip's share link (.../share/trip?id=..., the form HomeActivity imports), once per share. */
    val shareLinkEvents = MutableLiveData<OneTimeValue<String>>()

    /**
     * Shares the trip: TripManager exports it (a trip without travels is refused as an empty trip);
     * the link names the shared id and the pass brand, as the travel details' journey link does.
     */
    fun shareTrip() {
        sharingService.loadSavedTrip(tripId, object : TripManager.UrlCallback {
            override fun onSuccess(url: String) {
                // The exported id and the pass brand fill the two placeholders of the format
                // string.
                shareLinkEvents.value = OneTimeValue(String.format("https://share.example/share/trip?id=%s&brand=%s", url, passManager.brand()))
            }

            override fun onError(errorType: TripManager.ErrorType) {
                // Any error type other than the two named ones becomes the general share error.
                errorEvents.value = OneTimeValue(when (errorType) {
                    TripManager.ErrorType.NO_CONNECTION -> TripErrorCode.SHARE_NO_CONNECTION
                    TripManager.ErrorType.EMPTY_TRIP -> TripErrorCode.SHARE_EMPTY_TRIP
                    else -> TripErrorCode.SHARE_GENERAL_ERROR
                })
            }
        })
    }
    // True while the days load and false once they arrive or fail. init also hands it to the
    // in/out deactivator, which may set it too.
    val loading = MutableLiveData<Boolean>()

    // Replaced as a whole by showBenefitList; openBenefit reads its hasValidPass.
    val benefitsState = MutableLiveData<TripBenefitsModelState>()
    // toggleBenefitsVisibility treats a null value as false.
    val benefitsVisible = MutableLiveData(false)
    /** A benefit chosen on the trip map, once per choice. */
    val selectedBenefit = MutableLiveData<OneTimeValue<SelectedBenefit>>()
    val benefitEvent = MutableLiveData<OneTimeValue<BenefitEvent>>()
    /** A travel to be deleted on a day with an in/out journey: asks whether to deactivate that too. */
    val inOutPrompt = MutableLiveData<OneTimeValue<DeactivateInOutModel>>()

    fun passMirror(): LiveData<Pass?> = pass

    /**
     * Opens the trip: its name first, then its days and travels, then its pass. A date brings
     * that day into view; fromReminder marks an opening from the missing-journey reminder.
     */
    fun init(tripId: String, date: LocalDate?, fromReminder: Boolean) {
        // Stored before any load starts, because showDays and reload read these fields.
        this.tripId = tripId
        this.targetDate = date
        this.fromReminder = fromReminder
        // Gives the deactivator the shared disposables and the loading flag, so its work is
        // cleared with this ViewModel.
        deactivateInOutUseCase.attach(disposables, loading)
        // The first load has nothing to run after the days, so onLoaded is empty.
        LoadTripAction(this, tripId) {}.invoke()
    }

    fun reload() {
        // Reloads the days, statistics and map, then re-reads the pass once the days arrive,
        // keeping the held pass if that read fails. The trip name is not read again.
        TripIdReloadAction(this) { checkPassForTrip(pass.value, tripId) }.invoke()
    }

    fun isLoggedIn(): Boolean = userLoginPreference.isSignedIn()

    // Reads the trip cache-first and sets only its name. onDone runs after both the success path
    // and the error path.
    private fun fetchTrip(tripId: String, onDone: () -> Unit) {
        disposables.add(
            getTripUseCase.getTrip(tripId, AppSyncResponseFetchers.CACHE_FIRST)
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.mainThreadScheduler())
                .subscribe({ trip ->
                    tripName.value = trip.name
                    onDone()
                }, { error ->
                    Logger.errorWithCause(error, "Trip $tripId could not be read")
                    errorEvents.value = OneTimeValue(TripErrorCode.GENERIC_ERROR)
                    onDone()
                })
        )
    }

    private fun clearPendingState() {
        loading.value = false
    }

    // Starts three independent reads. Only the days read drives the loading flag and the error
    // event; a failed statistics or map read is only logged, and the screen keeps its previous
    // values.
    private fun loadTrip(tripId: String, onLoaded: () -> Unit) {
        loading.value = true
        disposables.add(
            getDayTicketsUseCase.getTripWithTickets(tripId)
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.mainThreadScheduler())
                .subscribe({ days ->
                    loading.value = false
                    // Stored before showDays because showDays builds the model from this field.
                    tickets = days
                    showDays()
                    // onLoaded runs before the benefits load starts, so the reload path's pass
                    // check is issued first.
                    onLoaded()
                    loadBenefits(tripId)
                }, { error ->
                    loading.value = false
                    Logger.errorWithCause(error, "Days of trip $tripId could not be read")
                    errorEvents.value = OneTimeValue(TripErrorCode.GENERIC_ERROR)
                })
        )
        disposables.add(
            loadTripStatsUseCase.getTripDetails(tripId)
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.mainThreadScheduler())
                .subscribe({ travelDayLiveData.value = it }, { Logger.errorWithCause(it, "Trip statistics failed") })
        )
        disposables.add(
            getTripMapUseCase.getTripSummary(tripId)
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.mainThreadScheduler())
                .subscribe({ routes.value = it }, { Logger.errorWithCause(it, "Trip map failed") })
        )
    }

    // Rebuilds the day list from tickets. showPass calls it as well, so the inbound/outbound flag
    // follows the latest pass. scrollNeeded is true whenever init was given a date.
    private fun showDays() {
        val date = targetDate
        tripMap.value = ShowTravelModel(
            tickets = tickets,
            scrollNeeded = date != null,
            targetDate = date,
            inboundOutboundEnabled = passLiveData.value == true,
            isFromNotification = fromReminder,
        )
    }

    // On success the found pass is shown. On error the known pass is shown again. The third
    // callback shows no pass when the read completes without one.
    private fun checkPassForTrip(known: Pass?, tripId: String) {
        disposables.add(
            getPassByTripUseCase.getPassForTrip(tripId)
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.mainThreadScheduler())
                .subscribe({ showPass(it) }, { error ->
                    Logger.errorWithCause(error, "Pass of trip $tripId could not be read")
                    showPass(known)
                }, { showPass(null) })
        )
    }

    private fun showPass(found: Pass?) {
        pass.value = found
        // The inbound/outbound rows open only for a pass with a maximum of inbound/outbound
        // journeys; a null pass gives false.
        passLiveData.value = found?.hasMaxInboundOutbounds() == true
        tooltipVisibility.value = OneTimeValue(true)
        tooltipLiveData.value = OneTimeValue(found != null)
        // Travel days are counted only for a flexi pass: one whose validity is a number of days
        // within a period.
        val flexi = found != null && !found.hasMatchingValidity()
        isAddJourneyVisible.value = flexi
        passBadgeLiveData.value = flexi
        passStatusLiveData.value = flexi
        if (found != null) {
            // Example: total 15 and used 14 give Pair(14, 15), 1 day left, and the low-days flag
            // set, since 1 <= 1.
            val total = found.getTicketCount()
            val used = found.countAssignedTickets()
            tripDaysLiveData.value = Pair(used, total)
            daysCountState.value = total - used
            liveTooltipFlag.value = total - used <= 1
        }
        // Redrawn last so the new passLiveData value reaches the day model.
        showDays()
    }

    // Stores the pass and reports that no inbound/outbound journey is left; no activation request
    // is made.
    private fun confirmPass(pass: Pass) {
        this.pass.value = pass
        errorEvents.value = OneTimeValue(TripErrorCode.NO_INBOUND_OUTBOUND_LEFT_PLANNED)
    }

    // Returns without doing anything when no pass is held. It sends the pass id, the day and the
    // pass version, and the returned pass replaces the held one through showPass.
    private fun refreshPasses(date: LocalDate, shouldCheck: Boolean) {
        val current = pass.value ?: return
        disposables.add(
            activateInOutUseCase.getPassForDate(current.passId, date, current.version)
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.mainThreadScheduler())
                .subscribe({ showPass(it) }, { error ->
                    Logger.errorWithCause(error, "In/out activation failed")
                    errorEvents.value = OneTimeValue(
                        if (networkUtils.isConnected()) TripErrorCode.ACTIVATION_TICKET_GENERIC_ERROR else TripErrorCode.NO_CONNECTION
                    )
                })
        )
    }

    // Reports that the day's inbound/outbound journey cannot be deactivated; the two refresh
    // actions call it.
    private fun showCheckOutConfirm() {
        errorEvents.value = OneTimeValue(TripErrorCode.CANT_DEACTIVATE_NEEDED_INOUT)
    }

    /** Activates the inbound/outbound journey of a day. */
    fun showTravelDayPicker(date: LocalDate) {
        // Does nothing when no pass is held.
        val current = pass.value ?: return
        PassCheckCallback(true, this, date).invoke(current)
    }

    /** Deactivates the inbound/outbound journey of a day. */
    fun onTravelDayPicked(date: LocalDate) {
        val current = pass.value
        // Only days before today are refused; today itself goes through. For example, with today
        // the 10th, the 9th is refused and the 10th proceeds.
        if (date.isBefore(dateProvider.today())) {
            errorEvents.value = OneTimeValue(TripErrorCode.DEACTIVATE_IN_OUT_PAST)
            return
        }
        // current may be null, and is passed on as is with a null ticket value. Success reloads
        // the trip, and a failure is mapped by toTripError.
        deactivateInOutUseCase.deactivateInOut(current, current?.getTicketValueOn(date), { reload() }, {
            errorEvents.value = OneTimeValue(it.toTripError())
        })
    }

    fun openMyPass() {
        navigationEvents.value = OneTimeValue(TripNavigation.Home(NavigationRequest(NavigationListener.Destination.MY_PASS, null)))
    }

    fun openAddJourney() {
        navigationEvents.value = OneTimeValue(TripNavigation.Home(
            NavigationRequest(NavigationListener.Destination.START_TRAIN_PLANNER, bundleOf(TRIP_ID to tripId))
        ))
    }

    fun openAddTravelForDay(day: Reservation) {
        // The day is written with LocalDate.toString, so the planner receives an ISO date such as
        // 2024-05-01.
        navigationEvents.value = OneTimeValue(TripNavigation.Home(
            NavigationRequest(NavigationListener.Destination.START_TRAIN_PLANNER, bundleOf(TRIP_ID to tripId, DATE to day.date.toString()))
        ))
    }

    fun openAddTravelContinue(lastTravel: Trip) {
        navigationEvents.value = OneTimeValue(TripNavigation.Home(
            NavigationRequest(NavigationListener.Destination.START_TRAIN_PLANNER,
                bundleOf(TRIP_ID to tripId, DATE to lastTravel.startDate.toString(), FROM to lastTravel.firstName))
        ))
    }

    fun openTravelDetails(travelId: String) {
        navigationEvents.value = OneTimeValue(TripNavigation.TravelDetails(
            ShowTravelDetails(tripId, travelId, pass.value != null)
        ))
    }

    private fun showTravelDetails(trip: Trip) = openTravelDetails(trip.id)

    private fun showTravelDetailsFallback(trip: Trip) = deleteTravel(trip)

    /** Checks a travel in: its legs are validated against the pass first. */
    fun checkTravelLegs(travel: Trip) {
        // Without a pass, the legs are checked in with no pass-specific branch.
        val current = pass.value
        if (current == null) {
            checkTripLegs(travel)
        } else {
            TravelPassCheck(travel, this, travel.legs ?: emptyList()).invoke(current)
        }
    }

    // A travel with null legs is checked in with an empty leg list.
    private fun checkTripLegs(trip: Trip) = checkInWithPassLegs(trip, trip.legs ?: emptyList(), pass.value)

    private fun checkInWithPassLegs(trip: Trip, legs: List<JourneyLeg>, pass: Pass?) {
        // The check-in result arrives through these listener callbacks, which run wherever the
        // controller calls them.
        canCheckInUseCase.checkIn(tripId, legs, trip.startDate, object : CheckInController.CheckInListener {
            override fun onInvalid(error: ValidationError) {
                invalidLegEvents.value = OneTimeValue(InvalidLegModel(error))
            }

            override fun onNotActiveOnDate(pass: Pass, date: LocalDate) {
                // checkExpiry is true and notify is false, so a pass that is still valid on that
                // day produces no event at all.
                ValidityCheck(true, date, this@TripViewModel, false).invoke(pass)
            }

            override fun onActive() {
                // The legs are changed on the travel object first; updateTravel then saves them.
                trip.activateLegs(false)
                updateTravel(trip)
            }

            override fun onFailure(throwable: Throwable) {
                Logger.errorWithCause(throwable, "Check-in failed")
                errorEvents.value = OneTimeValue(TripErrorCode.GENERIC_ERROR)
            }
        })
    }

    /** Checks a travel out, or shows its details when it cannot be checked out here. */
    fun selectTravelForCheckIn(travel: Trip) {
        val current = pass.value
        // Without a pass, the travel is always checked out.
        if (current == null) checkOutTravel(travel) else ShowDetailsCheck(travel, this).invoke(current)
    }

    private fun checkOutTravel(trip: Trip) {
        // Changes the travel in place before saving it, as check-in does.
        trip.deactivateLegs()
        updateTravel(trip)
    }

    private fun updateTravel(trip: Trip) {
        disposables.add(
            checkInLegsUseCase.updateTravel(trip)
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.mainThreadScheduler())
                .subscribe({
                    // Posts the changed travel so the screen can bring it into view; reload then
                    // refreshes the days and the pass.
                    travelLiveData.value = trip
                    reload()
                }, { error ->
                    Logger.errorWithCause(error, "Travel update failed")
                    errorEvents.value = OneTimeValue(TripErrorCode.GENERIC_ERROR)
                })
        )
    }

    /** Deletes a travel, unless its day's inbound/outbound journey must be deactivated first. */
    fun deleteIfNoDeactivation(travel: Trip) {
        val current = pass.value
        // Without a pass, the travel is deleted straight away with no in/out prompt.
        if (current == null) deleteTravel(travel) else ShowDetailsFallbackCheck(travel, this).invoke(current)
    }

    /**
     * A travel deleted on its details screen: deleted here, with the in/out check when that screen
     * asks for it and has deactivated nothing itself.
     */
    fun deleteTravelById(travelId: String, needInOutCheck: Boolean, wasInOutDeactivated: Boolean) {
        // Reads the travel fresh by id before routing it. Example: needInOutCheck true and
        // wasInOutDeactivated false take the pass check; any other combination deletes directly.
        disposables.add(
            getTravelUseCase.getTravel(tripId, travelId)
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.mainThreadScheduler())
                .subscribe({ travel ->
                    if (needInOutCheck && !wasInOutDeactivated) deleteIfNoDeactivation(travel) else deleteTravel(travel)
                }, { error ->
                    Logger.errorWithCause(error, "Travel $travelId could not be read")
                    errorEvents.value = OneTimeValue(TripErrorCode.GENERIC_ERROR)
                })
        )
    }

    private fun askInOutDeactivation(trip: Trip) {
        inOutPrompt.value = OneTimeValue(DeactivateInOutModel(trip, InOutTrigger.ON_DELETE))
    }

    /** Deactivates the in/out journey of the travel's day, then deletes the travel. */
    fun deactivateAndDelete(travel: Trip) {
        val current = pass.value
        // The travel is deleted only after the deactivation succeeds; when it fails, an error is
        // sent and the travel stays.
        deactivateInOutUseCase.deactivateInOut(current, current?.getTicketValueOn(travel.startDate), { deleteTravel(travel) }, {
            errorEvents.value = OneTimeValue(it.toTripError())
        })
    }

    fun deleteTravel(trip: Trip) {
        // A successful delete reloads the days and the pass; a failure only sends the generic
        // error.
        disposables.add(
            deleteTravelUseCase.deleteTravel(trip, true)
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.mainThreadScheduler())
                .subscribe({ reload() }, { error ->
                    Logger.errorWithCause(error, "Travel delete failed")
                    errorEvents.value = OneTimeValue(TripErrorCode.GENERIC_ERROR)
                })
        )
    }

    fun dismissAddJourneyTooltip(key: TooltipKey) {
        // Records the tooltip key as shown in the popup preferences.
        popupPreferencesManager.markShown(key)
    }

    fun logTravelReadError(travel: Trip?, e: Throwable) {
        // A null travel is logged with a null id.
        Logger.errorWithCause(e, "Travel ${travel?.id} could not be shown")
    }

    private fun onBenefitSelected(benefit: Benefit) {
        // The event is tracked before the benefit opens, so every card click is counted.
        analyticsService.trackEvent("MyTrip_Benefit_Press")
        openBenefit(benefit)
    }

    fun toggleBenefitsVisibility() {
        // Flips the flag; a null value counts as false, so the first toggle shows the benefits.
        benefitsVisible.value = benefitsVisible.value != true
    }

    fun selectBenefit(benefit: Benefit) {
        // Sends two separate one-shot events: one for the map selection and one carrying only the
        // benefit id.
        selectedBenefit.value = OneTimeValue(SelectedBenefit(benefit))
        benefitEvent.value = OneTimeValue(BenefitEvent.ShowBenefit(benefit.id))
    }

    /** A locked benefit opens only when the user's pass is known valid; otherwise it asks for the pass number. */
    fun openBenefit(benefit: Benefit) {
        benefitEvent.value = OneTimeValue(
            if (benefit.isLocked && benefitsState.value?.hasValidPass != true) BenefitEvent.Unlock(benefit) else BenefitEvent.OpenDetails(benefit)
        )
    }

    /** The benefits near the trip's travels, as the benefits screen reads them; the pass check reads the user's pass references. */
    private fun loadBenefits(tripId: String) {
        // Runs in viewModelScope, so the coroutine is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            try {
                val hasValidPass = withContext(dispatcherProvider.io) {
                    // The pass-reference check reads only the cache; any error becomes false, and
                    // blockingGet waits on the IO dispatcher.
                    passRefRepository.isLoggedIn(AppSyncResponseFetchers.CACHE_ONLY).onErrorReturnItem(false).blockingGet()
                }
                // Only obtaining the flow runs on IO; collect runs in the launching coroutine, so
                // each list reaches benefitsState on the main thread.
                withContext(dispatcherProvider.io) { tripBenefitUsecase.execute(tripId, AppSyncResponseFetchers.CACHE_FIRST) }
                    .collect(TripPassesCollector(this@TripViewModel, hasValidPass))
            } catch (error: Exception) {
                // Any failure in either step is only logged, and the benefits shown before stay
                // unchanged.
                Logger.errorWithCause(error, "Benefits of trip $tripId could not be read")
            }
        }
    }

    private fun showBenefitList(benefits: List<Benefit>, hasValidPass: Boolean) {
        // Each list builds a fresh state object rather than changing the previous one.
        benefitsState.value = TripBenefitsModelState().also(passListBuilder(benefits, hasValidPass))
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes every Rx subscription added above, including the ones shared with the in/out
        // deactivator.
        disposables.clear()
    }

    // Keys of the planner bundles built by the openAdd navigation methods.
    companion object {
        const val TRIP_ID = "TRIP_ID"
        const val DATE = "DATE"
        const val FROM = "FROM"
    }
}
