/*
 * Drives the trip detail screen. It loads one travel of a trip, the pass for that trip and a route
 * map, and exposes them as LiveData to the view, together with a set of per-task loading flags and
 * one-shot events. load starts the chain: the pass and the travel load side by side, and the map
 * loads after the travel. Later user actions read the cached _travel and _pass values. These
 * include check-in, check-out, leg delete, day or inbound/outbound activation, sharing and FAQ.
 * Most of these run an Rx call subscribed on the io scheduler and observed on the ui scheduler,
 * then clear their flag and either emit an event or reload. Rx subscriptions go into one
 * CompositeDisposable, which onCleared disposes. Pass rules (flexi, inbound/outbound dates, need
 * level for the traveller's country of residence) decide which prompt or event an action leads to.
 */
package app.di.trip

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.activation.ActivateInOutModel
import app.activation.ActivateTodayInOutModel
import app.activation.EmptyTravelDayModel
import app.activation.InOutTrigger
import activation.ShareFileModel
import activation.ShareLinkModel as ShareUrlModel
import app.activation.ValidityChangeModel
import app.analytics.AnalyticsTracker
import app.error.ApiException
import app.mytrip.CheckInController
import app.mytrip.CountryNeedResolver
import app.mytrip.NeedLevel
import app.mytrip.ValidationError
import login.config.AppConfig
import app.date.DateProvider
import app.dates.isBeforeDate
import app.mytrip2.DeactivateInOutPresenter
import deactivation.DeactivationRequest
import app.mytrip2.toDeactivationError as toTripDetailError
import app.di.trip.TravelErrorType as TripDetailError
import app.di.trip.DeactivateInOutModel as InOutPromptModel
import app.di.trip.TravellingInCoRModel as CheckInPromptModel
import app.di.trip.TravelUpdateType as TripDetailResult
import connectivity.NoConnectionException
import eu.interrail.tortevia.R
import app.ui.SingleLiveEvent
import app.ui.ext.combineLatest
import ext.withValue
import app.di.presenter.FaqFetcher
import app.faq2.FaqItem
import tortevia.links.TorteViaLinks as ExternalFaq
import journey.isPriceable
import journey.numOfChanges
import journey.toPriceSegments
import journey.toShareable
import app.map.RouteData as JourneyMap
import app.factory.UserLoginPreference
import app.network.graphql.NetworkUtils
import app.scheduler.SchedulerProvider
import nl.obrorex.eurail.data.source.models.ActivationResult
import nl.obrorex.eurail.data.source.models.ActivationType
import nl.obrorex.eurail.data.source.models.Pass
import nl.obrorex.eurail.data.source.models.TravellerCategory
import nl.obrorex.eurail.data.source.models.fullName
import nl.obrorex.eurail.data.source.models.hasUsedAllInboundOutbound
import nl.obrorex.eurail.data.source.models.inboundOutboundFor
import nl.obrorex.eurail.data.source.models.isContinuous
import nl.obrorex.eurail.data.source.models.isFlexi
import nl.obrorex.eurail.data.source.models.isInboundOutboundDate
import nl.obrorex.eurail.data.source.models.isTravelDayActivated
import nl.obrorex.eurail.data.source.models.remainingInboundOutbound
import nl.obrorex.eurail.data.source.models.requiresInboundOutbound
import nl.obrorex.eurail.utils.graphic.GenericToast
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import app.preferences.GeneralPreferences
import pricing.PriceUseCase
import app.ticket.activate.ActivateTicketModel as ActivationPrompt
import reservation.ReservationRepository
import io.reactivex.disposables.CompositeDisposable
import travel.TripManager
import app.model.booking.JourneyLeg
import app.model.booking.Trip
import app.trips.TravelUpdateUseCase
import app.trips.PassForTripUseCase as GetPassByTripUseCase
import app.trips.GetTravelUseCase
import app.trips.NoTravelsOnDateUseCase
import app.trips.PassForDateUseCase
import app.trips.PassUpdateUseCase
import app.trips.TravelItemLoader
import app.trips.TravelLegUpdateUseCase
import app.trips.TravelLegsUseCase
import app.ui2.OneTimeValue as Event
import util.Formatter
import app.ui2.Resource as LoadState
import app.ui2.Logger
import app.ui2.ProviderPreferences as PassManager
import validity.activationResultFor
import java.io.File

/**
 * deactivateInOutUseCase is used only through deactivateInOutPresenter, which attaches it to this
 * model's disposables and legsLoading the first time it is used.
 */
