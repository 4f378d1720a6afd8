/*
 * Holds the shared state and login flow for email login screens. login() runs the use case in
 * viewModelScope and passes success on to the subclass's performLogin(), while any failure becomes
 * a one-shot Failure event followed by logout. LoginStateHolder exposes an in-progress flag, an
 * enablement stream built from the loading and enabled flags, and the email read from the
 * credential store. Subclasses only supply performLogin().
 */
package app.login.email

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.InputValidator
import app.account.LoginUseCase
import app.factory.CredentialStore
import app.ui.InputValidation
import app.ui.SingleLiveEvent
import app.ui.ext.allTrue
import kotlinx.coroutines.launch

abstract class EmailLoginBaseViewModel constructor(
    protected val loginUseCase: LoginUseCase,
    secureCredentialSaverUsecase: CredentialStore,
) : ViewModel() {

    private val secureCredentialSaver: CredentialStore = secureCredentialSaverUsecase
    /**
     * Both flags start false and are written only through setLoading and setEnabled;
     * combinedEnabled is built from them with allTrue.
     */
    private val loading = MutableLiveData(false)
    private val enabled = MutableLiveData(false)

    val state: LoginStateHolder = object : LoginStateHolder {
        override val combinedEnabled: LiveData<Boolean> = listOf(loading, enabled).allTrue()
        override val errorState: MutableLiveData<Boolean> = MutableLiveData()

        // Email from the stored credentials, or null if none could be loaded
        override val emailError: String?
            get() {
                // This is a getter, so the store is read again on every access; the first element
                // of the loaded pair is used.
                return runCatching {
                    secureCredentialSaver.loadCredentials()?.first
                }.getOrNull()
            }
    }

    interface LoginStateHolder {
        val errorState: MutableLiveData<Boolean>
        val emailError: String?
        val combinedEnabled: LiveData<Boolean>
    }

    sealed class LoginEvent {
        object Loading : LoginEvent()
        class Failure(val cause: Throwable) : LoginEvent()
    }

    val events = SingleLiveEvent<LoginEvent>()

    fun login(email: String, password: String) {
        // Loading is posted, so it is queued to the main thread, while Failure is set directly
        // because viewModelScope runs on the main dispatcher.
        events.postValue(LoginEvent.Loading)
        viewModelScope.launch {
            try {
                // errorState stays true for the whole attempt; finally resets it on both success
                // and failure.
                state.errorState.value = true
                loginUseCase.login(email, password)
                // performLogin runs only if login returned without throwing; an exception from
                // performLogin also reaches the catch and causes logout.
                performLogin()
            } catch (e: Exception) {
                events.value = LoginEvent.Failure(e)
                loginUseCase.logout()
            } finally {
                state.errorState.value = false
            }
        }
    }

    fun setLoading(loading: Boolean) {
        this.loading.postValue(loading)
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled.postValue(enabled)
    }

    fun validateEmail(input: String): InputValidation? {
        return InputValidator.validateEmail(input)
    }

    fun validatePassword(password: String): InputValidation? {
        return InputValidator.validateCurrentPassword(password)
    }

    abstract suspend fun performLogin()
}
