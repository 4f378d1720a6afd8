/*
 * Drives a password-change screen: it checks each field through InputValidator, keeps loading and
 * per-field error flags as LiveData, and runs the use case in viewModelScope. The field setters
 * feed the combined anyError flag. changePassword raises loading, emits LoadingEvent, then emits
 * SuccessEvent or ErrorEvent, and finally clears loading. One-shot outcomes go through the
 * SingleLiveEvent stream, and the nested factory builds the model with its use case.
 */
package app.changepassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.account.InputValidator
import app.ui.InputValidation
import app.ui.SingleLiveEvent
import app.ui.ext.anyTrue
import kotlinx.coroutines.launch

class ChangePasswordViewModel(private val changePasswordUsecase: ChangePasswordUsecase) : ViewModel() {

    /**
     * Outcomes the screen receives once each through events; ErrorEvent carries the use case's
     * exception for display.
     */
    sealed class ViewEvent {
        class ErrorEvent(val error: ChangePasswordUsecase.ChangePasswordException) : ViewEvent()
        object LoadingEvent : ViewEvent()
        object ValidatingEvent : ViewEvent()
        object SuccessEvent : ViewEvent()
    }

    private class LoadingFlagsImpl : LoadingFlags {
        override val loading: MutableLiveData<Boolean> = MutableLiveData(false)

        override val repeatError: MutableLiveData<Boolean> = MutableLiveData(false)
        override val currentPasswordError: MutableLiveData<Boolean> = MutableLiveData(false)
        override val newPasswordError: MutableLiveData<Boolean> = MutableLiveData(false)


        /**
         * Derived from the three field-error flags via anyTrue, so it follows them and is never
         * set directly.
         */
        override val anyError: LiveData<Boolean> = listOf(
            currentPasswordError, repeatError, newPasswordError
        ).anyTrue()
    }


    interface LoadingFlags {
        val loading: MutableLiveData<Boolean>
        val anyError: LiveData<Boolean>

        val currentPasswordError: MutableLiveData<Boolean>
        val newPasswordError: MutableLiveData<Boolean>
        val repeatError: MutableLiveData<Boolean>
    }

    /**
     * Exposed as the interface type so the screen sees the flags while the implementing class
     * stays private.
     */
    val flags: LoadingFlags = LoadingFlagsImpl()

    val events: SingleLiveEvent<ViewEvent> = SingleLiveEvent()

    fun changePassword(currentPassword: String, newPassword: String, newPasswordRepeat: String) {
        flags.loading.value = true
        events.postValue(ViewEvent.LoadingEvent)
        viewModelScope.launch {
            try {
                // Only ChangePasswordException is caught below; any other exception escapes this
                // try.
                changePasswordUsecase.changePassword(currentPassword, newPassword, newPasswordRepeat)
                events.value = ViewEvent.SuccessEvent
            } catch (e: ChangePasswordUsecase.ChangePasswordException) {
                events.value = ViewEvent.ErrorEvent(e)
            } finally {
                // Runs on success, on a caught error or on cancellation, so loading returns to
                // false however the call ends.
                flags.loading.value = false
            }
        }
    }

    /**
     * postValue lets these setters run off the main thread; the flag changes once the main thread
     * handles the post.
     */
    fun setCurrentPasswordError(currentPasswordError: Boolean) {
        flags.currentPasswordError.postValue(currentPasswordError)
    }

    fun setNewPasswordError(newPasswordError: Boolean) {
        flags.newPasswordError.postValue(newPasswordError)
    }

    fun setRepeatError(error: Boolean) {
        flags.repeatError.postValue(error)
    }

    fun checkCurrentPassword(input: String): InputValidation? {
        return InputValidator.validateCurrentPassword(input)
    }

    fun checkNewPassword(input: String): InputValidation? {
        // Each strength check also emits ValidatingEvent as a side effect.
        events.postValue(ViewEvent.ValidatingEvent)
        return InputValidator.validatePasswordStrength(input)
    }

    fun checkRepeatPassword(password: String, input: String): InputValidation? {
        return InputValidator.validatePasswordMatch(password, input)
    }

    class ChangePasswordViewModelFactory(private val changePasswordUsecase: ChangePasswordUsecase) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts a supertype request such as ViewModel itself, which
            // still gets this model.
            if (modelClass.isAssignableFrom(ChangePasswordViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return ChangePasswordViewModel(changePasswordUsecase) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
