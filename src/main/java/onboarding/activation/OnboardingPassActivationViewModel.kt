/*
 * Drives a pass activation screen: it loads the user's DEU pass reference and the pass details,
 * shows them through a form of derived LiveData, and activates the pass once a date is chosen.
 * loadPassData fills the private passSummary and pass LiveData, and the form's mapped fields
 * observe them. activatePass first requires a secure keyguard with a valid session. It then saves
 * the typed passport number through an edit and activates the pass using the version that edit
 * returned. Results reach the UI as ViewState events on state, and activatePass does nothing until
 * loadPassData has set pass.
 */
package onboarding.activation

import android.text.Editable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.account.InputValidator
import app.booking.ActivatePassUseCase
import app.booking.EditTravellerUseCase
import app.data.remote.DelegatingFavoriteRepository
import app.factory2.PassRepository
import app.network.graphql.NetworkUtils
import app.scheduler.SchedulerProvider
import app.ui.InputValidation
import app.ui.SingleLiveEvent
import app.ui.ext.allTrue
import app.ui2.SessionManager
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import login.config.AppConfig
import nl.obrorex.eurail.data.source.models.Pass
import nl.obrorex.eurail.data.source.models.PassRef
import nl.obrorex.eurail.data.source.models.formatFullName
import nl.obrorex.eurail.data.source.models.getTravellingClassName
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class OnboardingPassActivationViewModel(
    private val networkUtils: NetworkUtils,
    private val passRepository: PassRepository,
    private val passRefRepository: DelegatingFavoriteRepository,
    private val activatePassUseCase: ActivatePassUseCase,
    private val editTravellerUseCase: EditTravellerUseCase,
    private val keyGuardManager: SessionManager,
    private val schedulerProvider: SchedulerProvider,
    private val variantConfigs: AppConfig
) : ViewModel() {

    /**
     * Set by loadPassData and mapped into formState.passNumber.
     */
    private val passSummary = MutableLiveData<PassRef>()
    /**
     * Holds the latest server copy of the pass, including its version, which each later server
     * call must send.
     */
    private val pass = MutableLiveData<Pass>()
    /**
     * The passport number the user typed, sent by activatePass; formState.passportNumber instead
     * shows the value already stored on the pass.
     */
    private var passportNumber = ""

    val state = SingleLiveEvent<ViewState>()

    /**
     * Must stay below pass and passSummary, since createFormState maps both and would otherwise
     * read them before they are initialised.
     */
    val formState: ActivationForm = createFormState()

    class ViewModelFactory(
        private val networkUtils: NetworkUtils,
        private val passRefRepository: DelegatingFavoriteRepository,
        private val passRepository: PassRepository,
        private val activatePassUseCase: ActivatePassUseCase,
        private val editTravellerUseCase: EditTravellerUseCase,
        private val keyGuardManager: SessionManager,
        private val schedulerProvider: SchedulerProvider,
        private val variantConfigs: AppConfig
    ) : ViewModelProvider.Factory {
        // Builds the view model for any requested class it is assignable to, using the factory's
        // dependencies in the constructor's order.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(OnboardingPassActivationViewModel::class.java))
                return OnboardingPassActivationViewModel(
                    networkUtils,
                    passRepository,
                    passRefRepository,
                    activatePassUseCase,
                    editTravellerUseCase,
                    keyGuardManager,
                    schedulerProvider,
                    variantConfigs
                ) as T
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    fun setPassportNumber(s: Editable?) {
        // A null Editable is stored as the text "null", because Kotlin's toString on null gives
        // that string.
        passportNumber = s.toString()
    }

    fun setConsentAccepted(isAccepted: Boolean) {
        // postValue lets this be called from any thread, but observers see the new value only on a
        // later main-thread pass.
        formState.consentAccepted.postValue(isAccepted)
    }

    fun setSelectedDate(selectedDate: LocalDate) {
        formState.selectedDate.postValue(selectedDate)
    }

    fun onCancel() {
        state.postValue(ViewState.Cancelled)
    }

    fun onContinue() {
        state.postValue(ViewState.Continue)
    }

    fun onFinish() {
        state.postValue(ViewState.Finish)
    }

    fun fetchPassDocument(number: String?): InputValidation = InputValidator.validateTrimmedLength(number)

    /**
     * Passing true skips the expiry check, for example on a retry after the user has seen Expired
     * for a date before today.
     */
    fun activatePass(ignoreExpiremessage: Boolean = false) {
        // When the keyguard check fails, it has already posted a KeyguardState.
        if (checkKeyguard()) return
        // With no date selected, or no pass loaded, it returns without posting any state.
        val date = formState.selectedDate.value ?: return

        if (!ignoreExpiremessage && date.isBefore(LocalDate.now())) {
            state.postValue(ViewState.Expired)
            return
        }

        val p = pass.value ?: return
        formState.loading.postValue(true)
        viewModelScope.launch {
            // Tracks the last pass the server returned, so that a failed activation still keeps
            // the edited pass and its newer version.
            var finalPass: Pass? = null

            try {
                val updatedPass = editTravellerUseCase(
                    p.passId,
                    p.traveller.id,
                    passportNumber, p.version
                )
                finalPass = updatedPass
                // Uses the version from the edit result, not p.version, because the edit produced
                // a newer copy.
                val activatedPass = activatePassUseCase(updatedPass.passId, date, updatedPass.version)
                finalPass = activatedPass

                onActivationSuccess(activatedPass)
            } catch (e: Exception) {
                onActivationError(passportNumber)
            } finally {
                // Runs after success or error, so the stored pass and the loading flag are settled
                // in both cases.
                finalPass?.let { pass.value = it }
                formState.loading.value = false
            }
        }
    }

    /**
     * Returns true to block activation. An insecure device posts KeyguardState(false). A secure
     * device with an invalid session posts KeyguardState(true). Only a secure device with a valid
     * session returns false.
     */
    private fun checkKeyguard(): Boolean {
        when {
            !keyGuardManager.isKeyguardSecure() -> state.postValue(ViewState.KeyguardState(false))
            keyGuardManager.isSessionValid() -> return false
            else -> state.postValue(ViewState.KeyguardState(true))
        }
        return true
    }

    /**
     * The posted state depends on connectivity at the moment of failure, not on the exception that
     * was thrown.
     */
    private fun onActivationError(passportNumber: String) {
        formState.loading.value = false
        if (!networkUtils.isOnline()) {
            state.value = ViewState.PassportError(passportNumber)
        } else {
            state.value = ViewState.GenericError
        }
    }

    private fun onActivationSuccess(pass: Pass) {
        formState.loading.value = false
        // The config's isAccountEnabled flag is passed in as the state's isDeuVariant value.
        state.value = ViewState.PassReady(pass, variantConfigs.isAccountEnabled)
    }

    /**
     * Does nothing until a pass is loaded; the date may still be null.
     */
    fun onReviewPass() {
        pass.value?.let {
            state.postValue(ViewState.PassLoaded(it, formState.selectedDate.value))
        }
    }

    // Loads the user's DEU pass and its details; a missing DEU pass is handled as a load failure
    fun loadPassData() {

        formState.loading.postValue(true)
        viewModelScope.launch {
            try {
                // Reads favourites cache-first, then takes the first reference marked isDeu.
                val passes = passRefRepository.getAllFavourites(AppSyncResponseFetchers.CACHE_FIRST).await()
                val passRef = passes.firstOrNull { it.isDeu } ?: throw RuntimeException("deu pass not found")
                passSummary.value = passRef
                // The details request is subscribed on the io scheduler and awaited inside the
                // coroutine.
                pass.value = passRepository.getProductDetails(passRef.passId)
                    .subscribeOn(schedulerProvider.io()).await()
            } catch (e: Exception) {
                // Both a missing DEU pass and any request failure end up here, and they are told
                // apart only by connectivity.
                if (!networkUtils.isOnline()) {
                    state.value = ViewState.NoNetwork
                } else {
                    state.value = ViewState.LoadSuccess
                }
            } finally {
                formState.loading.value = false
            }
        }
    }

    /**
     * One-shot outcomes the screen reacts to, covering navigation, keyguard prompts, errors and
     * loaded data.
     */
    sealed class ViewState {
        class PassLoaded(val pass: Pass, val date: LocalDate?) : ViewState()
        class PassReady(val pass: Pass, val isDeuVariant: Boolean) : ViewState()
        class PassportError(private val passportNumber: String) : ViewState()
        class KeyguardState(val isKeyguardEnabled: Boolean) : ViewState()
        object LoadSuccess : ViewState()
        object NoNetwork : ViewState()
        object Continue : ViewState()
        object Finish : ViewState()
        object GenericError : ViewState()
        object Expired : ViewState()
        object Cancelled : ViewState()
    }

    /**
     * Read-only fields are derived from the loaded pass; the mutable ones take user input and the
     * loading flag.
     */
    interface ActivationForm {
        val name: LiveData<String>
        val productClass: LiveData<String>
        val passNumber: LiveData<String>
        val passportNumber: LiveData<String>
        val selectedDate: MutableLiveData<LocalDate>
        val consentAccepted: MutableLiveData<Boolean>
        val canActivate: LiveData<Boolean>
        val formattedDate: LiveData<String?>
        val loading: MutableLiveData<Boolean>
    }

    fun createFormState() = object : ActivationForm {
        // Gives an empty string until a pass with a traveller is loaded.
        override val name = Transformations.map(pass) { pass -> pass?.traveller?.let { it.formatFullName() } ?: "" }
        override val productClass = Transformations.map(pass) { pass -> pass?.product?.travelClass?.let { it.getTravellingClassName() } ?: "" }
        override val passNumber = Transformations.map(passSummary) { passRef -> passRef?.passNumber ?: "" }
        override val passportNumber = Transformations.map(pass) { pass -> pass.traveller.passportNumber ?: "" }
        override val selectedDate = MutableLiveData<LocalDate>()
        override val consentAccepted = MutableLiveData(false)
        // Becomes true as soon as any date is set. canActivate combines it with consent through
        // allTrue.
        val isDateSelected = Transformations.map(selectedDate) { date -> date != null }
        override val canActivate: LiveData<Boolean> = allTrue(listOf(consentAccepted, isDateSelected))
        // The pattern gives the day without a leading zero, the abbreviated month name for the
        // default locale, and a four-digit year.
        override val formattedDate = Transformations.map(selectedDate) { d -> d?.format(DateTimeFormatter.ofPattern("d MMM yyyy")) }
        override val loading = MutableLiveData(false)
    }
}
