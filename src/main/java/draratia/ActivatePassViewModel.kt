/*
 * Runs a pass-activation screen: it loads one pass by id, tracks the chosen travel date and the
 * typed last name, and on activation checks the date, the connection and the keyguard before
 * updating the traveller and activating the pass. One-shot outcomes and navigation go out as
 * ActivatePassState values on events, while lasting screen state sits in the LiveData fields and
 * the uiState object. initWithPass must run first because loadPass reads the lateinit passId, and
 * activatePass needs a travel date already chosen.
 */
package draratia

import draratia.ActivatePassViewModel.ActivatePassState.*
import android.app.Application
import android.text.Editable
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.account.InputValidator
import app.analytics.AnalyticsTracker
import app.booking.ActivatePassUseCase
import app.booking.EditTravellerUseCase
import app.cache.CachePolicy
import app.di.presenter.FaqFetcher
import app.faq2.FaqItem
import app.network.graphql.NetworkUtils
import app.ticket.PassFetcher
import app.ui.SingleLiveEvent
import app.ui.ext.allTrue
import app.ui2.SessionManager
import kotlinx.coroutines.launch
import login.config.AppConfig
import nl.obrorex.eurail.data.source.models.Pass
import org.threeten.bp.LocalDate
import travel.calendar.CalendarPass
import travel.calendar.toCalendarPass

