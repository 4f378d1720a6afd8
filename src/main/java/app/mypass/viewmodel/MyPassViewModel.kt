/*
 * Loads one pass and the trip it is connected to, publishes both to the screen as LiveData, and
 * runs the user's pass actions: activating and cancelling travel days, deactivating or removing
 * the pass, picking a header color and showing the traveller info card. init loads the trip first
 * and only then the pass. Most derived fields are Transformations.map over pass that read
 * tripLiveData directly, so they only see the trip because it is already set. onPassLoaded then
 * builds travel days or asks for activation, checks online state for activated passes and
 * subscribes to dynamic pass changes. Rx work runs on the io scheduler, results come back on the
 * ui scheduler, and subscriptions are held in compositeDisposable until onCleared.
 */
package app.mypass.viewmodel

import app.trips.PassUpdateUseCase as ActivateTicketUseCase
import app.analytics.AnalyticsTracker as AnalyticsService
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.pass.RailNetwork as Brand
import app.booking.DeactivatePassUseCase
import app.booking.DeactivateTicketUseCase
import app.mytrip.NotificationScheduler as DownloadDeviceInfoUseCase
import io.reactivex.disposables.CompositeDisposable
import app.pass.remote.PassRepository as ApiError
import eu.interrail.tortevia.R
import app.ui.SingleLiveEvent
import app.di.presenter.FaqFetcher as GetFaqUseCase
import app.faq2.FaqItem as Faq
import app.cache.CachePolicy as FetchStrategy
import app.ticket.state.HeaderData
import app.ticket.image.ImageSyncScheduler as InitDownloadImageIfNeededUseCase
import app.locale.CountryNames
import app.locale.ResourceProvider as LanguageProvider
import app.ui.ext.anyTrue
import app.ui.ext.runIfPresent
import app.ui.ext.zipLiveData
import app.network.graphql.NetworkUtils
import app.scheduler.SchedulerProvider
import nl.obrorex.eurail.data.source.models.ConfirmationRequirement
import nl.obrorex.eurail.data.source.models.DateCheck
import nl.obrorex.eurail.data.source.models.Pass
import nl.obrorex.eurail.data.source.models.PassStatus as PassState
import app.mypass.viewmodel.ActivationFailure as MyPassError
import nl.obrorex.eurail.data.source.models.ProductType
import nl.obrorex.eurail.data.source.models.Ticket
import nl.obrorex.eurail.data.source.models.TravellerCategory
import nl.obrorex.eurail.data.source.models.formatFullName as fullName
import nl.obrorex.eurail.data.source.models.hasMatchingValidity as isContinuous
import passutils.isMobilePass
import nl.obrorex.eurail.data.source.models.countAssignedTickets as usedTravelDayCount
import nl.obrorex.eurail.utils.popup.TooltipKey as Popup
import io.reactivex.observers.DisposableCompletableObserver
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import app.ticket.OnlineStatusChecker as CheckOnlineStateUseCase
import app.ticket.PassAvatarColors as GetColorForPassesUseCase
import app.ticket.PassFetcher as GetPassUseCase
import app.ticket.OnlineStatus as OnlineState
import app.ticket.PassDeleter as RemovePassUseCase
import app.trip.status.TripItem as PassUiModel
import app.trip.status.createTripItem as toPassUiModel
import passutils.checkActivationDate
import passutils.checkDeactivationDate
import app.fixtures.formatTripDates as getValidityRange
import app.preferences.PopupPreferences as PopupPreferencesManager
import io.reactivex.Single
import support.SupportScreen
import app.pelsavio.TravelDay
import app.model.booking.TicketGroup as Trip
import app.ui2.OneTimeValue as Event
import app.ui2.PassFormatter as Formatter
import app.ui2.SessionManager as KeyguardHelper
import app.ui2.Logger
import login.config.AppConfig as VariantConfigs
import androidx.work.WorkInfo
import app.di.factory.DownloadWorkState
import java.util.Locale
import app.mypass.viewmodel.PassAction as PassDestination
import app.mypass.viewmodel.PassActionType as PassDestinationType
import app.mypass.viewmodel.AddJourney as AddJourneyNavigation
import app.mypass.viewmodel.ConfirmationForActivation as ActivationConfirmation
import app.mypass.viewmodel.ConfirmationForDeactivation as DeactivationConfirmation
import app.mypass.viewmodel.ShowTicket as TripDetailsNavigation
import app.mypass.viewmodel.ShowPassDetailsEvent as InfoCard
import app.mypass.viewmodel.HeaderState as PassHeaderState

/**
 * All collaborators come in through the constructor. Results reach the UI only through the
 * LiveData fields and uiEventsChannel declared below, with one-shot signals wrapped in Event.
 */
