/*
 * Loads a pass and then its trip, picks one ticket, and exposes pass and ticket details as
 * formatted LiveData for the ticket screen. Loading runs as a nested chain: loadPass stores the
 * pass and then starts loadTrip. loadTrip stores the trip and then selects a ticket. Selecting a
 * ticket looks up its checked-in journey legs and then checks its stored images to set the screen
 * state. One-shot Event values carry errors, navigation, auth prompts and the date picker request.
 * Three disposable groups keep separate lifetimes: loading, the image-retry timer and the hint
 * timer.
 */
package app.pass.ticket

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import app.analytics.AnalyticsTracker as AnalyticsService
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.date.DateProvider
import io.reactivex.disposables.CompositeDisposable
import app.pass.DataImageModel
import app.model.booking.JourneyLeg
import app.model.booking.TicketGroup
import app.locale.CountryNames
import app.locale.ResourceProvider as LanguageProvider
import androidx.work.WorkInfo
import app.network.graphql.NetworkUtils
import nl.obrorex.eurail.data.source.models.Pass
import nl.obrorex.eurail.data.source.models.Ticket
import nl.obrorex.eurail.data.source.models.formatShortName
import nl.obrorex.eurail.data.source.models.localizedName
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import app.preferences.GeneralPreferences as PreferenceManager
import app.factory2.PassRepository
import app.scheduler.SchedulerProvider
import app.di.factories.BarcodeImageStore as BarcodeImageStorage
import app.di.factories.DeviceInfoStore as DeviceInfoStorage
import app.di.factories.SecurityImageStore as SecurityImageStorage
import app.ticket.image.findCheckedInLegs
import app.ticket.image.TravelDayResolver as SelectDefaultTicketUseCase
import app.trips.TripLoader as GetFullTripUseCase
import app.ui2.OneTimeValue as Event
import app.ui2.SessionManager as KeyGuardManager
import app.ui2.Logger
import app.ui2.PassFormatter
import java.util.Locale
import java.util.concurrent.TimeUnit

