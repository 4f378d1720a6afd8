/*
 * Drives a reservations screen by turning a country search term into suggestions and a filtered
 * reservation query, whose results become display items with the first private and first in-person
 * entry expanded. FAQ loading picks a fetch policy from the connection state and reports either
 * the FAQ group or an error state through uiState. A delayed main-thread runnable turns a loading
 * flag on after a timeout unless cancelled, and that flag, combined with the feedback handler's
 * sources, decides when feedback is offered. A booking id stored by setReservationId is consumed
 * on the next onScreenResumed, which sets the search term and reruns the search.
 */
package reservation

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics.SearchParams
import app.countrypicker.ReservationCountryItem
import app.data.remote.TicketRepositoryDelegate
import app.di.presenter.FaqFetcher.FaqTopic
import app.network.graphql.NetworkUtils
import app.preferences.GeneralPreferences
import app.ui.SingleLiveEvent
import app.ui.ext.allTrue
import app.ui.ext.negate
import app.ui.orEmpty
import app.ui2.OneTimeValue
import app.ui2.ProviderPreferences
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import com.apollographql.apollo.fetcher.ResponseFetcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import login.config.AppConfig

class ReservationViewModel(
    private val reservationRepository: ReservationRepository,
    private val analyticsService: AnalyticsTracker,
    private val generalPreferencesManager: GeneralPreferences,
    passManager: ProviderPreferences,
    private val faqRepository: TicketRepositoryDelegate,
    private val networkUtils: NetworkUtils,
    private val reservationFeedbackUsecase: ReservationFeedbackHandler,
    variantConfigs: AppConfig,
) : ViewModel() {
    companion object {
        /**
         * Delays in milliseconds passed to Handler.postDelayed before the loading flag turns on;
         * onSearchStarted uses the shorter one, every other caller uses the default.
         */
        private const val CONNECTION_TIMEOUT = 5_000L
        private const val OPERATION_TIMEOUT = 1_000L
    }

    // Booking id handed back from the booking flow, resolved on the next resume
    private var pendingReservationId: String? = null

    /**
     * Both flags are read once at construction and then decide item flags and whether FAQ actions
     * emit NoOpEvent.
     */
    private val isVariantEnabled = variantConfigs.isAccountEnabled
    private val hasActivePass = passManager.isInterrail

    val navigationEvents: MutableLiveData<OneTimeValue<NavigationEvent>> = MutableLiveData()
    private val _scrollPosition: MutableLiveData<OneTimeValue<Int>> = MutableLiveData()

    val scrollPositionEvents: MutableLiveData<OneTimeValue<Int>> get() = _scrollPosition

    val uiState: MutableLiveData<OneTimeValue<UiState>> = MutableLiveData()
    val bookingIncompleteEvent: SingleLiveEvent<Unit> = SingleLiveEvent()

    val searchTerm: MutableLiveData<String> = MutableLiveData("")

    val reservationsVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    val loadingReservations: MutableLiveData<Boolean> = MutableLiveData()
    val mobilePassSelected: MutableLiveData<Boolean> = MutableLiveData(true)
    val countrySelectionHidden: MutableLiveData<Boolean> = MutableLiveData(false)

    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    private val reservations: MutableLiveData<List<Reservation>> = MutableLiveData(emptyList())

    /**
     * Reruns on every change to reservations and builds fresh items each time, so expansion flags
     * never carry over between results. For example, [in-person A, private B, private C] leaves B
     * expanded, A expanded but hidden and clickable, and C untouched.
     */
    val reservationItems: LiveData<List<ReservationItem>> = Transformations.map(reservations) { reservationListRaw ->
        val items = reservationListRaw.map { reservation -> ReservationItem(reservation, hasActivePass, isVariantEnabled) }

        val privateReservation = items.firstOrNull { reservationItem -> !reservationItem.isInPerson }
        privateReservation?.isExpanded = true

        val inPersonReservationItem = items.firstOrNull { reservationItem -> reservationItem.isInPerson }
        inPersonReservationItem?.apply {
            isExpanded = true
            this.isVisible = false
            isClickable = true
        }

        items
    }

    /**
     * Queries the repository on every term change, including the empty term set by clearSearch or
     * resetFilters.
     */
    private val filteredCountries: LiveData<List<String>> = Transformations.map(searchTerm) { searchTerm ->
        reservationRepository.findCountriesMatching(searchTerm)
    }

    /**
     * Each suggestion pairs the current term with one matching country; a null term is passed as
     * an empty string.
     */
    val countrySuggestions: LiveData<List<ReservationCountryItem>> = Transformations.map(filteredCountries) { countries ->
        countries.map { ReservationCountryItem(searchTerm.value ?: "", it) }
    }

    /**
     * A blank term never counts as a miss, so "no match" shows only when a typed term found no
     * countries.
     */
    val noCountryMatch: LiveData<Boolean> = Transformations.map(filteredCountries) {
        it.isEmpty() && !searchTerm.value.isNullOrEmpty()
    }

    // Becomes true once the delayed runnable has fired without being cancelled
    private val _isLoading: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Emits the result of allTrue over the handler's show flag, the loading flag and the negated
     * feedback prompt, so the loading runnable having fired is one of the inputs.
     */
    private val _showFeedback: LiveData<OneTimeValue<Boolean>> = Transformations.map(allTrue(listOf(
            reservationFeedbackUsecase.getShowFeedback(),
            _isLoading,
            negate(reservationFeedbackUsecase.getFeedbackPrompt())))
    ) { isFeedbackRequested ->
        OneTimeValue(isFeedbackRequested)
    }

    val feedbackEventsValue: LiveData<OneTimeValue<Boolean>> get() = _showFeedback

    private val _refreshSignal: MutableLiveData<OneTimeValue<Unit>> = MutableLiveData()
    val refreshSignalsValue: LiveData<OneTimeValue<Unit>> = _refreshSignal

    /**
     * The same instance is posted and removed by identity, so it must not be replaced while a post
     * is pending or removeCallbacks would miss it.
     */
    private var showLoadingRunnable: Runnable = Runnable { _isLoading.value = true }


    /**
     * Checks run in a fixed order: full connection fetches network-first; mobile data fetches only
     * if the user chose not to be asked again, otherwise OfflineState is shown; no network gives
     * NoInternetState; anything else gives ServerErrorState.
     */
    private fun refreshFaqsForConnection() {
        if (networkUtils.isConnected()) {
            loadFaqs(AppSyncResponseFetchers.NETWORK_FIRST)
        } else if (networkUtils.isMobileDataConnected()) {
            if (generalPreferencesManager.isDontAskAgainMobileDataUsage) {
                loadFaqs(AppSyncResponseFetchers.NETWORK_FIRST)
            } else {
                uiState.value = OneTimeValue<UiState>(UiState.OfflineState)
            }
        } else if (!networkUtils.isNetworkAvailable()) {
            uiState.value = OneTimeValue<UiState>(UiState.NoInternetState)
        } else {
            uiState.value = OneTimeValue<UiState>(UiState.ServerErrorState)
        }
    }


    private fun loadFaqs(fetchMethod: ResponseFetcher) {
        // A failed fetch, or a result with no first group or no category, goes back through
        // refreshFaqsForConnection only after a cache-only read. A network fetch that fails or
        // returns no category shows an error state instead of fetching again.
        viewModelScope.launch {
            // Any exception thrown by the fetch or by awaiting it lands in onFailure rather than
            // escaping the coroutine.
            runCatching {
                faqRepository.getPagesByCategory(FaqTopic.RESERVATIONS.id, fetchMethod).await()
            }.onSuccess { faqGroups ->
                faqGroups.firstOrNull()?.category?.let { group ->
                    uiState.value = OneTimeValue<UiState>(UiState.ShowFaqState(group.id, group.name))
                } ?: onFaqsUnavailable(fetchMethod)
            }.onFailure {
                onFaqsUnavailable(fetchMethod)
            }
        }
    }

    /**
     * The identity check ends the retry chain. A failed CACHE_ONLY read calls
     * refreshFaqsForConnection, which can start only a NETWORK_FIRST fetch, and a failure there
     * reaches the else branches and sets an error state. So one call makes at most two fetches.
     */
    private fun onFaqsUnavailable(fetchMethod: ResponseFetcher) {
        if (fetchMethod === AppSyncResponseFetchers.CACHE_ONLY) {
            refreshFaqsForConnection()
        } else if (!networkUtils.isNetworkAvailable()) {
            uiState.value = OneTimeValue<UiState>(UiState.NoInternetState)
        } else {
            uiState.value = OneTimeValue<UiState>(UiState.ServerErrorState)
        }
    }

    /**
     * Stores the opt-out first, so later connection checks skip the mobile-data prompt, then
     * fetches network-first without checking the connection.
     */
    fun refreshReservations(dontAskAgain: Boolean) {
        if (dontAskAgain) {
            generalPreferencesManager.setDontAskAgainMobileDataUsage()
        }
        loadFaqs(AppSyncResponseFetchers.NETWORK_FIRST)
    }

    private fun syncMobilePassFlag() {
        mobilePassSelected.value = generalPreferencesManager.isMobilePass
    }

    /**
     * Does nothing for a null or empty term: no search, no analytics and no cancelling of the
     * loading timer.
     */
    private fun loadReservations() {
        val currentValue: String? = searchTerm.value
        if (currentValue.isNullOrEmpty()) {
            return
        }

        removeLoadingCallbacks()

        trackSearch(currentValue)

        // The query runs on the IO dispatcher and results are delivered with postValue. Visibility
        // and loading flags are posted only after withContext returns, so they follow the
        // reservation list.
        viewModelScope.launch {
            loadingReservations.postValue(true)
            withContext(Dispatchers.IO) {
                val reservationList = reservationRepository.filterReservations(currentValue, mobilePassSelected.value)
                reservations.postValue(reservationList)
            }

            reservationsVisible.postValue(true)
            loadingReservations.postValue(false)
            // Restarts the loading countdown once a search completes, which also resets the
            // loading flag to false.
            scheduleLoadingIndicator()

            reservationFeedbackUsecase.onReservationSearched()
        }
    }

    fun setReservationId(reservationId: String?) {
        pendingReservationId = reservationId
    }

    /**
     * Unlike openReservationDetails, a missing url does not stop this path; the url comes from
     * orEmpty and the navigation event is always emitted.
     */
    fun openReservation(reservationItem: ReservationItem, dontAskAgain: Boolean) {
        val reservationUrl = reservationItem.url.orEmpty()

        if (dontAskAgain) {
            generalPreferencesManager.setDontAskAgainMobileDataUsage()
        }

        trackReservationOpen(reservationItem)

        navigationEvents.value = OneTimeValue<NavigationEvent>(NavigationEvent.OpenInternalReservationEvent(reservationUrl, reservationItem.hasExternalAccess))
    }

    /**
     * Cancels a pending runnable and also resets a flag that already fired, so feedback driven by
     * it turns off.
     */
    private fun removeLoadingCallbacks() {
        mainHandler.removeCallbacks(showLoadingRunnable)
        _isLoading.value = false
    }

    fun clearSearch() {
        searchTerm.value = ""
    }

    /**
     * The id is cleared before it is resolved, so a second resume cannot repeat the booking search
     * or its analytics event.
     */
    private fun handlePendingBooking() {
        val reservationId = pendingReservationId
        if (reservationId == null) {
            return
        }
        pendingReservationId = null

        val countryName = reservationRepository.resolveCountryName(reservationId)
        val event = if (countryName != null) {
            // Setting the term also refreshes suggestions through the mapped LiveData, and
            // reloadSearch reads it right away.
            searchTerm.value = countryName
            reloadSearch()
            "Reservation_Booking_Complete_Country"
        } else {
            bookingIncompleteEvent.value = Unit
            "Reservation_Booking_Incomplete_Country"
        }

        analyticsService.trackEventWithParams(
                event,
                SearchParams.ofValue(reservationId)
        )
    }

    /**
     * Cancels the timer even when loadReservations returns early for an empty term.
     */
    fun reloadSearch() {
        removeLoadingCallbacks()
        loadReservations()
    }

    /**
     * Only clears the term and country mode; the reservation list and reservationsVisible keep
     * their current values.
     */
    fun resetFilters() {
        countrySelectionHidden.value = false
        searchTerm.value = ""
        scheduleLoadingIndicator()
    }

    fun startPaperPassSetup() {
        countrySelectionHidden.value = true
        reservationsVisible.value = false
    }

    /**
     * Persists the choice and reruns the search, which has no effect while the term is empty.
     */
    fun selectMobilePass() {
        mobilePassSelected.value = true
        generalPreferencesManager.setMobilePass(true)
        loadReservations()
    }

    fun selectPaperPass() {
        mobilePassSelected.value = false
        generalPreferencesManager.setMobilePass(false)
        loadReservations()
    }

    /**
     * The cache-only read falls back to the connection-aware refresh if it fails or has no
     * category.
     */
    fun loadCachedFaqs() {
        if (isVariantEnabled) {
            navigationEvents.value = OneTimeValue<NavigationEvent>(NavigationEvent.NoOpEvent)
        } else {
            loadFaqs(AppSyncResponseFetchers.CACHE_ONLY)
        }
    }

    /**
     * Setting the term updates suggestions only; the reservation search itself starts through
     * reloadSearch or a pass selection.
     */
    fun selectCountry(country: String) {
        scheduleLoadingIndicator()
        searchTerm.value = country
        countrySelectionHidden.value = false
    }

    fun onSearchStarted() {
        scheduleLoadingIndicator(timeout = OPERATION_TIMEOUT)
    }

    fun dismissFeedback() {
        reservationFeedbackUsecase.onDontShowAgain()
    }

    /**
     * Syncs the pass flag before handling a pending booking, so a search started from that booking
     * uses the stored pass type.
     */
    fun onScreenResumed() {
        scheduleLoadingIndicator()
        syncMobilePassFlag()
        handlePendingBooking()
    }

    fun openFaqs() {
        if (isVariantEnabled) {
            navigationEvents.value = OneTimeValue<NavigationEvent>(NavigationEvent.NoOpEvent)
        } else {
            uiState.value = OneTimeValue<UiState>(UiState.RefreshState)
        }
    }

    /**
     * Without a url, neither analytics nor navigation happens.
     */
    fun openReservationDetails(reservationItem: ReservationItem) {
        val reservationUrl = reservationItem.url ?: return

        trackReservationOpen(reservationItem)
        navigationEvents.value = OneTimeValue<NavigationEvent>(NavigationEvent.OpenExternalUrlEvent(reservationUrl))
    }


    /**
     * postValue lets any thread call this; if several posts arrive before the main thread runs,
     * only the last position is delivered.
     */
    fun setScrollPosition(position: Int) {
        _scrollPosition.postValue(OneTimeValue(position))
    }

    /**
     * Emits the refresh signal before telling the feedback handler that feedback was submitted.
     */
    fun requestFeedback() {
        _refreshSignal.value = OneTimeValue(Unit)
        reservationFeedbackUsecase.onFeedbackSubmitted()
    }


    private fun trackReservationOpen(reservationItem: ReservationItem) {
        // A carrierId of 7 yields the event name "Reservation_Open_7".
        val event = String.format("Reservation_Open_%s", reservationItem.carrierId)
        analyticsService.trackEvent(event)
    }

    private fun trackSearch(searchTerm: String) {
        val mobilePermission = mobilePassSelected.value
        // A null selection counts as mobile pass; only an explicit false gives the other label.
        val reservationType = if (mobilePermission == null || mobilePermission) "MobilePass" else "RenvaTia"

        analyticsService.trackEventWithParams(
                "Reservation_Search",
                SearchParams.ofValue(reservationType)
        )

        // Each search logs two events: one for the pass type and one for the country code the
        // repository derives from the term.
        val countryCode = reservationRepository.getCountryCode(searchTerm)
        analyticsService.trackEventWithParams(
                "Reservation_Country",
                SearchParams.ofValue(countryCode)
        )
    }

    /**
     * Because removeLoadingCallbacks sets the flag to false just before, the check passes whenever
     * this runs on the main thread, so each call restarts the countdown. For example,
     * selectCountry at 0 s followed by onSearchStarted at 0.5 s replaces the 5 s timer with a 1 s
     * one, which fires at 1.5 s.
     */
    private fun scheduleLoadingIndicator(timeout: Long = CONNECTION_TIMEOUT) {
        removeLoadingCallbacks()
        if (_isLoading.value == false) {
            mainHandler.postDelayed(showLoadingRunnable, timeout)
        }
    }


    /**
     * The private constructor limits subclasses to those nested here; each event with fields
     * defines value equality on those fields.
     */
    sealed class NavigationEvent private constructor() {
        class OpenExternalUrlEvent(val url: String) : NavigationEvent() {
            override fun equals(o: Any?): Boolean {
                if (this === o) return true
                if (o !is OpenExternalUrlEvent) return false
                return url == o.url
            }

            override fun hashCode(): Int {
                return url.hashCode()
            }

            override fun toString(): String {
                return String.format("OpenReservationExternalUrl(url=%s)", url)
            }
        }

        class OpenInternalReservationEvent(val url: String, val hasExternalAccess: Boolean) : NavigationEvent() {
            override fun equals(o: Any?): Boolean {
                if (this === o) return true
                if (o !is OpenInternalReservationEvent) return false
                return url == o.url && hasExternalAccess == o.hasExternalAccess
            }

            override fun hashCode(): Int {
                var result = url.hashCode()
                // Combines the url hash with 1 or 0 for the flag using the usual multiplier of 31.
                result = 31 * result + if (hasExternalAccess) 1 else 0
                return result
            }

            override fun toString(): String {
                return String.format("OpenReservationInternalUrl(url=%s, hasExternalAccess=%s)",
                        url,
                        hasExternalAccess)
            }
        }

        object NoOpEvent : NavigationEvent()
        /**
         * Equality and hash depend only on reservationItem, which can be assigned only inside this
         * class.
         */
        class RequestMobilePermissionEvent protected constructor() : NavigationEvent() {
            lateinit var reservationItem: ReservationItem
                private set

            override fun equals(o: Any?): Boolean {
                if (this === o) return true
                if (o !is RequestMobilePermissionEvent) return false
                return reservationItem == o.reservationItem
            }

            override fun hashCode(): Int {
                return reservationItem.hashCode()
            }

            override fun toString(): String {
                return String.format("RequestMobilePermission(reservationItem=%s)",
                        reservationItem)
            }
        }
    }


    /**
     * Outcomes of FAQ loading and of openFaqs. Only ShowFaqState carries data and compares by
     * group id and name; the others are singletons.
     */
    sealed class UiState {
        object OfflineState : UiState()
        object RefreshState : UiState()
        object ServerErrorState : UiState()
        class ShowFaqState(val faqGroupId: String, val groupName: String) : UiState() {
            override fun equals(o: Any?): Boolean {
                if (this === o) return true
                if (o !is ShowFaqState) return false
                return faqGroupId == o.faqGroupId && groupName == o.groupName
            }

            override fun hashCode(): Int {
                var result = faqGroupId.hashCode()
                result = 31 * result + groupName.hashCode()
                return result
            }

            public override fun toString(): String {
                return String.format("ShowFaq(faqGroupId=%s, groupName=%s)", faqGroupId, groupName)
            }
        }

        object NoInternetState : UiState()
    }
}