class MyPassViewModel(

    private val getPassUseCase: GetPassUseCase,

    private val getDynamicPassChanges: DynamicPassChangeUseCase,

    private val getTripByPassUseCase: PassTripLoader,

    private val removePassUseCase: RemovePassUseCase,

    private val getTravelDaysUseCase: GetTravelDaysUseCase,

    private val activateTicketUseCase: ActivateTicketUseCase,

    private val deactivateTicketUseCase: DeactivateTicketUseCase,

    private val deactivatePassUseCase: DeactivatePassUseCase,

    private val initDownloadImageInfNeededUseCase: InitDownloadImageIfNeededUseCase,

    // Prüft ob man Online ist
    private val checkOnlineStateUseCase: CheckOnlineStateUseCase,

    private val downloadDeviceInfoUseCase: DownloadDeviceInfoUseCase,

    private val getColorForPassesUseCase: GetColorForPassesUseCase,

    private val popupPreferencesManager: PopupPreferencesManager,

    private val networkUtils: NetworkUtils,

    private val keyGuardManager: KeyguardHelper,

    private val getFaqUseCase: GetFaqUseCase,

    private val analyticsService: AnalyticsService,

    private val schedulerProvider: SchedulerProvider,

    private val languageProvider: LanguageProvider,

    private val variantConfigs: VariantConfigs

): ViewModel() {

    //region Private data
    private var passIdRequested = false

    /**
     * Set once by init and never changed afterwards. removePass, reloadPass, loadDynamicChanges,
     * onTooltipDismissed, onHeaderColorSelected and openTripDetails all read it.
     */
    private var passId: String? = null

    /**
     * The last WorkInfo state seen by onWorkInfoChanged. onConnectivityChanged only acts while
     * this is ENQUEUED.
     */
    private var lastWorkState: WorkInfo.State? = null

    /**
     * Becomes true once the work has been seen queued, running or failed. A later SUCCEEDED
     * without a success flag shows SHOW_SUCCESS only if this is true, and then resets it.
     */
    private var wasEnqueued = false
    //endregion

    //region Exposed data
    private val loadingLiveData = MutableLiveData<Boolean>()
    // Ladezustand
    val isLoading: LiveData<Boolean> = loadingLiveData

    /**
     * Only written by checkOnlineState, which runs only for activated passes, so other passes
     * leave this without a value.
     */
    private val onlineStateLiveData = MutableLiveData<OfflineState>()
    val onlineState: LiveData<OfflineState> = onlineStateLiveData

    private val passLiveData = MutableLiveData<Pass>()
    // Der Pass
    val pass: LiveData<Pass> = passLiveData

    /**
     * Stays null when the trip load fails or completes without a trip. Several mappers and actions
     * return early or choose the "not connected" variant in that case.
     */
    private val tripLiveData = MutableLiveData<Trip>()

    private val navigationLiveData = MutableLiveData<Event<PassDestination>>()
    val navigation: LiveData<Event<PassDestination>> = navigationLiveData

    private val passActionLiveData = MutableLiveData<Event<PassAction>>()
    val passAction: LiveData<Event<PassAction>> = passActionLiveData

    private val openTripLiveData = MutableLiveData<Event<TripNavigation>>()
    val openTrip: LiveData<Event<TripNavigation>> = openTripLiveData

    /**
     * The Any payload carries no data; only the emission itself matters. handlePassState sends it
     * for every state except ACTIVATED and BLOCKED.
     */
    private val showActivationLiveData = MutableLiveData<Event<Any>>()
    val showActivation: LiveData<Event<Any>> = showActivationLiveData

    /**
     * Holds the model for continuous passes only. Non-continuous passes fill travelDaysLiveData
     * instead, never both from one loadTravelDays call.
     */
    private val continuousPassLiveData = MutableLiveData<PassUiModel.PassTripItem>()
    val continuousPass: LiveData<PassUiModel.PassTripItem> = continuousPassLiveData

    /**
     * Public and mutable, unlike the other backing fields, so outside code can also set the list.
     */
    val travelDaysLiveData = MutableLiveData<List<TravelDay>>()
    val travelDays: LiveData<List<TravelDay>> = travelDaysLiveData

    private val tripDetailsLiveData = MutableLiveData<Event<TripDetailsNavigation>>()
    val tripDetails: LiveData<Event<TripDetailsNavigation>> = tripDetailsLiveData

    private val addJourneyLiveData = MutableLiveData<Event<AddJourneyNavigation>>()
    val addJourney: LiveData<Event<AddJourneyNavigation>> = addJourneyLiveData

    private val activationConfirmationLiveData = MutableLiveData<Event<ActivationConfirmation>>()
    val activationConfirmation: LiveData<Event<ActivationConfirmation>> = activationConfirmationLiveData

    private val deactivationConfirmationLiveData = MutableLiveData<Event<DeactivationConfirmation>>()
    val deactivationConfirmation: LiveData<Event<DeactivationConfirmation>> = deactivationConfirmationLiveData

    private val passOptionsLiveData = MutableLiveData<Event<PassOptions>>()
    val passOptions: LiveData<Event<PassOptions>> = passOptionsLiveData

    private val infoCardLiveData = MutableLiveData<Event<InfoCard>>()
    val infoCard: LiveData<Event<InfoCard>> = infoCardLiveData

    private val broadcastActionLiveData = MutableLiveData<Event<String>>()
    val broadcastAction: LiveData<Event<String>> = broadcastActionLiveData

    /**
     * Carries more-menu and deactivation events: menu opening, deactivate dialogs, and ticket or
     * pass deactivation results.
     */
    val uiEventsChannel = SingleLiveEvent<MoreMenuEvent>()

    private val workStateLiveData = MutableLiveData<DownloadWorkState>()
    val workState: LiveData<DownloadWorkState> = workStateLiveData

    private val dynamicChangesLiveData = MutableLiveData<DynamicPassChangeDetails>()
    val dynamicChanges: LiveData<DynamicPassChangeDetails> = dynamicChangesLiveData

    private val openSupportLiveData = MutableLiveData<Event<SupportScreen.Topic>>()
    val openSupport: LiveData<Event<SupportScreen.Topic>> = openSupportLiveData

    private val authActionLiveData = MutableLiveData<Event<AuthAction>>()
    /**
     * Exposed through a getter instead of a stored val; the caller still sees the same backing
     * instance on each read.
     */
    val authAction: LiveData<Event<AuthAction>>
        get() = authActionLiveData

    private val removePassConfirmationLiveData = MutableLiveData<Event<RemovePassEvent>>()
    val removePassConfirmation: LiveData<Event<RemovePassEvent>> = removePassConfirmationLiveData

    private val errorLiveData = MutableLiveData<Event<MyPassError>>()
    val error: LiveData<Event<MyPassError>> = errorLiveData

    /**
     * Emits true each time a trip is set. It never emits false and has no value at all when no
     * trip loads.
     */
    val tripLoaded: LiveData<Boolean> = Transformations.map(tripLiveData) {
        true
    }

    private val faqLiveData = MutableLiveData<Event<Faq>>()
    val faq: LiveData<Event<Faq>> = faqLiveData

    /**
     * Private and not read anywhere else in this class.
     */
    private val isPassActivated: LiveData<Boolean> = Transformations.map(pass) {
        PassState.ACTIVATED == it.state
    }

    val productName: LiveData<String> = Transformations.map(pass) {
        it.product.name
    }

    val firstName: LiveData<String> = Transformations.map(pass) {
        it.traveller.firstName
    }

    val passNumber: LiveData<String> = Transformations.map(pass) {
        it.passNumber
    }

    val travellerName: LiveData<String> = Transformations.map(pass) {
        Formatter.formatTravellerName(it.traveller)
    }

    /**
     * Gives null for every state except ACTIVATED, so the range is only shown for activated
     * passes.
     */
    val validityRange: LiveData<String> = Transformations.map(pass) {
        if (it.state == PassState.ACTIVATED) it.getValidityRange() else null
    }

    /**
     * Example: an activated pass starting tomorrow gives remove = false and deactivate = true. A
     * non-activated pass that is not TorteVia gives remove = true and deactivate = false.
     */
    val menuItemsVisibility: LiveData<Map<Int, Boolean>> = Transformations.map(pass) {
        val isStartDateInFuture = PassState.ACTIVATED == it.state && it.startDate?.isAfter(LocalDate.now()) == true
        mapOf(
            R.id.remove_pass_action_option to (PassState.ACTIVATED != it.state && it.isTorteVia.not()),
            R.id.deactivate_pass_action_option to isStartDateInFuture
        )
    }

    /**
     * Follows the same rule as the remove entry in menuItemsVisibility.
     */
    private val isRemovable: LiveData<Boolean> = Transformations.map(pass) {
        PassState.ACTIVATED != it.state && it.isTorteVia.not()
    }

    /**
     * Can emit null for states that getVisualHeader does not list.
     */
    val headerLayout: LiveData<HeaderLayout> = Transformations.map(pass) {
        getVisualHeader(it)
    }

    /**
     * total is the number of travel days and used counts days whose state is not unused. For
     * example, five days with two used give PassDetailCounter(5, 2).
     */
    val travelDaysCounter: LiveData<PassDetailCounter> = Transformations.map(travelDays) { travelDays ->
        val used = travelDays.count { !it.state.isUnused }
        PassDetailCounter(travelDays.size, used)
    }

    /**
     * The counter above is built for every list, so this is true once travelDays has a value and
     * unset before that.
     */
    val travelDaysCounterVisible: LiveData<Boolean> = Transformations.map(travelDaysCounter) {
        return@map it != null
    }

    /**
     * Only global Interrail passes that are activated or expired get a counter. used counts
     * tickets that carry an inboundOutboundId, so maxInboundOutbounds = 2 with one such ticket
     * gives (2, 1). All other passes get null, which hides the counter.
     */
    val inboundOutboundCounter: LiveData<PassDetailCounter> = Transformations.map(pass) {
        val used = it.tickets.count { ticket -> ticket.inboundOutboundId != null }
        val isActivatedOrExpired = it.state == PassState.ACTIVATED || it.state == PassState.EXPIRED
        if (it.product.type == ProductType.GLOBAL && it.brand == Brand.INTERRAIL && isActivatedOrExpired) {
            return@map PassDetailCounter(it.maxInboundOutbounds, used)
        }
        return@map null
    }

    val inboundOutboundCounterVisible: LiveData<Boolean> = Transformations.map(inboundOutboundCounter) {
        return@map it != null
    }

    val countersVisible: LiveData<Boolean> = anyTrue(listOf(inboundOutboundCounterVisible, travelDaysCounterVisible))

    /**
     * Only one tooltip is shown at a time, in priority order: validity, then travel days, then
     * inbound/outbound. A null increment counts as 0. For example, validityIncr = null and
     * travelDayIncr = 2 give a PELSAVIO tooltip with the plural text and amount 2. An amount of
     * 1 picks the single text.
     */
    val dynamicChangesTooltip: LiveData<DynamicChangesTooltip> = Transformations.map(dynamicChanges) {
        if ((it.validityIncr ?: 0) > 0) {
            val text = languageProvider.resources
                .getString(R.string.mypass_details_csupdates_tooltip_validity_android)
            DynamicChangesTooltip(DynamicPassChangeType.VALIDITY, it.validityIncr!!, text)
        } else if ((it.travelDayIncr ?: 0) > 0) {
            // The !! cannot throw here, because this branch is only taken when travelDayIncr is
            // above 0.
            val text = if (it.travelDayIncr!! == 1) {
                languageProvider.resources
                    .getString(R.string.mypass_details_csupdates_tooltip_pelsavio_android_single)
            } else {
                languageProvider.resources
                    .getString(R.string.mypass_details_csupdates_tooltip_pelsavio_android_plural, it.travelDayIncr)
            }
            DynamicChangesTooltip(DynamicPassChangeType.PELSAVIO, it.travelDayIncr!!, text)
        } else if ((it.inboundOutboundIncr ?: 0) > 0) {
            // Exactly 1 selects the single text. Larger values pass the amount into the plural
            // string as its format argument.
            val text = if (it.inboundOutboundIncr == 1) {
                languageProvider.resources
                    .getString(R.string.mypass_details_csupdates_tooltip_ibob_android_single)
            } else {
                languageProvider.resources
                    .getString(R.string.mypass_details_csupdates_tooltip_ibob_android_plural, it.inboundOutboundIncr!!)
            }
            DynamicChangesTooltip(DynamicPassChangeType.INBOUTOUTBOUND, it.inboundOutboundIncr!!, text)
        } else {
            // Once all three increments are null or 0, the tooltip LiveData emits null.
            null
        }
    }

    /**
     * Starts with the popups that the preferences still list as pending. onPopupDismissed removes
     * entries one at a time.
     */
    private var popupsLiveData = MutableLiveData(getPopups())

    // Popups are only shown while there are no pending dynamic pass changes
    val popups: LiveData<List<Popup>> = Transformations.map(zipLiveData(dynamicChanges, popupsLiveData)) { pair ->
        val changes = pair.first ?: return@map emptyList<Popup>()
        // Example: changes (0, null, 0) let the pending popups show. (null, 1, null) hides them
        // until the travel-day tooltip is dismissed and that increment is set to null.
        if ((changes.validityIncr ?: 0) <= 0 &&
            (changes.travelDayIncr ?: 0) <= 0 &&
            (changes.inboundOutboundIncr ?: 0) <= 0
        ) {
            pair.second ?: emptyList()
        } else {
            emptyList()
        }
    }

    val isActionAvailable: LiveData<Boolean> = Transformations.map(pass) {
        when (it.state) {
            PassState.REDEEMED, PassState.BLOCKED -> false
            else -> true
        }
    }

    /**
     * The trip is read when the pass emits, not observed. REDEEMED chooses the connected variant
     * only if the trip was already set, which init's trip-then-pass order ensures.
     */
    val bottomLayout: LiveData<BottomLayout> = Transformations.map(pass) {
        when (it.state) {
            PassState.REDEEMED -> tripLiveData.value?.let { BottomLayout.RedeemedConnected } ?: BottomLayout.RedeemedNotConnected
            else -> BottomLayout.NoBottom
        }
    }

    /**
     * The flag passed to the blocked and expired headers is true only for passes that are not
     * TorteVia.
     */
    val headerState: LiveData<PassHeaderState> = Transformations.map(pass) {
        when (it.state) {
            PassState.BLOCKED -> PassHeaderState.HeaderBlocked(!it.isTorteVia)
            PassState.EXPIRED -> PassHeaderState.HeaderExpired(!it.isTorteVia)
            else -> PassHeaderState.HeaderNormal
        }
    }

    val dateInfo: LiveData<DateInfoState> = Transformations.map(pass) {
        when (it.state) {
            PassState.REDEEMED -> {
                var expirationDate = ""
                try {
                    // The pattern has no explicit locale, so the month name follows the default
                    // locale. If formatting throws, the empty string is kept and still shown.
                    expirationDate = it.expirationDate.format(DateTimeFormatter.ofPattern("dd MMM yyyy"))
                } catch (e: Exception) {
                }
                DateInfoState.ShowDateInfo(expirationDate)
            }
            else -> DateInfoState.HideDateInfo
        }
    }

    /**
     * Holds the subscriptions of the load and action calls so onCleared can end them.
     * deactivatePass's observer is not added here and disposes itself instead.
     */
    private val compositeDisposable = CompositeDisposable()
    //endregion

    override fun onCleared() {
        super.onCleared()
        // clear disposes every subscription added so far; the container itself can still accept
        // new ones.
        compositeDisposable.clear()
    }

    //region Exposed methods
    fun init(passId: String) {
        // The guard makes later calls do nothing. A second init, for example after a configuration
        // change, neither reloads nor changes passId.
        if (!passIdRequested) {
            this.passId = passId
            // The pass load is passed as the callback, so it starts only after the trip request
            // ends, whether it succeeds, fails or completes empty.
            loadTrip(passId) { loadPass(passId) }
            passIdRequested = true
        }
    }

    fun refresh() {
        reloadPass()
    }

    fun onPassLoaded(pass: Pass) {
        // The pass is published before handlePassState, because loadTravelDays reads it back from
        // passLiveData.
        loadingLiveData.value = false
        passLiveData.value = pass
        handlePassState(pass)
        if (pass.state == PassState.ACTIVATED) {
            checkOnlineState()
        }
        // Starts a dynamic-change subscription for passId on each pass load, including each
        // reload.
        loadDynamicChanges()
    }

    fun onTripLoaded(trip: Trip, andThen: () -> Unit) {
        loadingLiveData.value = false
        tripLiveData.value = trip
        andThen()
    }

    fun onMoreMenuClicked() {
        // If the pass has not loaded yet, the menu opens with an empty visibility map.
        uiEventsChannel.value = MoreMenuEvent.OpenMoreMenu(menuItemsVisibility.value ?: emptyMap())
    }

    fun onActivationHelpClicked() {
        // The DEU market variant opens the activation support topic. All other variants load an
        // FAQ through loadFaq instead.
        if (variantConfigs.isDeuMarket) {
            openSupportLiveData.value = Event(SupportScreen.Topic.ACTIVATION)
        } else {
            loadFaq(getFaqUseCase.cancelTravelDayFaq)
        }
    }

    // Only unredeeming a redeemed pass deletes its connected trip, so only then the dialog says so.
    fun onRemovePassClicked() {
        // tripGoes is true only when a trip is loaded and the pass is REDEEMED. For example, an
        // unactivated pass with a trip gives false.
        val tripGoes = tripLiveData.value != null && passLiveData.value?.state == PassState.REDEEMED
        removePassConfirmationLiveData.value = Event(RemovePassEvent(tripGoes))
    }

    fun onInboundOutboundInfoClicked() {
        loadFaq(getFaqUseCase.inboundOutboundFaq)
    }

    fun removePass() {
        // Success goes to onPassRemoved and failure to a GENERIC error. Without a passId no
        // request is made.
        loadingLiveData.value = true
        passId?.let { id ->
            compositeDisposable.add(
                removePassUseCase.deletePass(id)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({ onPassRemoved() }, { onRemovePassError() })
            )
        }
    }

    fun onActivatePassClicked() {
        passLiveData.runIfPresent {
            // Navigates with the id of the loaded pass; nothing happens before the pass has
            // loaded.
            navigationLiveData.value = Event(PassDestination(PassDestinationType.ACTIVATE_PASS, it.passId))
        }
    }

    fun onConnectTripClicked() {
        passLiveData.runIfPresent {
            navigationLiveData.value = Event(PassDestination(PassDestinationType.CONNECT_TRIP, it.passId))
        }
    }

    fun onTravelDateSelected(selectedDate: LocalDate) {
        // Starts the activation chain. checkActivationDate either fails, which posts a mapped
        // error, or succeeds. Success activates at once or first asks for confirmation, which
        // comes back through onEarlierStartDateConfirmed.
        validateActivationDate(selectedDate)
    }

    fun onDeactivatePassError() {
        loadingLiveData.value = false
        // Also called from deactivatePass's observer when the request fails.
        errorLiveData.value = Event(MyPassError.GENERIC)
    }

    fun onPassDeactivated() {
        loadingLiveData.value = false
        // Also sent after ticket deactivation, header color changes and pass removal.
        broadcastActionLiveData.value = Event("ACTION_PASS_STATE_UPDATED")
        uiEventsChannel.value = MoreMenuEvent.PassDeactivated
    }

    fun onAddJourneyClicked(date: LocalDate?) {
        tripLiveData.runIfPresent {
            // The journey is added to the loaded trip. date may be null, and nothing happens
            // without a trip.
            addJourneyLiveData.value = Event(AddJourneyNavigation(it.id, date))
        }
    }

    fun onContactClicked() {
        passActionLiveData.value = Event(PassAction.OpenContact(variantConfigs.isDeuMarket))
    }

    fun deactivatePass(passId: String, tripId: String, reason: Int) {
        if (networkUtils.isConnected()) {
            loadingLiveData.value = true
            // This subscription is not added to compositeDisposable. The observer disposes itself
            // after onComplete or onError. When offline, only NO_CONNECTION is posted and loading
            // is not set.
            deactivatePassUseCase.deactivatePass(passId, tripId, reason)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(object : DisposableCompletableObserver() {
                    override fun onComplete() {
                        onPassDeactivated()
                        dispose()
                    }

                    override fun onError(e: Throwable) {
                        onDeactivatePassError()
                        dispose()
                    }
                })
        } else {
            postError(MyPassError.NO_CONNECTION)
        }
    }

    fun onDeactivatePassClicked() {
        // Both pass and trip must be loaded, otherwise no dialog is shown.
        val pass = passLiveData.value ?: return
        val trip = tripLiveData.value ?: return
        uiEventsChannel.value = MoreMenuEvent.ShowDeactivatePassDialogEvent(pass.toPassUiModel(trip.id))
    }

    fun onCancelTravelDayClicked(ticket: Ticket) {
        validateDeactivationDate(ticket)
        // The event is tracked whatever the validation outcome.
        analyticsService.trackEvent("MyPass_Card_Cancel_Travel_Day_Press")
    }

    fun onWorkInfoChanged(workInfo: WorkInfo) {
        Logger.debug("State changed: %s", workInfo.state)
        lastWorkState = workInfo.state
        // ENQUEUED maps to NO_CONNECTION or IN_PROGRESS depending on connectivity, RUNNING to
        // IN_PROGRESS, and FAILED to SHOW_WORK_FAILURE. Example: ENQUEUED while offline sets
        // wasEnqueued, then SUCCEEDED without KEY_SUCCESS_RESULT shows SHOW_SUCCESS and resets the
        // flag.
        when (workInfo.state) {
            WorkInfo.State.ENQUEUED -> {
                if (!networkUtils.isConnected()) {
                    wasEnqueued = true
                    workStateLiveData.value = DownloadWorkState.NO_CONNECTION
                } else {
                    wasEnqueued = true
                    workStateLiveData.value = DownloadWorkState.IN_PROGRESS
                }
            }
            WorkInfo.State.RUNNING -> {
                wasEnqueued = true
                workStateLiveData.value = DownloadWorkState.IN_PROGRESS
            }
            WorkInfo.State.SUCCEEDED -> {
                // A true KEY_SUCCESS_RESULT only hides the result and does not re-run
                // handlePassState.
                if (workInfo.outputData.getBoolean("KEY_SUCCESS_RESULT", false)) {
                    workStateLiveData.value = DownloadWorkState.HIDE_WORK_RESULT
                } else {
                    if (wasEnqueued) {
                        wasEnqueued = false
                        workStateLiveData.value = DownloadWorkState.SHOW_SUCCESS
                    } else {
                        workStateLiveData.value = DownloadWorkState.HIDE_WORK_RESULT
                    }
                    // Re-runs the pass state handling with the current pass, so travel days are
                    // rebuilt or the activation prompt is sent again.
                    passLiveData.value?.let { handlePassState(it) }
                }
            }
            WorkInfo.State.FAILED -> {
                wasEnqueued = true
                workStateLiveData.value = DownloadWorkState.SHOW_WORK_FAILURE
            }
            else -> {
                wasEnqueued = false
                workStateLiveData.value = DownloadWorkState.SHOW_SUCCESS
            }
        }
    }

    fun onTooltipDismissed(type: DynamicPassChangeType) {
        // With no changes loaded there is nothing to dismiss. This also means passId was set,
        // because changes are only loaded after init.
        val changes = dynamicChangesLiveData.value ?: return
        val updatedChanges = when (type) {
            DynamicPassChangeType.VALIDITY -> changes.copy(validityIncr = null)
            DynamicPassChangeType.PELSAVIO -> changes.copy(travelDayIncr = null)
            DynamicPassChangeType.INBOUTOUTBOUND -> changes.copy(inboundOutboundIncr = null)
        }
        // Stores the dismissal through the use case. The local copy is then updated so the tooltip
        // moves to the next kind or disappears without waiting for a new emission.
        getDynamicPassChanges.applyPassChange(passId!!, type)
        dynamicChangesLiveData.value = updatedChanges
    }

    fun onConnectivityChanged() {
        // Connectivity changes matter only while the work is still queued.
        if (lastWorkState == WorkInfo.State.ENQUEUED) {
            if (networkUtils.isConnected()) {
                workStateLiveData.value = DownloadWorkState.IN_PROGRESS
            } else {
                workStateLiveData.value = DownloadWorkState.NO_CONNECTION
            }
        }
    }

    fun showInfoCard() {
        passLiveData.runIfPresent { pass ->
            val documentId = when (pass.state) {
                // The passport number is shown only for activated, expired and blocked passes;
                // other states show a placeholder string.
                PassState.ACTIVATED, PassState.EXPIRED, PassState.BLOCKED -> pass.traveller.passportNumber
                else -> languageProvider.resources
                    .getString(R.string.mypass_infocard_passportid_placeholder)
            }
            val name = pass.traveller.fullName()
            val passNumber = pass.passNumber
            // English is fixed for the birth date, so 3 March 1990 prints as "3 Mar 1990" in any
            // locale.
            val dateOfBirth = pass.traveller.birthDate.format(DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH))
            val passType = Formatter.formatPassTitle(languageProvider.resources, pass)
            val country = CountryNames.localizedCountryName(pass.traveller.countryOfResidence, languageProvider.resources)
            infoCardLiveData.value = Event(InfoCard(name, passNumber, documentId, dateOfBirth, passType, country))
        }
    }

    fun onPopupDismissed(popupType: Popup) {
        // The popup is marked shown in preferences and dropped from the local list, which makes
        // popups recompute without it.
        popupPreferencesManager.markShown(popupType)
        popupsLiveData.value = popupsLiveData.value?.filter { it != popupType }
    }

    fun onPassOptionsClicked() {
        passLiveData.runIfPresent {
            // The options event only carries whether the pass is a mobile pass.
            passOptionsLiveData.value = Event(PassOptions(it.isMobilePass()))
        }
    }

    fun onInfoCardClicked() {
        // A secure keyguard with a valid session shows the card directly. Secure but not valid
        // asks to authenticate on this screen. No secure keyguard yields
        // AUTH_MISSING_CURRENT_SCREEN.
        if (keyGuardManager.isKeyguardSecure()) {
            if (!keyGuardManager.isSessionValid()) {
                authActionLiveData.value = Event(AuthAction.AUTH_CURRENT_SCREEN)
            } else {
                showInfoCard()
            }
        } else {
            authActionLiveData.value = Event(AuthAction.AUTH_MISSING_CURRENT_SCREEN)
        }
    }

    fun onHeaderColorSelected(headerColor: HeaderData) {
        // The color is saved only when passId is set, but the broadcast is sent in any case.
        // headerLayout picks the new color up on the next pass emission.
        passId?.let { getColorForPassesUseCase.saveColor(it, headerColor) }
        broadcastActionLiveData.value = Event("ACTION_PASS_STATE_UPDATED")
    }

    fun openTrip() {
        tripLiveData.runIfPresent {
            openTripLiveData.value = Event(TripNavigation(it.id))
        }
    }

    /**
     * Opens trip details at a given position. Both the trip and passId must be present.
     */
    fun openTripDetails(position: Int) {
        tripLiveData.runIfPresent { trip ->
            passId?.let {
                tripDetailsLiveData.value = Event(TripDetailsNavigation(trip.id, it, position))
            }
        }
    }

    /**
     * Same as above without a position, for opening trip details at their default view.
     */
    fun openTripDetails() {
        tripLiveData.runIfPresent { trip ->
            passId?.let {
                tripDetailsLiveData.value = Event(TripDetailsNavigation(trip.id, it))
            }
        }
    }

    fun onEarlierStartDateConfirmed(travelDate: LocalDate, date: LocalDate?) {
        // Sent after the user confirms the activation confirmation dialog. date is passed on
        // unchanged to the update call.
        activateTicket(travelDate, date)
        analyticsService.trackEvent("MyPass_Earlier_StartDate")
    }

    fun onLaterStartDateConfirmed(ticket: Ticket) {
        // later = true marks this as the confirmed later-start-date case. handleDeactivationResult
        // passes false when no confirmation was needed.
        deactivateTicket(ticket, true)
        analyticsService.trackEvent("MyPass_Later_StartDate")
    }
    //endregion

    //region Private methods
    private fun getPopups(): List<Popup> = popupPreferencesManager.pendingPopups

    private fun loadPass(passId: String) {
        loadingLiveData.value = true
        // The pass is read cache-first, then device info is downloaded and the same pass is passed
        // on. If either step fails, PASS_NOT_AVAILABLE is posted.
        compositeDisposable.add(
            getPassUseCase.getPass(passId, FetchStrategy.CACHE_FIRST)
                .flatMap { downloadDeviceInfo(it) }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ onPassLoaded(it) }, { onPassLoadError() })
        )
    }

    private fun downloadDeviceInfo(passes: Pass): Single<Pass> {
        // The pass is only passed through; the use case's completion decides whether the chain
        // goes on or fails.
        return downloadDeviceInfoUseCase.execute()
            .toSingle { passes }
    }

    private fun onPassLoadError() {
        loadingLiveData.value = false
        errorLiveData.value = Event(MyPassError.PASS_NOT_AVAILABLE)
    }

    private fun loadTrip(passId: String, andThen: () -> Unit) {
        loadingLiveData.value = true
        // andThen is called from all three callbacks, so the pass loads after a found trip, a
        // failure or a completion without a trip.
        compositeDisposable.add(
            getTripByPassUseCase.getPassTrip(passId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { onTripLoaded(it, andThen) },
                    { onTripError(it, andThen) },
                    { onTripComplete(andThen) }
                )
        )
    }

    private fun onTripError(e: Throwable, andThen: () -> Unit) {
        loadingLiveData.value = false
        // A trip failure is only logged; the screen goes on with the pass and no trip.
        Logger.errorWithCause(e, "Couldn't load the trip")
        andThen()
    }

    private fun onTripComplete(andThen: () -> Unit) {
        loadingLiveData.value = false
        andThen()
    }

    private fun reloadPass() {
        val id = passId
        if (id != null) {
            // Keeps init's order, trip first then pass, so trip-dependent mappers see the new
            // trip.
            loadTrip(id) { loadPass(id) }
        }
    }

    private fun handlePassState(pass: Pass) {
        // ACTIVATED builds travel days, BLOCKED does nothing, and every other state sends the
        // activation prompt.
        if (pass.state == PassState.ACTIVATED) {
            loadTravelDays()
        } else if (pass.state != PassState.BLOCKED) {
            showActivationLiveData.value = Event(Any())
        }
    }

    private fun loadTravelDays() {
        // Both the pass and the trip are needed; without a trip no travel days or continuous model
        // are published.
        val pass = passLiveData.value ?: return
        tripLiveData.runIfPresent { trip ->
            val travelDays = getTravelDaysUseCase.buildTravelDays(trip.items, pass, trip.id)
            val passUiModel = pass.toPassUiModel(trip.id, trip.name, travelDays)
            // Continuous passes leave travelDays unset, so travelDaysCounterVisible gets no value
            // from this path.
            if (pass.isContinuous()) {
                continuousPassLiveData.value = passUiModel as PassUiModel.PassTripItem
            } else {
                travelDaysLiveData.value = travelDays
            }
        }
    }

    private fun loadDynamicChanges() {
        val id = passId
        if (id != null) {
            // Errors are ignored, so dynamicChanges keeps whatever value it last had.
            compositeDisposable.add(
                getDynamicPassChanges.observePassChanges(id)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({ onDynamicChangesLoaded(it) }, { })
            )
        }
    }

    private fun onDynamicChangesLoaded(changes: DynamicPassChangeDetails) {
        dynamicChangesLiveData.value = changes
    }

    private fun checkOnlineState() {
        compositeDisposable.add(
            checkOnlineStateUseCase.getStatus()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ onlineState ->
                    loadingLiveData.value = false
                    // Unavailable maps to Unknown, the same as an error, and other OnlineState
                    // types emit nothing.
                    if (onlineState is OnlineState.Online) {
                        onOnline()
                    } else if (onlineState is OnlineState.OnlineNeededSoon) {
                        onNeededSoon(onlineState)
                    } else if (onlineState is OnlineState.Unavailable) {
                        onOffline()
                    }
                }, { onOnlineStateError() })
        )
    }

    private fun onOnlineStateError() {
        onlineStateLiveData.value = OfflineState.Unknown
    }

    private fun onNeededSoon(state: OnlineState.OnlineNeededSoon) {
        // The two hour counts are copied unchanged from the use case's state.
        onlineStateLiveData.value = OfflineState.NeededSoon(state.hoursNotOnline, state.hoursRemainingForGoingOnline)
    }

    private fun onOffline() {
        onlineStateLiveData.value = OfflineState.Unknown
    }

    private fun onOnline() {
        onlineStateLiveData.value = OfflineState.Online
    }

    private fun postError(error: MyPassError) {
        errorLiveData.value = Event(error)
    }

    /**
     * ADULT and a missing pass both give GENERIC; the other categories each map to their own
     * invalid-category error.
     */
    private fun errorForTravellerCategory(): MyPassError {
        return pass.value?.let {
            when (it.traveller.category) {
                TravellerCategory.ADULT -> MyPassError.GENERIC
                TravellerCategory.YOUTH -> MyPassError.INVALID_TRAVELLER_CATEGORY_YOUTH
                TravellerCategory.SENIOR -> MyPassError.INVALID_TRAVELLER_CATEGORY_SENIOR
                TravellerCategory.CHILD -> MyPassError.INVALID_TRAVELLER_CATEGORY_CHILD
            }
        } ?: MyPassError.GENERIC
    }

    private fun onActivationError(e: Throwable) {
        loadingLiveData.value = false
        // Also receives DateCheck failures from validateActivationDate, so local date checks and
        // server errors share this mapping.
        when (e) {
            is ApiError.TravelDateOutOfRangeException -> postError(MyPassError.DAY_OUT_OF_RANGE)
            is ApiError.DayAlreadyActivatedException -> postError(MyPassError.DAY_ALREADY_ACTIVATED)
            is ApiError.TravelDateInPastException -> postError(MyPassError.TRAVEL_DATE_PAST)
            is ApiError.InvalidTravellerCategoryException -> postError(errorForTravellerCategory())
            else -> postError(MyPassError.GENERIC)
        }
    }

    private fun onActivationSuccess() {
        loadingLiveData.value = false
        // After activation, the image download is started if needed and trip and pass are
        // reloaded.
        initDownloadImageInfNeededUseCase.start()
        reloadPass()
    }

    private fun onDeactivationError(e: Throwable) {
        loadingLiveData.value = false
        when (e) {
            is ApiError.PassStartDateInPastException -> postError(MyPassError.DEACTIVATE_DAY_PAST)
            is ApiError.InvalidTravellerCategoryException -> postError(errorForTravellerCategory())
            else -> postError(MyPassError.GENERIC)
        }
    }

    private fun onDeactivationSuccess() {
        loadingLiveData.value = false
        uiEventsChannel.value = MoreMenuEvent.TicketDeactivated
        broadcastActionLiveData.value = Event("ACTION_PASS_STATE_UPDATED")
        initDownloadImageInfNeededUseCase.start()
        reloadPass()
        // reloadPass is asynchronous, so this check still sees the pass as it was before the
        // deactivation.
        checkDeactivateEmptyPass()
    }

    // Offers to deactivate the pass when at most one travel day is used and it has not started yet
    private fun checkDeactivateEmptyPass() {
        val pass = passLiveData.value ?: return
        val trip = tripLiveData.value ?: return
        // Example: a count of 1 and a start date of tomorrow show the dialog. A start date of
        // today fails isAfter and shows nothing.
        if (pass.usedTravelDayCount() <= 1 && pass.startDate?.isAfter(LocalDate.now()) == true) {
            uiEventsChannel.value = MoreMenuEvent.ShowDeactivateEmptyPassDialogEvent(pass.toPassUiModel(trip.id))
        }
    }

    private fun showActivationConfirmation(date: LocalDate, requirement: ConfirmationRequirement.Required) {
        // Loading is turned off here because the flow now waits for the user's confirmation.
        loadingLiveData.value = false
        activationConfirmationLiveData.value =
            Event(ActivationConfirmation(date, requirement.oldStartDate, requirement.newStartDate))
    }

    private fun showDeactivationConfirmation(ticket: Ticket, requirement: ConfirmationRequirement.Required) {
        loadingLiveData.value = false
        deactivationConfirmationLiveData.value =
            Event(DeactivationConfirmation(ticket, requirement.oldStartDate, requirement.newStartDate))
    }

    private fun loadFaq(faqSingle: Single<Faq>) {
        // Local handlers keep the FAQ callbacks next to the one subscription that uses them.
        fun onFaqError(error: Throwable) {
            Logger.errorThrowable(error)
            loadingLiveData.postValue(false)
            // Connectivity is checked at error time, so being offline then posts NO_CONNECTION
            // instead of GENERIC.
            if (!networkUtils.isConnected()) {
                postError(MyPassError.NO_CONNECTION)
            } else {
                postError(MyPassError.GENERIC)
            }
        }

        fun onFaqLoaded(faq: Faq) {
            // postValue applies the false later, after the FAQ event set directly below.
            loadingLiveData.postValue(false)
            faqLiveData.value = Event(faq)
        }

        loadingLiveData.value = true
        compositeDisposable.add(
            faqSingle
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ faq -> onFaqLoaded(faq) }, { error -> onFaqError(error) })
        )
    }

    private fun activateTicket(travelDate: LocalDate, date: LocalDate? = null) {
        if (networkUtils.isConnected()) {
            // Needs a loaded trip and pass; if either is missing, nothing is sent and loading
            // stays unchanged. The pass version goes with the request.
            tripLiveData.runIfPresent { trip ->
                passLiveData.runIfPresent { pass ->
                    loadingLiveData.value = true
                    compositeDisposable.add(
                        activateTicketUseCase.updatePassDates(trip.id, pass.passId, travelDate, pass.version, false, date)
                            .subscribeOn(schedulerProvider.io())
                            .observeOn(schedulerProvider.ui())
                            .subscribe({ onActivationSuccess() }, { onActivationError(it) })
                    )
                }
            }
        } else {
            postError(MyPassError.NO_CONNECTION)
        }
    }

    private fun onPassRemoved() {
        // Loading stays true after removal while PassRemoved and the update broadcast are sent.
        loadingLiveData.value = true
        passActionLiveData.value = Event(PassAction.PassRemoved)
        broadcastActionLiveData.value = Event("ACTION_PASS_STATE_UPDATED")
    }

    private fun onRemovePassError() {
        loadingLiveData.value = false
        errorLiveData.value = Event(MyPassError.GENERIC)
    }

    private fun getVisualHeader(pass: Pass): HeaderLayout? {
        return when (pass.state) {
            PassState.REDEEMED -> {
                // Redeemed passes pick the connected text only if the trip was already loaded when
                // the pass emitted.
                val text = if (tripLiveData.value != null) {
                    R.string.mypass_details_hero_redeemedconnected
                } else {
                    R.string.mypass_details_hero_redeemedadded
                }
                HeaderLayout(HeaderData.DEFAULT, text, pass.traveller.firstName, false)
            }
            PassState.BLOCKED -> {
                // Blocked passes choose their text by whether the pass is continuous.
                val text = if (pass.isContinuous()) {
                    R.string.mypass_details_hero_blocked_1
                } else {
                    R.string.mypass_details_hero_blocked_2
                }
                HeaderLayout(HeaderData.DEFAULT, text, pass.traveller.firstName, false)
            }
            PassState.EXPIRED -> HeaderLayout(
                HeaderData.DEFAULT,
                R.string.mypass_details_hero_expired_1,
                pass.traveller.firstName,
                false
            )
            PassState.ACTIVATED -> {
                val headerColor = getColorForPassesUseCase.getColor(pass.passId)
                // visualText picks at random on each pass emission, so the activated header text
                // can change between emissions. The action opens the color picker with the current
                // color.
                HeaderLayout(headerColor, HeaderLayout.visualText(), pass.traveller.firstName, true) {
                    passActionLiveData.value = Event(PassAction.OpenColorPicker(headerColor))
                }
            }
            else -> null
        }
    }

    private fun handleActivationResult(date: LocalDate, requirement: ConfirmationRequirement) {
        // NotRequired activates at once, and Required shows the confirmation first.
        if (requirement is ConfirmationRequirement.NotRequired) {
            activateTicket(date)
        } else if (requirement is ConfirmationRequirement.Required) {
            showActivationConfirmation(date, requirement)
        }
    }

    private fun deactivateTicket(ticket: Ticket, later: Boolean) {
        if (networkUtils.isConnected()) {
            // A trip must be loaded even though only the pass and ticket go into the request.
            if (tripLiveData.value == null) {
                return
            }
            val pass = passLiveData.value ?: return
            loadingLiveData.value = true
            compositeDisposable.add(
                deactivateTicketUseCase.deactivateTicket(ticket, pass.passId, pass.version, later)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({ onDeactivationSuccess() }, { error -> onDeactivationError(error) })
            )
        } else {
            postError(MyPassError.NO_CONNECTION)
        }
    }

    private fun handleDeactivationResult(ticket: Ticket, requirement: ConfirmationRequirement) {
        // NotRequired deactivates at once with later = false, and Required shows the confirmation
        // first.
        if (requirement is ConfirmationRequirement.NotRequired) {
            deactivateTicket(ticket, false)
        } else if (requirement is ConfirmationRequirement.Required) {
            showDeactivationConfirmation(ticket, requirement)
        }
    }

    private fun validateActivationDate(date: LocalDate) {
        val pass = passLiveData.value
        if (pass != null) {
            // A null result from the check does nothing, with no error and no loading change.
            val result = pass.checkActivationDate(date)
            if (result != null) {
                if (result is DateCheck.Failure) {
                    onActivationError(result.error)
                } else if (result is DateCheck.Success) {
                    handleActivationResult(date, result.requirement)
                }
            }
        }
    }

    private fun validateDeactivationDate(ticket: Ticket) {
        // Tickets without a date are ignored.
        val date = ticket.date ?: return
        val pass = passLiveData.value
        if (pass != null) {
            val result = pass.checkDeactivationDate(date)
            if (result != null) {
                if (result is DateCheck.Failure) {
                    onDeactivationError(result.error)
                } else if (result is DateCheck.Success) {
                    handleDeactivationResult(ticket, result.requirement)
                }
            }
        }
    }
    //endregion

    //region Nested classes
    enum class AuthAction {
        /**
         * Sent when the keyguard is secure but the session is no longer valid.
         */
        AUTH_CURRENT_SCREEN,
        /**
         * Sent when the device has no secure keyguard.
         */
        AUTH_MISSING_CURRENT_SCREEN
    }

    /**
     * Unknown is used both for Unavailable and for a failed status check.
     */
    sealed class OfflineState {
        object Online : OfflineState()

        data class NeededSoon(val hoursNotOnline: Int, val hoursRemainingForGoingOnline: Int) : OfflineState()

        object Unknown : OfflineState()
    }

    sealed class DateInfoState {
        object HideDateInfo : DateInfoState()

        /**
         * dateString is empty when the expiration date could not be formatted.
         */
        data class ShowDateInfo(
                val dateString: String
        ) : DateInfoState()
    }

    sealed class PassAction {
        object PassRemoved : PassAction()

        /**
         * Filled from variantConfigs.isDeuMarket.
         */
        data class OpenContact(val isDeuApp: Boolean) : PassAction()

        data class OpenColorPicker(val headerColor: HeaderData) : PassAction()
    }

    /**
     * action defaults to a no-op; only the ACTIVATED header sets one, and only that header shows
     * the brush.
     */
    data class HeaderLayout(val headerColor: HeaderData, val visualText: Int, val passengerName: String, val isBrushVisible: Boolean, val action: () -> Unit = {})
    {
        companion object {
            /**
             * Picks one of five ready texts at random on each call.
             */
            fun visualText(): Int {
                return listOf(
                    R.string.mypass_details_hero_ready_1,
                    R.string.mypass_details_hero_ready_2,
                    R.string.mypass_details_hero_ready_3,
                    R.string.mypass_details_hero_ready_4,
                    R.string.mypass_details_hero_ready_5
                ).random()
            }
        }
    }

    /**
     * An increment set to null means its tooltip was dismissed, and 0 or null both count as no
     * change.
     */
    data class DynamicPassChangeDetails(
            val validityIncr: Int?,
            val travelDayIncr: Int?,
            val inboundOutboundIncr: Int?
    )

    /**
     * used is counted from the pass or its travel days and total is their maximum.
     */
    data class PassDetailCounter(
            val total: Int,
            val used: Int
    )

    data class DynamicChangesTooltip(val type: DynamicPassChangeType, private val amount: Int, val text: String) {
        /**
         * amount is private, so outside code can only read type and text.
         */
        private val isPlural = amount > 1
    }

    /**
     * Events for the more menu and the deactivation dialogs, sent through uiEventsChannel.
     */
    sealed class MoreMenuEvent {

        object TicketDeactivated : MoreMenuEvent()

        object PassDeactivated : MoreMenuEvent()

        data class ShowDeactivatePassDialogEvent(val passUiModel: PassUiModel) : MoreMenuEvent()

        data class ShowDeactivateEmptyPassDialogEvent(val passUiModel: PassUiModel) : MoreMenuEvent()

        data class OpenMoreMenu(val menuItemsVisibility: Map<Int, Boolean>) : MoreMenuEvent()
    }
    //endregion
}