class TripDetailViewModel(
    private val getTravelUseCase: GetTravelUseCase,
    private val getPassByTripUseCase: GetPassByTripUseCase,
    private val removeLegUseCase: TravelLegUpdateUseCase,
    private val priceUseCase: PriceUseCase,
    private val canCheckInUseCase: CheckInController,
    private val checkInLegsUseCase: TravelUpdateUseCase,
    private val getJourneyMapUseCase: TravelItemLoader,
    private val activateTicketUseCase: PassUpdateUseCase,
    private val areAllTravelsUncheckedForDayUseCase: NoTravelsOnDateUseCase,
    private val sharingService: TripManager,
    private val passManager: PassManager,
    private val analyticsService: AnalyticsTracker,
    private val networkUtils: NetworkUtils,
    private val getFaqUseCase: FaqFetcher,
    private val dateProvider: DateProvider,
    private val inOutRequireForLegUseCase: CountryNeedResolver,
    private val activateInOutUseCase: PassForDateUseCase,
    private val deactivateInOutUseCase: DeactivateInOutPresenter,
    private val getCheckedInLegsAfterCheckOut: TravelLegsUseCase,
    private val variantConfigs: AppConfig,
    private val schedulerProvider: SchedulerProvider,
    private val preferencesManager: GeneralPreferences,
    private val reservationRepository: ReservationRepository,
    private val userLoginPreference: UserLoginPreference
) : ViewModel() {

    /**
     * tripId and travelId are lateinit and are assigned only in load. Calling reload,
     * activateTicket, checkTravelsForDay, onCheckInClicked or showDeleteTravel before the first
     * load throws UninitializedPropertyAccessException.
     */
    private lateinit var tripId: String
    private lateinit var travelId: String
    /**
     * Stored by load and read by travelWithCheckIn each time a new Trip is published, so the pair
     * carries the value current at that moment.
     */
    private var checkInEnabled: Boolean = false
    /**
     * Makes load run only once; reload clears it so that load can run again with the stored ids.
     */
    private var initialized: Boolean = false
    /**
     * Set by onCheckInClicked. After a ticket or inbound/outbound activation succeeds, this leg is
     * checked in instead of the screen being reloaded. No shown code clears it again.
     */
    private var selectedLeg: JourneyLeg? = null
    /**
     * Ensures the network state source is added to networkToast at most once, even though reload
     * calls load, and so observeNetwork, again.
     */
    private var networkObserved: Boolean = false

    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Each asynchronous step owns one flag: it sets the flag true when it starts and false when it
     * ends. isLoading merges all of them for the view.
     */
    private val travelLoading = MutableLiveData<Boolean>()
    private val sharingLoading = MutableLiveData<Boolean>()
    private val sharingFileLoading = MutableLiveData<Boolean>()
    private val deletingLeg = MutableLiveData<Boolean>()
    private val updatingLeg = MutableLiveData<Boolean>()
    private val checkingIn = MutableLiveData<Boolean>()
    private val journeyMapLoading = MutableLiveData<Boolean>()
    private val passLoading = MutableLiveData<Boolean>()
    private val activatingTicket = MutableLiveData<Boolean>()
    private val checkingTravels = MutableLiveData<Boolean>()
    private val activatingInOut = MutableLiveData<Boolean>()
    private val faqLoading = MutableLiveData<Boolean>()
    private val legsLoading = MutableLiveData<Boolean>()

    /**
     * Chosen once at construction from passManager.isPremium(); it does not follow later changes.
     */
    val genericTravelTypeRes: Int =
        if (passManager.isPremium()) R.string.generic_interrail else R.string.generic_eurail

    val priceLoaded = SingleLiveEvent<Unit>()
    val networkToast = SingleLiveEvent<GenericToast.UiAction>()

    /**
     * All thirteen flags declared above are listed here. combineLatest decides how they merge into
     * the single isLoading value.
     */
    val isLoading: LiveData<Boolean> = combineLatest(
        listOf(travelLoading, sharingLoading, sharingFileLoading, deletingLeg,
            updatingLeg, checkingIn, journeyMapLoading, passLoading, activatingTicket,
            checkingTravels, activatingInOut, faqLoading, legsLoading)
    )

    /**
     * Set to null when the map fails to load, so observers can tell a failure apart from a map
     * that has not loaded yet.
     */
    private val _journeyMap = MutableLiveData<JourneyMap?>()
    val journeyMap: LiveData<JourneyMap?> = _journeyMap

    /**
     * Written with postValue rather than value, so the event reaches observers on the main thread
     * even if posted from elsewhere.
     */
    private val _externalFaq = MutableLiveData<Event<ExternalFaq.TorteViaPage>>()
    val externalFaq: LiveData<Event<ExternalFaq.TorteViaPage>> = _externalFaq

    private val _activationPrompt = MutableLiveData<Event<ActivationPrompt>>()
    private val _deactivateInOutRequest = MutableLiveData<Event<DeactivationRequest>>()
    private val _error = MutableLiveData<Event<TripDetailError>>()
    private val _deleteTravel = MutableLiveData<Event<DeleteTravelModel>>()
    private val _checkInError = MutableLiveData<Event<ValidationError>>()
    private val _activateInOut = MutableLiveData<Event<ActivateInOutModel>>()
    private val _inOutPrompt = MutableLiveData<Event<InOutPromptModel>>()
    private val _activateToday = MutableLiveData<Event<ActivateTodayInOutModel>>()
    private val _tripDetailResult = MutableLiveData<Event<TripDetailResult>>()

    private val _travelType = MutableLiveData<Int>()
    val travelTypeLive: LiveData<Int> = _travelType

    private val _faqItem = MutableLiveData<Event<FaqItem>>()
    val faqItem: LiveData<Event<FaqItem>> = _faqItem

    /**
     * Single source for travelWithCheckIn and all the derived text below; every
     * Transformations.map runs again for each new Trip set here.
     */
    private val _travel = MutableLiveData<Trip>()

    val travelWithCheckIn: LiveData<Pair<Trip, Boolean>> =
        Transformations.map(_travel) { Pair(it, checkInEnabled) }

    private val _checkInPrompt = MutableLiveData<Event<CheckInPromptModel>>()
    /**
     * Public and mutable; set to true after check-in, activation and in/out deactivation so that
     * other screens holding trip lists can refresh.
     */
    val refreshTrips = MutableLiveData<Event<Boolean>>()
    private val _checkedInLegId = MutableLiveData<Event<String>>()
    private val _activated = MutableLiveData<Event<Any>>()
    private val _emptyTravelDay = MutableLiveData<Event<EmptyTravelDayModel>>()
    private val _deactivationDone = MutableLiveData<Event<Any>>()

    private val _pass = MutableLiveData<Pass>()
    val pass: LiveData<Pass> = _pass

    val reservationUrl = SingleLiveEvent<String>()

    /**
     * A missing first ticket leg or last leg becomes an empty string, so formatStations always
     * gets two strings.
     */
    val travelTitleLive: LiveData<String> = Transformations.map(_travel) {
        Formatter.formatStations(it.firstLegTicket?.name ?: "", it.lastLeg?.name ?: "")
    }

    /**
     * The pattern gives the full weekday name, the day without a leading zero, the full month name
     * and a four-digit year. It uses the default locale that ofPattern picks.
     */
    val travelDateText: LiveData<String> = Transformations.map(_travel) {
        it.startDate.format(DateTimeFormatter.ofPattern("EEEE, d MMMM yyyy"))
    }

    val changesCount: LiveData<Int> = Transformations.map(_travel) {
        it.numOfChanges()
    }

    /**
     * True only when both the first leg schedule and the final schedule are present; one missing
     * time hides the arrival.
     */
    val hasArrivalTime: LiveData<Boolean> = Transformations.map(_travel) {
        it.firstLegSchedule != null && it.finalSchedule != null
    }

    /**
     * Null when the trip has no scheduleSummary, so the view gets no duration text instead of a
     * formatted zero.
     */
    val durationText: LiveData<String?> = Transformations.map(_travel) {
        it.scheduleSummary?.let { duration ->
            Formatter.formatDuration(duration)
        }
    }

    val timeText: LiveData<String> = Transformations.map(_travel) {
        Formatter.formatTimes(it.firstLegSchedule, it.finalSchedule)
    }

    private val _shareUrl = MutableLiveData<Event<ShareUrlModel>>()
    private val _shareFile = MutableLiveData<Event<ShareFileModel>>()

    /**
     * Lazy, so attach runs once, on the first in/out deactivation; later uses get the same
     * attached instance.
     */
    private val deactivateInOutPresenter: DeactivateInOutPresenter by lazy {
        deactivateInOutUseCase.also { it.attach(disposables, legsLoading) }
    }

    private val _validityChange = MutableLiveData<Event<ValidityChangeModel>>()

    val validityChange: LiveData<Event<ValidityChangeModel>> get() = _validityChange
    val tripDetailResult: LiveData<Event<TripDetailResult>> get() = _tripDetailResult
    val deleteTravel: LiveData<Event<DeleteTravelModel>> get() = _deleteTravel
    val emptyTravelDay: LiveData<Event<EmptyTravelDayModel>> get() = _emptyTravelDay
    val deactivateInOutRequest: LiveData<Event<DeactivationRequest>> get() = _deactivateInOutRequest
    val error: LiveData<Event<TripDetailError>> get() = _error
    val checkInError: LiveData<Event<ValidationError>> get() = _checkInError
    val shareFile: LiveData<Event<ShareFileModel>> get() = _shareFile
    val shareUrl: LiveData<Event<ShareUrlModel>> get() = _shareUrl
    val checkedInLegId: LiveData<Event<String>> get() = _checkedInLegId
    val inOutPrompt: LiveData<Event<InOutPromptModel>> get() = _inOutPrompt
    val activateInOut: LiveData<Event<ActivateInOutModel>> get() = _activateInOut
    val deactivationDone: LiveData<Event<Any>> get() = _deactivationDone
    val activateToday: LiveData<Event<ActivateTodayInOutModel>> get() = _activateToday
    val activated: LiveData<Event<Any>> get() = _activated
    val activationPrompt: LiveData<Event<ActivationPrompt>> get() = _activationPrompt
    val checkInPrompt: LiveData<Event<CheckInPromptModel>> get() = _checkInPrompt

    /**
     * Disposing the composite stops every Rx call added to it, so their callbacks no longer touch
     * the LiveData after the model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * A Regular activation goes straight to the server. A ShiftStart one first asks the user to
     * accept the shifted validity window. Any other type does nothing.
     */
    private fun handleActivationType(date: LocalDate, inboundOutbound: Boolean, type: ActivationType) {
        if (type is ActivationType.Regular) {
            activateTicket(date, inboundOutbound)
        } else if (type is ActivationType.ShiftStart) {
            showValidityChange(date, inboundOutbound, type)
        }
    }

    /**
     * Only the stored index 0 maps to LIST. Any other index, and an index never set, maps to MAP.
     * For example, setTravelType(1) gives MAP, and so does no call at all.
     */
    private fun viewType(): TripManager.ViewMode {
        val index = _travelType.value
        return if (index == null || index != 0) TripManager.ViewMode.MAP else TripManager.ViewMode.LIST
    }

    /**
     * If onCheckInClicked left a selected leg, it is checked in now, and that update then reloads
     * through onLegUpdated. Otherwise an activated event is sent and the screen reloads directly.
     * Trip lists are told to refresh in both cases.
     */
    private fun onTicketActivated() {
        activatingTicket.value = false
        val leg = selectedLeg
        if (leg != null) {
            checkInLeg(leg)
        } else {
            _activated.value = Event(Any())
            reload()
        }
        refreshTrips.value = Event(true)
    }

    /**
     * On error this falls back to onTravelsChecked(date) with allUnchecked and afterDeactivation
     * both false. So a failed check sends neither the empty-day event nor deactivationDone.
     */
    private fun checkTravelsForDay(date: LocalDate, afterDeactivation: Boolean) {
        checkingTravels.value = true
        disposables.add(
            areAllTravelsUncheckedForDayUseCase.hasNoTravelsOnDate(tripId, date)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { result -> onTravelsChecked(date, result, afterDeactivation) },
                    { onTravelsChecked(date) }
                )
        )
    }

    /**
     * andThen still runs after a failed travel load, so load goes on to request the journey map.
     */
    private fun onTravelLoadFailed(andThen: () -> Unit) {
        travelLoading.value = false
        andThen()
    }

    /**
     * The parameters shadow the tripId and travelId fields; load passes the same values. andThen
     * runs after success and after failure alike.
     */
    private fun loadJourneyMap(tripId: String, travelId: String, andThen: () -> Unit = {}) {
        journeyMapLoading.value = true
        disposables.add(
            getJourneyMapUseCase.getTravelItems(tripId, travelId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { onJourneyMapLoaded(it, andThen) },
                    { onJourneyMapFailed(andThen) }
                )
        )
    }

    /**
     * Unlike reload, this keeps initialized set and does not load the pass again; it refreshes
     * only the travel and then its map.
     */
    private fun reloadTravelAndMap() {
        loadTravel(tripId, travelId) {
            loadJourneyMap(tripId, travelId)
        }
    }

    /**
     * Goes through load with the stored ids and checkInEnabled, so the pass, travel and map are
     * all fetched again. observeNetwork returns early because networkObserved is already set.
     */
    private fun reload(andThen: () -> Unit = {}) {
        initialized = false
        load(tripId, travelId, checkInEnabled, andThen)
    }

    /**
     * checkDay becomes true only when both the travel and the pass are loaded and the travel's
     * start date is an activated day on the pass. That flag later makes onLegUpdated check whether
     * the day has been left without checked-in travels.
     */
    private fun checkOut(leg: JourneyLeg, afterDeactivation: Boolean = false) {
        trackEvent("MyTrip_TripDetail_CheckOut")
        var dayActivated = false
        leg.setActive(false)
        val travel = _travel.value
        if (travel != null) {
            val pass = _pass.value
            if (pass != null) {
                dayActivated = pass.isTravelDayActivated(travel.startDate)
            }
        }
        updateLeg(leg, dayActivated, afterDeactivation)
    }

    /**
     * Only a cached price in the Error or Empty state is reset to Empty and requested again; a
     * Success or Loading price is left as it is.
     */
    private fun onNetworkLost() {
        val travel = _travel.value ?: return
        val priceState = travel.ticketsCache ?: return
        if (priceState is LoadState.Error || priceState is LoadState.Empty) {
            travel.ticketsCache = LoadState.Empty()
            loadPrice(travel)
        }
    }

    /**
     * Three handlers are given: success, error and completion. Only success stores the pass; error
     * and completion just clear passLoading, so _pass keeps whatever it held before.
     */
    private fun loadPass(tripId: String) {
        passLoading.value = true
        disposables.add(
            getPassByTripUseCase.getPassForTrip(tripId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { setPass(it) },
                    { onPassLoadFinished() },
                    { onPassLoadFinished() }
                )
        )
    }

    /**
     * The price is retried only when the cached failure was a NoConnectionException; other errors
     * stay until the next travel load.
     */
    private fun onNetworkRestored() {
        val travel = _travel.value ?: return
        if (travel.ticketsCache?.throwable is NoConnectionException) {
            loadPrice(travel)
        }
    }

    /**
     * Deactivates the inbound/outbound day that the pass holds for this date. On success it
     * requests a trip list refresh before running andThen. On error it maps the failure through
     * toTripDetailError and shows it.
     */
    private fun deactivateInOutForDate(date: LocalDate, andThen: () -> Unit) {
        val presenter = deactivateInOutPresenter
        val pass = this.pass.value
        val currentPass = this.pass.value
        presenter.deactivateInOut(
            pass,
            currentPass?.inboundOutboundFor(date),
            {
                refreshTrips.value = Event(true)
                andThen()
            },
            { error -> showError(error.toTripDetailError()) }
        )
    }

    private fun trackEvent(name: String) {
        analyticsService.trackEvent(name)
    }

    /**
     * A travel with a single leg is not edited: the flag is cleared and the user is sent to delete
     * the whole travel, without a confirmation prompt. With more legs, the leg is removed through
     * removeLegUseCase.
     */
    private fun deleteLeg(leg: JourneyLeg, afterDeactivation: Boolean = false) {
        deletingLeg.value = true
        trackEvent("MyTrip_TripDetail_DeleteLeg")
        val travel = _travel.value
        if (travel != null) {
            if (travel.legs.size == 1) {
                deletingLeg.value = false
                showDeleteTravel(false, afterDeactivation)
            } else {
                disposables.add(
                    removeLegUseCase.removeLegFromTravel(travel, leg)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe(
                            { onLegDeleted(afterDeactivation) },
                            { onDeleteLegFailed() }
                        )
                )
            }
        }
    }

    /**
     * Skipped while isNetworkUnavailableDueToLogin is true. Otherwise it fetches only when the
     * legs form a priceable set of segments and no Success price is cached. When called from
     * loadTravel it runs inside doOnSuccess, so it runs on the io scheduler before
     * setTravelAndContinue runs on ui.
     */
    private fun loadPrice(travel: Trip) {
        if (isNetworkUnavailableDueToLogin()) {
            return
        }
        val priceable = travel.legs.toPriceSegments().isPriceable()
        val noPrice = travel.ticketsCache !is LoadState.Success
        if (priceable && noPrice) {
            disposables.add(
                priceUseCase.loadPrice(travel)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe { priceLoaded.value = Unit }
            )
        }
    }

    private fun showError(error: TripDetailError) {
        _error.value = Event(error)
    }

    /**
     * The price request starts as soon as the travel arrives and runs alongside publishing the
     * travel; andThen runs after both success and failure.
     */
    private fun loadTravel(tripId: String, travelId: String, andThen: () -> Unit) {
        travelLoading.value = true
        disposables.add(
            getTravelUseCase.getTravel(tripId, travelId)
                .doOnSuccess { loadPrice(it) }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { setTravelAndContinue(it, andThen) },
                    { onTravelLoadFailed(andThen) }
                )
        )
    }

    /**
     * Does nothing without a pass or when activationResultFor gives null. Failure is shown through
     * the same error mapping as a failed server activation, and Success is routed by its
     * activation type.
     */
    private fun activateDay(date: LocalDate, inboundOutbound: Boolean) {
        val pass = _pass.value
        if (pass != null) {
            val result = pass.activationResultFor(date)
            if (result != null) {
                if (result is ActivationResult.Failure) {
                    onActivateTicketError(result.error)
                } else if (result is ActivationResult.Success) {
                    handleActivationType(date, inboundOutbound, result.type)
                }
            }
        }
    }

    /**
     * When the network drops, the price is retried and a toast is shown: a dismissible one until
     * onboarding is completed, afterwards a short one. The short one is shown only if not yet
     * dismissed, and showing it dismisses it, so it appears once. When the network returns, the
     * toast is hidden and the price is retried. Other states are ignored.
     */
    private fun observeNetwork() {
        if (isNetworkUnavailableDueToLogin() || networkObserved) {
            return
        }
        networkObserved = true
        networkToast.addSource(networkUtils.liveNetworkState) { state ->
            when (state) {
                NetworkUtils.NetworkState.DISCONNECTED -> {
                    onNetworkLost()
                    if (!preferencesManager.isOnboardingCompleted()) {
                        networkToast.value = GenericToast.UiAction.SHOW_DISMISSIBLE
                    } else if (!networkUtils.isDismissed()) {
                        networkUtils.dismiss()
                        networkToast.value = GenericToast.UiAction.SHOW_FOR_SHORT_TIME
                    }
                }
                NetworkUtils.NetworkState.CONNECTED -> {
                    networkToast.value = GenericToast.UiAction.HIDE
                    onNetworkRestored()
                }
                else -> {}
            }
        }
    }

    /**
     * The leg is matched by id, not by reference, and its slot in the travel's legs list is
     * replaced before the whole travel is saved. A leg id not found in the travel ends the call
     * without saving.
     */
    private fun updateLeg(leg: JourneyLeg, checkDay: Boolean = false, afterDeactivation: Boolean = false) {
        updatingLeg.value = true
        val travel = _travel.value ?: return
        val legs = travel.legs
        val index = legs.indexOfFirst { it.id == leg.id }
        if (index < 0) {
            return
        }
        legs[index] = leg
        travel.legs = legs
        disposables.add(
            checkInLegsUseCase.updateTravel(travel)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { onLegUpdated(checkDay, afterDeactivation) },
                    { onUpdateLegFailed() }
                )
        )
    }

    /**
     * The empty-day event needs three things: a pass that is not continuous, all travels on that
     * date unchecked, and a date strictly after today. For example, an unchecked day equal to
     * today skips the event and only sends deactivationDone if this follows a deactivation.
     * Without a pass nothing is sent.
     */
    private fun onTravelsChecked(date: LocalDate, allUnchecked: Boolean = false, afterDeactivation: Boolean = false) {
        checkingTravels.value = false
        _pass.withValue { pass ->
            if (!pass.isContinuous() && allUnchecked && date.isAfter(dateProvider.today())) {
                _emptyTravelDay.value = Event(EmptyTravelDayModel(afterDeactivation))
            } else if (afterDeactivation) {
                _deactivationDone.value = Event(Any())
            }
        }
    }

    /**
     * Ends the activation spinner, because the server call waits until the user accepts the new
     * start and end dates in ValidityChangeModel.
     */
    private fun showValidityChange(date: LocalDate, inboundOutbound: Boolean, type: ActivationType.ShiftStart) {
        activatingTicket.value = false
        _validityChange.value = Event(ValidityChangeModel(date, inboundOutbound, type.startDate, type.endDate))
    }

    /**
     * Asks which legs stay checked in once this one is checked out, so the in/out need can be
     * judged on what remains.
     */
    private fun checkOutWithInOutCheck(travel: Trip, leg: JourneyLeg) {
        legsLoading.value = true
        getCheckedInLegsAfterCheckOut.executeForLeg(
            schedulerProvider,
            disposables,
            travel,
            leg,
            { legs ->
                legsLoading.value = false
                onLegsAfterCheckOut(travel, leg, legs)
            },
            {
                legsLoading.value = false
                showError(TripDetailError.GENERIC_ERROR)
            }
        )
    }

    /**
     * NEEDED keeps the inbound/outbound day and just checks out. MAYBE_NEEDED asks the user with
     * an ON_CHECK_OUT prompt. NOT_NEEDED deactivates the in/out day first and then checks out with
     * afterDeactivation set.
     */
    private fun onLegsAfterCheckOut(travel: Trip, leg: JourneyLeg, legs: List<JourneyLeg>) {
        _pass.withValue { pass ->
            legsLoading.value = true
            when (inOutRequireForLegUseCase.evaluateLegs(legs, pass.traveller.countryOfResidence)) {
                NeedLevel.NEEDED -> {
                    legsLoading.value = false
                    checkOut(leg)
                }
                NeedLevel.MAYBE_NEEDED -> {
                    legsLoading.value = false
                    _inOutPrompt.value = Event(InOutPromptModel(travel, leg, InOutTrigger.ON_CHECK_OUT))
                }
                NeedLevel.NOT_NEEDED -> {
                    legsLoading.value = false
                    deactivateAndCheckOut(travel, leg)
                }
                else -> {}
            }
        }
    }

    /**
     * The same flow as check-out, but the remaining legs decide how a leg delete proceeds.
     */
    private fun deleteWithInOutCheck(travel: Trip, leg: JourneyLeg) {
        legsLoading.value = true
        getCheckedInLegsAfterCheckOut.executeForLeg(
            schedulerProvider,
            disposables,
            travel,
            leg,
            { remainingLegs ->
                legsLoading.value = false
                onLegsAfterDelete(travel, leg, remainingLegs)
            },
            {
                legsLoading.value = false
                showError(TripDetailError.GENERIC_ERROR)
            }
        )
    }

    private fun onDeleteLegFailed() {
        deletingLeg.value = false
    }

    /**
     * NEEDED deletes the leg and keeps the in/out day. MAYBE_NEEDED asks with an ON_DELETE prompt.
     * NOT_NEEDED deactivates the day and then deletes with afterDeactivation set.
     */
    private fun onLegsAfterDelete(travel: Trip, leg: JourneyLeg, remainingLegs: List<JourneyLeg>) {
        _pass.withValue { pass ->
            legsLoading.value = true
            when (inOutRequireForLegUseCase.evaluateLegs(remainingLegs, pass.traveller.countryOfResidence)) {
                NeedLevel.NEEDED -> {
                    legsLoading.value = false
                    deleteLeg(leg)
                }
                NeedLevel.MAYBE_NEEDED -> {
                    legsLoading.value = false
                    _inOutPrompt.value = Event(InOutPromptModel(travel, leg, InOutTrigger.ON_DELETE))
                }
                NeedLevel.NOT_NEEDED -> {
                    legsLoading.value = false
                    deactivateAndDeleteLeg(travel, leg)
                }
                else -> {}
            }
        }
    }

    /**
     * Reports a trip update and, after a deactivation, deactivationDone. It then reloads only the
     * travel and map, since the pass is not changed by a leg removal.
     */
    private fun onLegDeleted(afterDeactivation: Boolean) {
        deletingLeg.value = false
        _tripDetailResult.value = Event(TripDetailResult.TRIP_UPDATE)
        if (afterDeactivation) {
            _deactivationDone.value = Event(Any())
        }
        reloadTravelAndMap()
    }

    /**
     * Used when the day is active but is not an inbound/outbound date. NEEDED asks to activate
     * in/out if any remain, and otherwise explains why none are left. MAYBE_NEEDED asks the user.
     * NOT_NEEDED checks in at once.
     */
    private fun checkInWithInOut(travel: Trip, leg: JourneyLeg, pass: Pass) {
        when (inOutRequireForLegUseCase.evaluateLeg(leg, pass.traveller.countryOfResidence)) {
            NeedLevel.NEEDED -> {
                if (pass.remainingInboundOutbound() > 0) {
                    val holderName = pass.traveller.fullName()
                    val productName = pass.product.name
                    val date = travel.startDate
                    _activateInOut.value = Event(ActivateInOutModel(holderName, productName, date))
                } else {
                    showNoInOutLeft(pass)
                }
            }
            NeedLevel.MAYBE_NEEDED -> {
                _checkInPrompt.value = Event(CheckInPromptModel(travel, leg))
            }
            NeedLevel.NOT_NEEDED -> checkInLeg(leg)
            else -> {}
        }
    }

    /**
     * Used when the day is not active yet. The two flags tell the activation prompt whether to
     * offer inbound/outbound and whether it is required: NEEDED gives true/true (only if any
     * remain), MAYBE_NEEDED gives true/false and NOT_NEEDED gives false/false.
     */
    private fun checkInWithActivation(travel: Trip, leg: JourneyLeg, pass: Pass) {
        when (inOutRequireForLegUseCase.evaluateLeg(leg, pass.traveller.countryOfResidence)) {
            NeedLevel.NEEDED -> {
                if (pass.remainingInboundOutbound() > 0) {
                    showActivationPrompt(pass, travel, true, true)
                } else {
                    showNoInOutLeft(pass)
                }
            }
            NeedLevel.MAYBE_NEEDED -> showActivationPrompt(pass, travel, true, false)
            NeedLevel.NOT_NEEDED -> showActivationPrompt(pass, travel)
            else -> {}
        }
    }

    /**
     * Connectivity at the moment of failure picks the message: offline shows NO_CONNECTION, online
     * shows GENERIC_ERROR.
     */
    private fun onFaqError(error: Throwable) {
        Logger.errorThrowable(error)
        faqLoading.value = false
        if (!networkUtils.isConnected()) {
            showError(TripDetailError.NO_CONNECTION)
        } else {
            showError(TripDetailError.GENERIC_ERROR)
        }
    }

    private fun onFaqLoaded(faq: FaqItem) {
        faqLoading.value = false
        _faqItem.value = Event(faq)
        trackEvent("MyTrip_Add_Travel_Day_FAQ_Show")
    }

    /**
     * A server answer that no inbound/outbound is available gets the same used-or-planned message
     * as the local check. Any other error is generic.
     */
    private fun onInOutActivationError(error: Throwable) {
        activatingInOut.value = false
        if (error is ApiException.InboundOutboundUnavailable) {
            val pass = _pass.value
            if (pass != null) {
                showNoInOutLeft(pass)
            }
        } else {
            showError(TripDetailError.GENERIC_ERROR)
        }
    }

    /**
     * Follows the same pattern as onTicketActivated: a pending selected leg is checked in,
     * otherwise the model announces activation and reloads.
     */
    private fun onInOutActivated() {
        trackEvent("MyTrip_Details_ActivateIBOB_Checkin")
        activatingInOut.value = false
        val leg = selectedLeg
        if (leg != null) {
            checkInLeg(leg)
        } else {
            _activated.value = Event(Any())
            reload()
        }
        refreshTrips.value = Event(true)
    }

    private fun showActivationPrompt(
        pass: Pass,
        travel: Trip,
        withInboundOutbound: Boolean = false,
        inboundOutboundRequired: Boolean = false
    ) {
        _activationPrompt.value = Event(
            ActivationPrompt(false, travel.startDate, withInboundOutbound, inboundOutboundRequired, pass)
        )
    }

    private fun onUpdateLegFailed() {
        updatingLeg.value = false
    }

    /**
     * checkDay is true only for a check-out on an activated day. The travel is captured before the
     * reload, so its start date is used for the empty-day check that runs once the reload
     * finishes.
     */
    private fun onLegUpdated(checkDay: Boolean, afterDeactivation: Boolean) {
        updatingLeg.value = false
        _tripDetailResult.value = Event(TripDetailResult.TRIP_UPDATE)
        if (checkDay) {
            val travel = _travel.value
            if (travel != null) {
                reload {
                    checkTravelsForDay(travel.startDate, afterDeactivation)
                }
            } else {
                reload()
            }
        } else {
            reload()
        }
    }

    /**
     * andThen still runs, so a caller chained after the map, such as load's continuation, is not
     * left waiting.
     */
    private fun onJourneyMapFailed(andThen: () -> Unit) {
        journeyMapLoading.value = false
        _journeyMap.value = null
        andThen()
    }

    /**
     * Connectivity is checked up front, and offline shows NO_CONNECTION without calling the
     * server. The pass version is sent along with the pass id and date.
     */
    private fun activateInOutDay(date: LocalDate) {
        val pass = _pass.value
        if (pass != null) {
            if (networkUtils.isConnected()) {
                activatingInOut.value = true
                disposables.add(
                    activateInOutUseCase.getPassForDate(pass.passId, date, pass.version)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe(
                            { onInOutActivated() },
                            { onInOutActivationError(it) }
                        )
                )
            } else {
                showError(TripDetailError.NO_CONNECTION)
            }
        }
    }

    private fun onJourneyMapLoaded(map: JourneyMap, andThen: () -> Unit) {
        journeyMapLoading.value = false
        _journeyMap.value = map
        andThen()
    }

    /**
     * Picks one of two messages depending on whether the pass has used all inbound/outbound days
     * as of today or only has them all planned.
     */
    private fun showNoInOutLeft(pass: Pass) {
        if (pass.hasUsedAllInboundOutbound(dateProvider.today())) {
            showError(TripDetailError.NO_INBOUND_OUTBOUND_LEFT_USED)
        } else {
            showError(TripDetailError.NO_INBOUND_OUTBOUND_LEFT_PLANNED)
        }
    }

    private fun onPassLoadFinished() {
        passLoading.value = false
    }

    /**
     * newStartDate stays null for a plain activation and is given only by changeStartDate after a
     * validity shift. Without a pass nothing happens, and offline shows NO_CONNECTION.
     */
    private fun activateTicket(date: LocalDate, inboundOutbound: Boolean = false, newStartDate: LocalDate? = null) {
        val pass = _pass.value
        if (pass != null) {
            if (networkUtils.isConnected()) {
                activatingTicket.value = true
                disposables.add(
                    activateTicketUseCase.updatePassDates(
                        tripId, pass.passId, date, pass.version, inboundOutbound, newStartDate
                    )
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe(
                            { onTicketActivated() },
                            { onActivateTicketError(it) }
                        )
                )
            } else {
                showError(TripDetailError.NO_CONNECTION)
            }
        }
    }

    /**
     * Maps known ApiException types to specific messages; anything unmatched shows
     * ACTIVATION_TICKET_GENERIC_ERROR.
     */
    private fun onActivateTicketError(error: Throwable) {
        activatingTicket.value = false
        when (error) {
            is ApiException.DayOutOfRange -> showError(TripDetailError.DAY_OUT_OF_RANGE)
            is ApiException.DayAlreadyActivated -> showError(TripDetailError.DAY_ALREADY_ACTIVATED)
            is ApiException.TravelDateInThePast -> showError(TripDetailError.TRAVEL_DATE_IN_THE_PAST)
            is ApiException.NoInboundOutboundLeft -> {
                val pass = _pass.value
                if (pass != null) {
                    showNoInOutLeft(pass)
                }
            }
            is ApiException.InvalidTravellerCategory -> {
                // Reads the public pass LiveData, which is _pass. An adult category, or no pass at
                // all, falls back to GENERIC_ERROR.
                val categoryError = pass.value?.let {
                    when (it.traveller.category) {
                        TravellerCategory.ADULT -> TripDetailError.GENERIC_ERROR
                        TravellerCategory.YOUTH -> TripDetailError.INVALID_TRAVELLER_CATEGORY_YOUTH
                        TravellerCategory.SENIOR -> TripDetailError.INVALID_TRAVELLER_CATEGORY_SENIOR
                        TravellerCategory.CHILD -> TripDetailError.INVALID_TRAVELLER_CATEGORY_CHILD
                    }
                } ?: TripDetailError.GENERIC_ERROR
                showError(categoryError)
            }
            else -> showError(TripDetailError.ACTIVATION_TICKET_GENERIC_ERROR)
        }
    }

    /**
     * Clears the flag before publishing so observers of isLoading and the travel see a consistent
     * state; andThen runs last.
     */
    fun setTravelAndContinue(travel: Trip, andThen: () -> Unit) {
        travelLoading.value = false
        _travel.value = travel
        andThen()
    }

    /**
     * True only when the cached value is exactly true; false or null gives false. loadPrice and
     * observeNetwork both return early on true.
     */
    fun isNetworkUnavailableDueToLogin(): Boolean {
        return userLoginPreference.getCachedSignedIn() == true
    }

    /**
     * With no pass nothing happens; with none left the user gets the used-or-planned explanation
     * instead of the prompt.
     */
    fun activateInOutForDate(travelDate: LocalDate) {
        val pass = _pass.value
        if (pass != null) {
            if (pass.remainingInboundOutbound() > 0) {
                _activateInOut.value = Event(
                    ActivateInOutModel(pass.traveller.fullName(), pass.product.name, travelDate)
                )
            } else {
                showNoInOutLeft(pass)
            }
        }
    }

    /**
     * The checked-in leg id is sent before the save completes. updateLeg runs with checkDay false,
     * so a successful save ends in a plain reload.
     */
    fun checkInLeg(leg: JourneyLeg) {
        trackEvent("MyTrip_TripDetail_CheckIn")
        leg.setActive(true)
        _checkedInLegId.value = Event(leg.id)
        updateLeg(leg)
        refreshTrips.value = Event(true)
    }

    /**
     * Repeats the activation with the shifted start date that the user accepted from the validity
     * change event.
     */
    fun changeStartDate(travelDate: LocalDate, inboundOutbound: Boolean, newStartDate: LocalDate?) {
        activateTicket(travelDate, inboundOutbound, newStartDate)
        trackEvent("MyTrip_Earlier_StartDate")
    }

    fun confirmCheckIn(leg: JourneyLeg) {
        checkInLeg(leg)
    }

    /**
     * Check-out runs only after the in/out deactivation succeeds; if it fails, only an error is
     * shown.
     */
    fun deactivateAndCheckOut(travel: Trip, leg: JourneyLeg) {
        deactivateInOutForDate(travel.startDate) {
            checkOut(leg, true)
        }
    }

    fun checkOutLeg(leg: JourneyLeg) {
        checkOut(leg)
    }

    /**
     * Only writes when the value changes, so observers do not get a repeat of the same view type.
     */
    fun setTravelType(type: Int) {
        val current = _travelType.value
        if (current == null || current != type) {
            _travelType.value = type
        }
    }

    fun deactivateAndDeleteLeg(travel: Trip, leg: JourneyLeg) {
        deactivateInOutForDate(travel.startDate) {
            deleteLeg(leg, true)
        }
    }

    /**
     * Runs only while initialized is false, so a screen rebuild calling it again does nothing. The
     * pass and travel requests start together. The map follows the travel whether it loaded or
     * not, and andThen runs after the map.
     */
    fun load(tripId: String, travelId: String, checkInEnabled: Boolean, andThen: () -> Unit = {}) {
        if (!initialized) {
            initialized = true
            this.tripId = tripId
            this.travelId = travelId
            this.checkInEnabled = checkInEnabled
            observeNetwork()
            loadPass(tripId)
            loadTravel(tripId, travelId) {
                loadJourneyMap(tripId, travelId, andThen)
            }
        }
    }

    /**
     * Needs a reservation entry and a URL for the current premium state; the !! operators throw
     * NullPointerException when either is missing.
     */
    fun loadReservationUrl() {
        val config = reservationRepository.findEurailReservation()!!
        val url = config.getUrl(passManager.isPremium())
        reservationUrl.value = url!!
    }

    /**
     * travelId must already be set by load; askConfirmation defaults to true for user-started
     * deletes.
     */
    fun showDeleteTravel(askConfirmation: Boolean = true, afterDeactivation: Boolean = false) {
        _deleteTravel.value = Event(DeleteTravelModel(travelId, askConfirmation, afterDeactivation))
    }

    fun deleteLegNoPrompt(leg: JourneyLeg) {
        deleteLeg(leg)
    }

    fun showDeactivateInOut() {
        _deactivateInOutRequest.value = Event(DeactivationRequest())
    }

    /**
     * Marking onboarding complete means later disconnects use the short, once-only toast instead
     * of the dismissible one.
     */
    fun dismissNetworkToast() {
        preferencesManager.setOnboardingCompleted()
        networkUtils.dismiss()
        networkToast.value = GenericToast.UiAction.HIDE
    }

    /**
     * Today's date asks the user first through ActivateTodayInOutModel; any other date starts the
     * in/out activation straight away.
     */
    fun onTravelDateSelected(travelDate: LocalDate) {
        if (travelDate == dateProvider.today()) {
            _activateToday.value = Event(ActivateTodayInOutModel(travelDate))
        } else {
            activateInOutDay(travelDate)
        }
    }

    /**
     * External FAQ builds only emit a page to open. Otherwise the paper pass start date FAQ is
     * fetched and shown in the app.
     */
    fun openActivationFaq() {
        if (variantConfigs.usesExternalFaq()) {
            _externalFaq.postValue(Event(ExternalFaq.TorteViaPage.ACTIVATION))
            return
        }
        faqLoading.value = true
        disposables.add(
            getFaqUseCase.paperPassStartDateFaq
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { onFaqLoaded(it) },
                    { onFaqError(it) }
                )
        )
    }

    /**
     * Without a loaded travel nothing happens. The leg is remembered in selectedLeg so that a
     * later successful activation can finish this check-in. The listener result decides the path.
     */
    fun onCheckInClicked(leg: JourneyLeg) {
        val travel = _travel.value
        if (travel != null) {
            checkingIn.value = true
            selectedLeg = leg
            canCheckInUseCase.checkIn(tripId, listOf(leg), travel.startDate, object : CheckInController.CheckInListener {
                override fun onInvalid(error: ValidationError) {
                    checkingIn.value = false
                    _checkInError.value = Event(error)
                }

                // Uses the pass handed to the listener, not _pass. Flexi passes that need
                // inbound/outbound go through the need-level check; other passes get a plain
                // activation prompt.
                override fun onNotActiveOnDate(pass: Pass, travelDate: LocalDate) {
                    checkingIn.value = false
                    if (pass.isFlexi() && pass.requiresInboundOutbound()) {
                        checkInWithActivation(travel, leg, pass)
                    } else {
                        showActivationPrompt(pass, travel)
                    }
                }

                // Uses the cached _pass; if it is not loaded, only the flag is cleared. A flexi
                // in/out pass on a date that is not already an in/out date goes through the need
                // check, and anything else checks in directly.
                override fun onActive() {
                    checkingIn.value = false
                    val pass = _pass.value
                    if (pass != null) {
                        if (pass.isFlexi() && pass.requiresInboundOutbound()) {
                            if (!pass.isInboundOutboundDate(travel.startDate)) {
                                checkInWithInOut(travel, leg, pass)
                                return
                            }
                        }
                        checkInLeg(leg)
                    }
                }

                override fun onFailure(throwable: Throwable) {
                    checkingIn.value = false
                    showError(TripDetailError.GENERIC_ERROR)
                }
            })
        }
    }

    /**
     * The in/out check is used only when all three hold: the pass needs inbound/outbound, the
     * start date is an in/out date, and the date is not before today. For example, a past trip on
     * an in/out date checks out directly. Nothing happens until both the travel and the pass are
     * loaded.
     */
    fun onCheckOutClicked(leg: JourneyLeg) {
        _travel.withValue { travel ->
            _pass.withValue { pass ->
                if (pass.requiresInboundOutbound() &&
                    pass.isInboundOutboundDate(travel.startDate) &&
                    !travel.startDate.isBeforeDate(dateProvider.today())
                ) {
                    checkOutWithInOutCheck(travel, leg)
                } else {
                    checkOut(leg)
                }
            }
        }
    }

    /**
     * Same three conditions as check-out, but tested with the pass first. With a pass but no
     * travel loaded, no inner branch runs.
     */
    fun onDeleteClicked(leg: JourneyLeg) {
        val handled = _pass.withValue { pass ->
            _travel.withValue { travel ->
                if (pass.requiresInboundOutbound() &&
                    pass.isInboundOutboundDate(travel.startDate) &&
                    !travel.startDate.isBeforeDate(dateProvider.today())
                ) {
                    deleteWithInOutCheck(travel, leg)
                } else {
                    deleteLeg(leg)
                }
            }
        }
        // Delete directly when no pass is loaded.
        if (handled == null) {
            deleteLeg(leg)
        }
    }

    /**
     * A false result sends nothing, so only a completed deactivation reaches observers.
     */
    fun onDeactivationResult(deactivated: Boolean) {
        if (deactivated) {
            _deactivationDone.value = Event(Any())
        }
    }

    /**
     * The analytics event is tracked only on the in-app path, not when an external page is opened.
     */
    fun openFaqForInboundOutbound() {
        if (variantConfigs.usesExternalFaq()) {
            _externalFaq.postValue(Event(ExternalFaq.TorteViaPage.INBOUND_OUTBOUND))
            return
        }
        faqLoading.value = true
        trackEvent("MyTrip_Details_ActivateIBOB_Open_FAQ")
        disposables.add(
            getFaqUseCase.inboundOutboundFaq
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { onFaqLoaded(it) },
                    { onFaqError(it) }
                )
        )
    }

    /**
     * Goes to inbound/outbound activation for the date, not to activateTicket.
     */
    fun activateTicketForDate(travelDate: LocalDate) {
        activateInOutDay(travelDate)
    }

    /**
     * Public so a loaded pass can be pushed in from outside; it clears passLoading the same way
     * the loadPass success handler does.
     */
    fun setPass(pass: Pass) {
        passLoading.value = false
        _pass.value = pass
    }

    /**
     * An inbound/outbound request with zero or fewer remaining shows the used-or-planned
     * explanation. For example, remaining 0 with inboundOutbound true never reaches activateDay;
     * with inboundOutbound false it does.
     */
    fun onDaySelected(selectedDate: LocalDate, inboundOutbound: Boolean) {
        val pass = _pass.value
        if (pass != null) {
            if (inboundOutbound && pass.remainingInboundOutbound() <= 0) {
                showNoInOutLeft(pass)
            } else {
                activateDay(selectedDate, inboundOutbound)
            }
        }
    }

    /**
     * Only the sharing id comes back from the service. The URL is then built from that id, the
     * current view type's typeName and the pass brand.
     */
    fun shareJourney() {
        val travel = _travel.value ?: return
        sharingLoading.value = true
        sharingService.loadPlannerTrip(travel.toShareable(), TripManager.PlannerType.TRIP, object : TripManager.UrlCallback {
            override fun onError(errorType: TripManager.ErrorType) {
                sharingLoading.value = false
                when (errorType) {
                    TripManager.ErrorType.NO_CONNECTION ->
                        showError(TripDetailError.SHARE_NO_CONNECTION)
                    TripManager.ErrorType.EMPTY_TRIP ->
                        showError(TripDetailError.SHARE_EMPTY_TRIP)
                    else ->
                        showError(TripDetailError.SHARE_GENERAL_ERROR)
                }
            }

            override fun onSuccess(sharingId: String) {
                sharingLoading.value = false
                val url = String.format(
                    "https://share.example/share/journey?id=%s&type=%s&brand=%s",
                    sharingId, viewType().typeName, passManager.brand()
                )
                _shareUrl.value = Event(ShareUrlModel(url))
            }
        })
    }

    /**
     * The current view type is sent with the request. Only NO_CONNECTION gets its own message;
     * every other error type shows GENERIC_ERROR.
     */
    fun shareTravelFile() {
        val travel = _travel.value ?: return
        sharingFileLoading.value = true
        sharingService.loadTripDetails(
            travel.toShareable(),
            viewType(),
            TripManager.PlannerType.TRIP,
            object : TripManager.FileCallback {
                override fun onError(errorType: TripManager.ErrorType) {
                    sharingFileLoading.value = false
                    when (errorType) {
                        TripManager.ErrorType.NO_CONNECTION ->
                            showError(TripDetailError.SHARE_NO_CONNECTION)
                        else ->
                            showError(TripDetailError.GENERIC_ERROR)
                    }
                }

                override fun onSuccess(file: File) {
                    sharingFileLoading.value = false
                    _shareFile.value = Event(ShareFileModel(file))
                }
            }
        )
    }

    /**
     * Each call emits a fresh one-shot wrapper around the same SelectedRoute object.
     */
    private val _routeUpdate = MutableLiveData<Event<mytrip.SelectedRoute>>()
    val routeUpdateEvent: LiveData<Event<mytrip.SelectedRoute>> get() = _routeUpdate

    /** Location was switched on in the settings dialog (request 9487): the map asks for it again. */
    fun showUnknownTravel() {
        // Sends the SelectedRoute object itself; the event carries no other data, so observers act
        // on its arrival alone.
        _routeUpdate.value = Event(mytrip.SelectedRoute)
    }
}
