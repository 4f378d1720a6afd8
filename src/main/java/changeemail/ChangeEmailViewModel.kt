/*
 * Holds the state for the change-email screen. On creation it loads the current user to prefill
 * the email field and remember the current address. changeEmail runs ChangeEmailUsecase in
 * viewModelScope, raising progress before the call and clearing it in finally. Results go out
 * through the events SingleLiveEvent as a LoadingEvent followed by a SuccessEvent or FailureEvent.
 * The nested factory supplies both use cases, because the constructor takes arguments.
 */
package changeemail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.account.InputValidator
import app.account.MyAccountUserUseCase
import app.ui.InputValidation
import app.ui.SingleLiveEvent
import app.ui2.Logger
import kotlinx.coroutines.launch

class ChangeEmailViewModel(
    private val changeEmailUsecase: ChangeEmailUsecase,
    private val myAccountUserUseCase: MyAccountUserUseCase
) : ViewModel() {

    /**
     * Stays null until the user load finishes, and also stays null if the load fails or returns no
     * email; in those cases every submitted address goes to the use case.
     */
    var currentEmail: String? = null

    interface ChangeEmailUiState {
        val progress: MutableLiveData<Boolean>
        val enabled: MutableLiveData<Boolean>
        val email: MutableLiveData<String>
    }

    private class ChangeEmailUiStateImpl : ChangeEmailUiState {
        override val enabled = MutableLiveData(false)
        override val progress = MutableLiveData(false)
        override val email = MutableLiveData<String>()
    }

    val uiState: ChangeEmailUiState = createUiState()
    private fun createUiState(): ChangeEmailUiState = ChangeEmailUiStateImpl()

    val events = app.ui.SingleLiveEvent<ChangeEmailEvent>()

    init {
        viewModelScope.launch {
            try {
                val currentUser = myAccountUserUseCase.getCurrentUser()
                // Falls back to an empty string when no user or email is returned.
                uiState.email.value = currentUser?.email ?: ""
                currentEmail = currentUser?.email
            } catch (exception: Exception) {
                Logger.errorWithThrowable("Error getting user to change email", exception)
            }
        }
    }

    fun setEnabled(enabled: Boolean) {
        uiState.enabled.postValue(enabled)
    }

    fun validateEmail(email: String): InputValidation {
        return InputValidator.validateEmail(email)
    }

    fun changeEmail(newEmail: String) {
        if (newEmail != currentEmail) {
            uiState.progress.postValue(true)
            events.postValue(ChangeEmailEvent.LoadingEvent)
            viewModelScope.launch {
                try {
                    changeEmailUsecase.changeUserEmail(newEmail)
                    events.value = ChangeEmailEvent.SuccessEvent
                } catch (changeException: ChangeEmailUsecase.ChangeEmailException) {
                    events.value = ChangeEmailEvent.FailureEvent(changeException)
                } finally {
                    // The loading flag is cleared on success and on failure alike.
                    uiState.progress.value = false
                }
            }
        } else {
            events.postValue(ChangeEmailEvent.SuccessEvent)
        }
    }

    sealed class ChangeEmailEvent {
        object LoadingEvent : ChangeEmailEvent()
        class FailureEvent(val error: ChangeEmailUsecase.ChangeEmailException) : ChangeEmailEvent()
        object SuccessEvent : ChangeEmailEvent()
    }

    class ChangeEmailViewModelFactory(
        private val changeEmailUsecase: ChangeEmailUsecase,
        private val myAccountUserUseCase: MyAccountUserUseCase
    ) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(ChangeEmailViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return ChangeEmailViewModel(changeEmailUsecase, myAccountUserUseCase) as T
            }
            // The factory rejects a request for any other ViewModel class.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