class ActivatePassViewModel(
    private val getPassUseCase: PassFetcher,
    private val activatePassUseCase: ActivatePassUseCase,
    private val editTravellerUseCase: EditTravellerUseCase,
    private val getFaqUseCase: FaqFetcher,
    private val analyticsService: AnalyticsTracker,
    private val networkUtils: NetworkUtils,
    private val keyGuardManager: SessionManager,
    variantConfigs: AppConfig,
    application: Application
) : AndroidViewModel(application) {

    private lateinit var passId: String
    /**
     * One-shot channel for every outcome; coroutines on viewModelScope run on the main dispatcher,
     * so they set value directly while the other methods use postValue.
     */
    private val uiEvents = SingleLiveEvent<ActivatePassState>()
    /**
     * Holds whether the typed text passes the trimmed-length check, not network progress; it is
     * separate from uiState.loadingState and feeds hasDateSelected.
     */
    private val loadingState = MutableLiveData<Boolean>()
    /**
     * Raw, untrimmed last name used by syncTraveller; stays empty until onInputChanged runs.
     */
    private var inputText: String = ""

    var source: String? = null
        private set
    val selectedTravelDate: MutableLiveData<LocalDate?> = MutableLiveData()
    val selectedPass = MutableLiveData<Pass?>()

    private val variantEnabled = variantConfigs.isAccountEnabled

    val events: SingleLiveEvent<ActivatePassState> get() = uiEvents

    val loading: MutableLiveData<Boolean> get() = loadingState

    val isVariantEnabled get() = variantEnabled

    val uiState = object : ActivatePassUiState() {
        override val loadingState = MutableLiveData(false)
        // Combines date presence with input validity through allTrue, so the result depends on
        // both a chosen date and accepted text.
        override val hasDateSelected =
            listOf(Transformations.map(selectedTravelDate) { it != null }, loading)
                .allTrue()
        override val buttonEnabled = MutableLiveData(true)
        // Compared with the current day each time the date changes; a null date gives false.
        override val todayFlag = Transformations.map(selectedTravelDate) {
            LocalDate.now() == it
        }
        // Empty string while no pass has loaded.
        override val passName = Transformations.map(selectedPass) { pass ->
            if (pass != null) pass.product.name
            else ""
        }
    }

    abstract class ActivatePassUiState {

        abstract val loadingState: MutableLiveData<Boolean>
        abstract val buttonEnabled: MutableLiveData<Boolean>
        abstract val hasDateSelected: LiveData<Boolean>
        abstract val todayFlag: LiveData<Boolean>
        abstract val passName: LiveData<String>
    }

    /**
     * Each variant is a single event for the screen; the object variants carry no data.
     */
    sealed class ActivatePassState {
        class KeyGuardState(val isEnabled: Boolean) : ActivatePassState()
        class DateSelectedState(val date: LocalDate) : ActivatePassState()
        class CalendarPassState(val calendarPass: CalendarPass, val travelDate: LocalDate?) : ActivatePassState()
        class ErrorState(val error: Exception) : ActivatePassState()
        class FaqErrorState(private val exception: Exception) : ActivatePassState()
        class FaqLoadedState(val faq: FaqItem) : ActivatePassState()
        object ActivationStartedState : ActivatePassState()
        object PastDateState : ActivatePassState()
        object PassNotFoundState : ActivatePassState()
        object ActivationCompleteState : ActivatePassState()
        object PassDetailsState : ActivatePassState()
        object GoToPassState : ActivatePassState()
        object OfflineState : ActivatePassState()
        object InvalidDateState : ActivatePassState()
        object DatePickerShownState : ActivatePassState()
    }

    /**
     * A null result is thrown on purpose so that a missing pass and a failed fetch both end in
     * PassNotFoundState; the finally block clears the spinner in every case.
     */
    private fun loadPass() {
        uiState.loadingState.postValue(true)
        viewModelScope.launch {
            try {
                val pass = getPassUseCase.getPassSuspend(passId, CachePolicy.CACHE_FIRST)
                    ?: throw Exception()
                selectedPass.value = pass
            } catch (exception: Exception) {
                uiEvents.value = PassNotFoundState
            } finally {
                uiState.loadingState.value = false
            }
        }
    }

    private fun showPassDetails(pass: Pass) {
        selectedPass.value = pass
        uiEvents.value = PassDetailsState
        analyticsService.trackEvent("Activation_Review_Details_Press")
    }

    // Returns true when activation has to wait for the keyguard.
    private fun checkKeyGuard(): Boolean {
        if (keyGuardManager.isKeyguardSecure()) {
            if (keyGuardManager.isSessionValid()) return false
            uiEvents.postValue(KeyGuardState(true))
        } else uiEvents.postValue(KeyGuardState(false))
        return true
    }

    private fun loadFaq(
        fetch: suspend () -> FaqItem
    ) = viewModelScope.launch {
        uiState.loadingState.value = true
        try {
            val faq = fetch()
            uiEvents.value = FaqLoadedState(faq)
        } catch (exception: Exception) {
            // Connectivity is checked only after the fetch fails, so an offline device gets
            // OfflineState and any other failure carries its exception.
            if (!networkUtils.isConnected())
                uiEvents.value = OfflineState
            else uiEvents.value = FaqErrorState(exception)
        } finally {
            uiState.loadingState.value = false
        }
    }

    fun onInputChanged(editable: Editable?) {
        inputText = editable.toString()
        // Stores the raw text but reports validity of the trimmed form.
        loadingState.postValue(InputValidator.validateTrimmedLength(editable.toString()).isValid)
    }

    fun onTravelDateSelected(selectedTravelDate: LocalDate) {
        // postValue lets this be called off the main thread; observers get both the stored date
        // and a DateSelectedState event.
        this.selectedTravelDate.postValue(selectedTravelDate)
        uiEvents.postValue(DateSelectedState(selectedTravelDate))
    }

    fun showCalendarPass() {
        // Does nothing until a pass is loaded; the travel date passed along may still be null.
        selectedPass.value?.let {
            uiEvents.postValue(CalendarPassState(it.toCalendarPass(), selectedTravelDate.value))
        }
    }

    fun loadChangeTravelDayFaq() =
        loadFaq(getFaqUseCase::getChangeFaq)

    fun loadWhyPassportFaq() =
        loadFaq(getFaqUseCase::getWhyPassportNumberFaq)

    fun resetEvent() {
        // Moves the event stream to a neutral state after the picker is shown, so a later observer
        // does not replay the previous event.
        uiEvents.postValue(DatePickerShownState)
    }

    fun initWithPass(passId: String, source: String?) {
        // Must be set before loadPass, which reads it.
        this.passId = passId
        this.source = source
        loadPass()
    }

    fun onActivateClicked() {
        analyticsService.trackEvent("Activation_Start_Activation_Press")
        // A true result means the keyguard step must finish first; no ActivationStartedState is
        // sent then.
        if (checkKeyGuard()) return
        uiEvents.postValue(ActivationStartedState)
    }

    /**
     * No-op when no pass is loaded; throws if no travel date is selected. Checks run in order: a
     * date after expirationDate gives InvalidDateState (the expiration day itself passes, since
     * isAfter is strict), then a date before today gives PastDateState unless allowPast, then no
     * connection gives OfflineState.
     */
    fun activatePass(allowPast: Boolean) {
        selectedPass.value?.let { pass ->
            val activationDate = selectedTravelDate.value!!
            if (activationDate.isAfter(pass.expirationDate)) {
                uiEvents.postValue(InvalidDateState)
                return
            }
            if (!allowPast) {
                if (activationDate.isBefore(LocalDate.now())) {
                    uiEvents.postValue(PastDateState)
                    return
                }
            }

            if (!networkUtils.isConnected()) {
                uiEvents.postValue(OfflineState)
                return
            }

            uiState.loadingState.postValue(true)

            viewModelScope.launch {
                try {
                    // Runs before activation so the activation call uses the passId and version
                    // returned by any traveller edit.
                    val updatedPass = syncTraveller(pass, inputText)
                    // Stored before activating, so if activation fails the screen still shows the
                    // edited traveller.
                    selectedPass.value = updatedPass

                    val activatedPass = activatePassUseCase(
                        updatedPass.passId,
                        selectedTravelDate.value!!,
                        updatedPass.version
                    )
                    // Replaces selectedPass with the activated pass, emits PassDetailsState and
                    // logs the press.
                    showPassDetails(activatedPass)
                } catch (exception: Exception) {
                    uiEvents.value = ErrorState(exception)
                } finally {
                    uiState.loadingState.value = false
                }
            }
        }
    }

    fun onAddAnotherClicked() {
        uiEvents.postValue(ActivationCompleteState)
        analyticsService.trackEvent("Activation_Complete_Add_Another_Press")
    }

    // Edits the traveller only when the entered last name differs from the stored one.
    suspend fun syncTraveller(pass: Pass, lastName: String): Pass {
        // The comparison is exact, so a change in case or spacing alone still triggers an edit.
        return if (pass.traveller.lastName != lastName)
            editTravellerUseCase(
                pass.passId,
                pass.traveller.id,
                lastName,
                pass.version
            )
        else pass
    }

    fun onGoToPassClicked() {
        uiEvents.postValue(GoToPassState)
        analyticsService.trackEvent("Activation_Complete_Go_To_Pass_Press")
    }

    /**
     * Turns the shared button flag off; nothing here turns it back on.
     */
    fun hideConfirmation() = uiState.buttonEnabled.postValue(false)
}