class PassTicketViewModel(
    private val passRepository: PassRepository,
    private val getFullTripUseCase: GetFullTripUseCase,
    private val selectDefaultTicketUseCase: SelectDefaultTicketUseCase,
    private val deviceInfoStorage: DeviceInfoStorage,
    private val keyGuardManager: KeyGuardManager,
    private val securityImageStorage: SecurityImageStorage,
    private val barcodeImageStorage: BarcodeImageStorage,
    private val analyticsService: AnalyticsService,
    private val dateProvider: DateProvider,
    private val networkUtils: NetworkUtils,
    private val languageProvider: LanguageProvider,
    private val preferenceManager: PreferenceManager,
    private val schedulerProvider: SchedulerProvider
) : ViewModel() {

    /**
     * Set from outside through updateLoadStatus; retryLoad reads it only to decide whether to emit
     * retryEvent.
     */
    private var loadStatus: WorkInfo.State? = null

    /**
     * Stops a second date picker event while one is open. Closing or choosing a date resets it,
     * and so does every early return in openDatePicker.
     */
    private var datePickerOpened: Boolean = false

    // Only set when the default ticket is selected on load.
    private var canShowEditJourneyHint: Boolean = false

    /**
     * Holds the pass, trip and last-online subscriptions, which live until onCleared.
     */
    private val disposables = CompositeDisposable()

    /**
     * Holds at most one pending image retry timer, because it is cleared before each new one is
     * added and whenever a ticket is selected.
     */
    private val imageRetryDisposables = CompositeDisposable()

    /**
     * Holds at most one pending edit-journey hint timer; opening the date picker clears it.
     */
    private val hintDisposables = CompositeDisposable()

    /**
     * Moves to LOADING when a load, retry or date change starts. The image and leg checks then
     * move it to one of the other states.
     */
    private val mutableScreenState = MutableLiveData<ScreenState>()
    val screenState: LiveData<ScreenState> = mutableScreenState

    private val mutablePass = MutableLiveData<Pass>()
    private val descriptionForScreen: LiveData<Pass> = mutablePass

    private val mutableTrip = MutableLiveData<TicketGroup>()

    // Checked-in journey legs of the trip per ticket id, computed on first use.
    private val checkedInLegsByTicket: Map<Int, List<JourneyLeg>> by lazy {
        // The lazy value is computed only once, so it must first be read after both pass and trip
        // are set. An earlier read would keep an empty map for the ViewModel's lifetime. Tickets
        // with no date are left out. If two tickets share an id, toMap keeps the last one.
        mutablePass.value?.let { pass ->
            mutableTrip.value?.let { trip ->
                pass.tickets
                    .filter { it.date != null }
                    .map { it.ticketId to findCheckedInLegs(trip, it.date!!) }
                    .toMap()
            } ?: emptyMap()
        } ?: emptyMap()
    }

    /**
     * Each derived value below updates whenever mutablePass gets a new pass; the views only see
     * them once a pass is set.
     */
    val productName: LiveData<String> = Transformations.map(descriptionForScreen) { pass ->
        pass.product.name
    }

    val isTour: LiveData<Boolean> = Transformations.map(descriptionForScreen) { pass ->
        pass.product.passAttributes?.tour ?: false
    }

    val isAd75: LiveData<Boolean> = Transformations.map(descriptionForScreen) { pass ->
        pass.product.passAttributes?.ad75 ?: false
    }

    val passTypeText: LiveData<String> = Transformations.map(descriptionForScreen) { pass ->
        val resources = languageProvider.engResources
        // Joins the localized product type and the traveller category with one space, both taken
        // from the English resources.
        String.format(
            "%s %s",
            pass.product.type.localizedName(resources),
            PassFormatter.categoryText(resources, pass.traveller.category)
        )
    }

    val passNumber: LiveData<String> = Transformations.map(descriptionForScreen) { pass -> pass.passNumber }

    val travellerName: LiveData<String> = Transformations.map(descriptionForScreen) { pass ->
        pass.traveller.formatShortName()
    }

    /**
     * Formats the birth date as two-digit day, month and four-digit year joined by dashes, with
     * the English locale.
     */
    val dateOfBirth: LiveData<String> = Transformations.map(descriptionForScreen) { pass ->
        pass.traveller.birthDate.format(DateTimeFormatter.ofPattern("dd-MM-yyyy", Locale.ENGLISH))
    }

    val countryOfResidence: LiveData<String> = Transformations.map(descriptionForScreen) { pass ->
        CountryNames.localizedCountryName(pass.traveller.countryOfResidence, languageProvider.engResources)
    }

    val passportNumber: LiveData<String> = Transformations.map(descriptionForScreen) { pass ->
        pass.traveller.passportNumber
    }

    /**
     * Fires once per view of the hint, after the 3-second delay started by checkAuthentication.
     */
    private val mutableShowEditJourneyHint = MutableLiveData<Event<Boolean>>()
    val showEditJourneyHint: LiveData<Event<Boolean>>
        get() = mutableShowEditJourneyHint

    /**
     * The payload carries no data; observers use the event only as a signal that the pass or trip
     * load failed.
     */
    private val mutableErrorEvent = MutableLiveData<Event<Any>>()
    val errorEvent: LiveData<Event<Any>> = mutableErrorEvent

    private val mutableAuthEvent = MutableLiveData<Event<AuthScreen>>()
    val authEvent: LiveData<Event<AuthScreen>> = mutableAuthEvent

    private val mutableShowTripEvent = MutableLiveData<Event<ShowTripEvent>>()
    val showTripEvent: LiveData<Event<ShowTripEvent>> = mutableShowTripEvent

    private val mutableJourneyLegs = MutableLiveData<List<JourneyLeg>>()
    val journeyLegs: LiveData<List<JourneyLeg>> = mutableJourneyLegs

    private val mutableSelectedTicket = MutableLiveData<Ticket>()
    val selectedTicket: LiveData<Ticket> = mutableSelectedTicket

    private val mutableDatePickerShowEvent = MutableLiveData<Event<DatePickerShowEvent>>()
    val datePickerShowEvent: LiveData<Event<DatePickerShowEvent>> = mutableDatePickerShowEvent

    private val mutableRetryEvent = MutableLiveData<Event<Any>>()
    val retryEvent: LiveData<Event<Any>> = mutableRetryEvent

    /**
     * A ticket with no date gives an empty text. isToday is true only when the date equals
     * dateProvider.today().
     */
    val selectedDate: LiveData<SelectedDate> = Transformations.map(selectedTicket) { ticket ->
        SelectedDate(
            originText = ticket.date?.format(DateTimeFormatter.ofPattern("EEEE, dd MMMM", Locale.ENGLISH)) ?: "",
            isToday = ticket.date == dateProvider.today()
        )
    }

    val ticketDateText: LiveData<String> = Transformations.map(selectedTicket) { ticket ->
        ticket.date?.format(DateTimeFormatter.ofPattern("dd-MM-yyyy", Locale.ENGLISH)) ?: ""
    }

    /**
     * Converts the activation instant to the device's zone. No locale is passed, so the default
     * locale applies. The value is empty when the ticket was never activated.
     */
    val activationDateText: LiveData<String> = Transformations.map(selectedTicket) { ticket ->
        ticket.activatedOn
            ?.atZoneSameInstant(ZoneId.systemDefault())
            ?.format(DateTimeFormatter.ofPattern("dd-MM-yyyy, HH:mm")) ?: ""
    }

    /**
     * True whenever the ticket has an inboundOutboundId, whatever its value.
     */
    val hasSelectedOutbound: LiveData<Boolean> = Transformations.map(selectedTicket) { ticket ->
        ticket.inboundOutboundId != null
    }

    private val mutableSecurityImage = MutableLiveData<DataImageModel>()
    val securityImage: LiveData<DataImageModel> = mutableSecurityImage

    private val mutableBarcodeImage = MutableLiveData<DataImageModel>()
    val barcodeImage: LiveData<DataImageModel> = mutableBarcodeImage

    private val lastOnline = MutableLiveData<String>()
    val lastOnlineText: LiveData<String> = lastOnline

    fun updateLoadStatus(status: WorkInfo.State?) {
        loadStatus = status
    }

    fun onResume() {
        checkAuthentication()
    }

    fun onDatePickerClosed() {
        datePickerOpened = false
    }

    /**
     * Cancels a pending retry for the previous ticket so that it cannot write image state for the
     * new one.
     */
    fun onDateSelected(date: LocalDate) {
        datePickerOpened = false
        imageRetryDisposables.clear()
        selectDate(date)
    }

    /**
     * With no trip loaded, no navigation event is sent, but the analytics event is still tracked.
     * When no ticket date is known, the system clock's date is used, not dateProvider.
     */
    fun onEditJourney() {
        val ticket = mutableSelectedTicket.value
        val trip = mutableTrip.value
        if (trip != null) {
            mutableShowTripEvent.value = Event(ShowTripEvent(trip.id, ticket?.date ?: LocalDate.now()))
        }
        analyticsService.trackEvent("Ticket_Edit_Journey_Press")
    }

    /**
     * The tooltip is marked viewed and the pending hint cancelled on every call, even when the
     * picker is already open or data is missing.
     */
    fun openDatePicker() {
        hintDisposables.clear()
        preferenceManager.setTicketDatePickerTooltipViewed()
        if (datePickerOpened) return
        datePickerOpened = true
        val pass = mutablePass.value ?: run {
            datePickerOpened = false
            return
        }
        val ticket = mutableSelectedTicket.value ?: run {
            datePickerOpened = false
            return
        }
        val currentDate = ticket.date ?: run {
            datePickerOpened = false
            return
        }
        // Only ticket dates can be picked. Days whose ticket has checked-in legs are highlighted,
        // which reads the lazy leg map.
        val selectableDays = pass.tickets.mapNotNull { it.date }
        val highlightedDays = pass.tickets
            .filter { checkedInLegsByTicket[it.ticketId]?.isNotEmpty() == true }
            .mapNotNull { it.date }
        mutableDatePickerShowEvent.value = Event(
            DatePickerShowEvent(
                currentDate = currentDate!!,
                selectableDays = selectableDays,
                highlightedDays = highlightedDays
            )
        )
        pass.tickets.map { it.date }
    }

    /**
     * Only this entry point allows the edit-journey hint, and the hint can only start from a later
     * onResume. The trip is requested only after the pass arrives, while the last-online time
     * loads in parallel.
     */
    fun loadWithDefaultTicket(tripId: String, passId: String) {
        canShowEditJourneyHint = true
        mutableScreenState.value = ScreenState.LOADING
        loadPass(passId) {
            loadTrip(tripId) {
                selectDefaultTicket()
            }
        }
        loadDeviceLastOnline()
    }

    /**
     * Turns the hint off for this screen. If ticketId matches no ticket, nothing is selected and
     * the state stays LOADING.
     */
    fun loadWithTicket(tripId: String, passId: String, ticketId: Int) {
        canShowEditJourneyHint = false
        mutableScreenState.value = ScreenState.LOADING
        loadPass(passId) {
            loadTrip(tripId) {
                selectTicketById(ticketId)
            }
        }
        loadDeviceLastOnline()
    }

    /**
     * Re-runs the leg and image checks for the current ticket. With no ticket selected, the state
     * is left at LOADING.
     */
    fun retryLoad() {
        mutableScreenState.value = ScreenState.LOADING
        emitRetryIfLoadFailed()
        val ticket = mutableSelectedTicket.value
        if (ticket != null) {
            selectTicket(ticket)
        }
    }

    /**
     * Runs andThen right after storing the pass, on the caller's thread, so later steps in the
     * chain can read mutablePass.value.
     */
    fun setPass(pass: Pass, andThen: () -> Unit) {
        mutablePass.value = pass
        andThen()
    }

    fun setTrip(trip: TicketGroup, andThen: () -> Unit) {
        mutableTrip.value = trip
        andThen()
    }

    /**
     * Does nothing while no pass is loaded. An unknown id reaches selectTicket as null, which only
     * cancels the image retry.
     */
    fun selectTicketById(id: Int) {
        val pass = mutablePass.value ?: return
        selectTicket(pass.tickets.firstOrNull { it.ticketId == id })
    }

    /**
     * The repository call runs on the io scheduler. Results come back on main because setPass
     * writes LiveData through value. An error ends the chain, so the trip is never requested.
     */
    private fun loadPass(passId: String, andThen: () -> Unit) {
        disposables.add(
            passRepository.getProductDetails(passId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .subscribe({ pass ->
                    setPass(pass, andThen)
                }, { error ->
                    handlePassError(error)
                })
        )
    }

    private fun loadTrip(tripId: String, andThen: () -> Unit) {
        disposables.add(
            getFullTripUseCase.loadTrip(tripId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .subscribe({ trip ->
                    setTrip(trip, andThen)
                }, { error ->
                    handleTripError(error)
                })
        )
    }

    private fun handleTripError(e: Throwable) {
        Logger.errorThrowable(e)
        mutableErrorEvent.value = Event(Any())
    }

    private fun handlePassError(e: Throwable) {
        Logger.errorThrowable(e)
        mutableErrorEvent.value = Event(Any())
    }

    /**
     * A device with no secure lock screen always gets the missing-auth prompt. With a lock screen,
     * an expired session asks for auth. Only a valid session may start the hint, and only once per
     * install until the tooltip is marked viewed.
     */
    private fun checkAuthentication() {
        if (keyGuardManager.isKeyguardSecure()) {
            if (!keyGuardManager.isSessionValid()) {
                mutableAuthEvent.value = Event(AuthScreen.AUTH_CURRENT_SCREEN)
            } else if (canShowEditJourneyHint && !preferenceManager.isTicketDatePickerTooltipViewed()) {
                scheduleEditJourneyHint()
            }
        } else {
            mutableAuthEvent.value = Event(AuthScreen.AUTH_MISSING_CURRENT_SCREEN)
        }
    }

    private fun emitRetryIfLoadFailed() {
        if (loadStatus == WorkInfo.State.FAILED) {
            mutableRetryEvent.value = Event(Any())
        }
    }

    /**
     * Shows the hint after 3000 ms on the main scheduler. Any earlier pending hint is cancelled
     * first, so only one can fire.
     */
    private fun scheduleEditJourneyHint() {
        hintDisposables.clear()
        hintDisposables.add(
            Completable.timer(3000L, TimeUnit.MILLISECONDS)
                .observeOn(schedulerProvider.main())
                .subscribe({
                    emitEditJourneyHint()
                }, {
                    // Errors are ignored.
                })
        )
    }

    /**
     * Marks the tooltip viewed right after emitting, so checkAuthentication does not schedule the
     * hint again.
     */
    private fun emitEditJourneyHint() {
        mutableShowEditJourneyHint.value = Event(true)
        preferenceManager.setTicketDatePickerTooltipViewed()
    }

    /**
     * Returns null while no pass is loaded; otherwise the resolver picks the ticket from the pass.
     */
    private fun findDefaultTicket(): Ticket? {
        return mutablePass.value?.let { selectDefaultTicketUseCase.resolveTravelDay(it) }
    }

    /**
     * Returns the first ticket whose date equals the given date, or null when none matches.
     */
    private fun findTripByDate(date: LocalDate): Ticket? {
        val pass = mutablePass.value ?: return null
        return pass.tickets.find { it.date == date }
    }

    private fun selectDefaultTicket() {
        selectTicket(findDefaultTicket())
    }

    /**
     * When no ticket has this date, selectTicket returns early and the state stays LOADING.
     */
    private fun selectDate(date: LocalDate) {
        mutableScreenState.value = ScreenState.LOADING
        selectTicket(findTripByDate(date))
    }

    /**
     * The retry timer is cleared even for a null ticket. A non-null ticket replaces the selection
     * and refreshes legs and screen state.
     */
    private fun selectTicket(ticket: Ticket?) {
        imageRetryDisposables.clear()
        if (ticket == null) return
        mutableSelectedTicket.value = ticket
        updateJourneyLegs()
    }

    private fun updateJourneyLegs() {
        val ticket = mutableSelectedTicket.value ?: return
        // A ticket missing from the leg map, such as one with no date, gets null here.
        // updateScreenStateForLegs then returns early and leaves the state as it was.
        mutableJourneyLegs.value = checkedInLegsByTicket[ticket.ticketId]
        updateScreenStateForLegs()
    }

    private fun updateScreenStateForLegs() {
        val legs = mutableJourneyLegs.value ?: return
        // An empty leg list shows NO_JOURNEY and skips the image check altogether.
        if (legs.isEmpty()) {
            mutableScreenState.value = ScreenState.NO_JOURNEY
        } else {
            checkImages(true)
        }
    }

    // On the first attempt the missing image state is held back until a retry also fails.
    private fun checkImages(isFirstAttempt: Boolean) {
        val ticket = mutableSelectedTicket.value ?: return
        // Example: the first check fails while online. The state stays LOADING and a retry is due
        // in 3 s. If that retry also fails, MISSING_IMAGE is shown and another retry is scheduled.
        // Retries repeat every 3 s until the images load or the device goes offline, which shows
        // NO_CONNECTION and schedules no retry.
        if (loadTicketImages(ticket)) {
            mutableScreenState.value = ScreenState.READY
        } else if (!networkUtils.isConnected()) {
            mutableScreenState.value = ScreenState.NO_CONNECTION
        } else {
            scheduleImageRetry()
            if (!isFirstAttempt) {
                mutableScreenState.value = ScreenState.MISSING_IMAGE
            }
        }
    }

    /**
     * Clearing first keeps a single pending retry; the timer result is delivered on the main
     * scheduler.
     */
    private fun scheduleImageRetry() {
        imageRetryDisposables.clear()
        imageRetryDisposables.add(
            Observable.timer(3000L, TimeUnit.MILLISECONDS)
                .observeOn(schedulerProvider.main())
                .subscribe({
                    checkImages(false)
                }, {
                    // Errors are ignored.
                })
        )
    }

    private fun loadTicketImages(ticket: Ticket): Boolean {
        val pass = mutablePass.value
        // A ticket with no pass, barcode info or security info counts as a failed load, which
        // leads to the retry path.
        if (pass == null || ticket.barcodeImageInfo == null || ticket.securityImageInfo == null) {
            return false
        }
        return try {
            // Both images load before either LiveData is written. If the second load throws,
            // neither image changes, and the exception is reported to Crashlytics and the log.
            val barcodeImage = barcodeImageStorage.loadImage(
                pass.passId, ticket.ticketId, ticket.barcodeImageInfo!!.version
            )
            val secImage = securityImageStorage.loadImage(
                pass.passId, ticket.ticketId, ticket.securityImageInfo!!.version
            )

            mutableBarcodeImage.value = barcodeImage
            mutableSecurityImage.value = secImage
            true
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Logger.errorWithCause(e, "Image not available")
            false
        }
    }

    /**
     * When no device info is stored, the current time is shown. onErrorReturnItem falls back to a
     * time computed when this chain is built, not when the error happens. The result is shown in
     * the device zone as day-month-year and hours:minutes.
     */
    private fun loadDeviceLastOnline() {
        disposables.add(
            Single.fromCallable { deviceInfoStorage.hasDeviceInfo() }
                .map { hasDeviceInfo ->
                    if (hasDeviceInfo) {
                        deviceInfoStorage.read().lastOnline
                    } else {
                        dateProvider.now().atZone(ZoneId.systemDefault()).toOffsetDateTime()
                    }
                }
                .onErrorReturnItem(dateProvider.now().atZone(ZoneId.systemDefault()).toOffsetDateTime())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .subscribe({ offsetDateTime ->
                    lastOnline.value = offsetDateTime
                        .atZoneSameInstant(ZoneId.systemDefault())
                        .format(DateTimeFormatter.ofPattern("dd-MM-yyyy, HH:mm", Locale.ENGLISH))
                }, { error ->
                    Logger.errorThrowable(error)
                })
        )
    }

    /**
     * Clears all three groups so no load, retry or hint callback writes LiveData after the
     * ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        imageRetryDisposables.clear()
        hintDisposables.clear()
    }

    companion object TicketUiModels {
        /**
         * Model with data for showing on the screen to choose date.
         */
        data class DatePickerShowEvent(
            val currentDate: LocalDate,
            val selectableDays: List<LocalDate>,
            val highlightedDays: List<LocalDate>
        )

        /**
         * Selected ticket date:
         * [originText] the formatted date,
         * [isToday] whether the date is today.
         */
        data class SelectedDate(
            val originText: String,
            val isToday: Boolean
        )

        /**
         * LOADING is set when work starts. READY means both images loaded. NO_JOURNEY means the
         * ticket has no checked-in legs. MISSING_IMAGE appears after a failed retry while online.
         * NO_CONNECTION means a failed image load while offline.
         */
        enum class ScreenState {
            LOADING, READY, NO_JOURNEY, MISSING_IMAGE, NO_CONNECTION
        }
    }
}
