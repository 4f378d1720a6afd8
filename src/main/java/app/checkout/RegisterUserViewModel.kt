/*
 * Backs a registration screen: the check methods copy each field into a shared RegistrationModel
 * and return its validation, the set methods push error flags into LiveData, and a combined flag
 * decides whether the submit button is enabled. Submitting runs the account use case in
 * viewModelScope and emits Loading, then Success or Failed, through a single-shot event stream.
 * While that runs, loadingFlag blocks a second submit. A nested factory builds the ViewModel with
 * its use case.
 */
package app.checkout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.account.InputValidator
import app.pass.RailNetwork
import app.ui.InputValidation
import app.ui.SingleLiveEvent
import app.ui.ext.allTrue
import kotlinx.coroutines.launch

class RegisterUserViewModel(
    private val registerNewAccountUsecase: RegisterNewAccountUsecase
) : ViewModel() {

    /**
     * Filled field by field by setBrand and the check methods; onNextRegisterUser registers the
     * model it is given, which need not be this one.
     */
    val registrationModel: RegistrationModel = RegistrationModel()

    val uiFlags: UiFlags = createUiFlags()

    val events = SingleLiveEvent<RegisterUserEvent>()

    /**
     * Uses postValue, so it may be called off the main thread; the other setters assign value
     * directly and need the main thread.
     */
    fun setSubmitFlag(value: Boolean) {
        uiFlags.submitFlag.postValue(value)
    }

    fun onNextRegisterUser(registrationModel: RegistrationModel) {
        // Drops repeat taps while a registration is running; the finally block below resets the
        // flag.
        if (uiFlags.loadingFlag.value == true) {
            return
        }
        events.value = RegisterUserEvent.Loading
        uiFlags.loadingFlag.value = true
        viewModelScope.launch {
            try {
                registerNewAccountUsecase.execute(registrationModel)
                events.value = RegisterUserEvent.Success
            } catch (registerException: RegisterNewAccountUsecase.RegisterException) {
                events.value = RegisterUserEvent.Failed(registerException)
            } finally {
                uiFlags.loadingFlag.value = false
            }
        }
    }

    fun setBrand(brand: RailNetwork) {
        registrationModel.brand = brand
    }

    fun checkEmail(input: String): InputValidation {
        registrationModel.email = input
        return InputValidator.validateEmail(input)
    }

    fun setNameError(isError: Boolean) {
        uiFlags.nameErrorFlag.value = isError
    }

    fun checkFirstName(input: String): InputValidation {
        registrationModel.firstName = input
        return InputValidator.validateShortText(input)
    }

    fun setEmailError(isError: Boolean) {
        uiFlags.emailErrorFlag.value = isError
    }

    fun checkPassword(password: String?): InputValidation {
        registrationModel.password = password
        // The repeat field is not rechecked here; its match is evaluated only in
        // checkPasswordRepeat and in RegistrationModel.isValid.
        events.value = RegisterUserEvent.Cleared
        return InputValidator.validatePasswordStrength(password)
    }

    fun setPasswordError(isError: Boolean) {
        uiFlags.passwordErrorFlag.value = isError
    }

    fun checkPasswordRepeat(passwordRepeat: String?): InputValidation {
        registrationModel.passwordRepeat = passwordRepeat
        // Compares against the password stored by the last checkPassword call, so the match
        // reflects that password only if it was entered first.
        return InputValidator.validatePasswordMatch(registrationModel.password, registrationModel.passwordRepeat)
    }

    fun setPasswordRepeatError(isError: Boolean) {
        uiFlags.passwordRepeatErrorFlag.value = isError
    }

    private fun createUiFlags(): UiFlags {
        return UiFlagsImpl()
    }

    interface UiFlags {

        val loadingFlag: MutableLiveData<Boolean>

        val nameErrorFlag: MutableLiveData<Boolean>

        val emailErrorFlag: MutableLiveData<Boolean>

        val passwordErrorFlag: MutableLiveData<Boolean>

        val passwordRepeatErrorFlag: MutableLiveData<Boolean>

        val buttonEnabledFlag: LiveData<Boolean>

        val submitFlag: MutableLiveData<Boolean>
    }

    /**
     * Every flag starts false, so the button starts disabled. loadingFlag is left out of the
     * combination, so a running request does not disable the button; onNextRegisterUser guards
     * against a second submit itself.
     */
    private class UiFlagsImpl : UiFlags {

        override val loadingFlag: MutableLiveData<Boolean> = MutableLiveData(false)

        override val nameErrorFlag: MutableLiveData<Boolean> = MutableLiveData(false)

        override val emailErrorFlag: MutableLiveData<Boolean> = MutableLiveData(false)

        override val passwordErrorFlag: MutableLiveData<Boolean> = MutableLiveData(false)

        override val passwordRepeatErrorFlag: MutableLiveData<Boolean> = MutableLiveData(false)

        override val submitFlag: MutableLiveData<Boolean> = MutableLiveData(false)

        // Enabled only while every listed flag is true
        override val buttonEnabledFlag: LiveData<Boolean> = allTrue(
            listOf(
                emailErrorFlag,
                nameErrorFlag,
                passwordRepeatErrorFlag,
                passwordErrorFlag,
                submitFlag
            )
        )
    }

    sealed class RegisterUserEvent {

        object Loading : RegisterUserEvent()

        object Success : RegisterUserEvent()

        class Failed(
            val error: RegisterNewAccountUsecase.RegisterException
        ) : RegisterUserEvent()

        object Cleared : RegisterUserEvent()
    }

    class RegisterUserViewModelFactory(
        private val registerNewAccountUsecase: RegisterNewAccountUsecase
    ) : ViewModelProvider.Factory {

        /**
         * isAssignableFrom also accepts a supertype of RegisterUserViewModel; any other class
         * throws IllegalArgumentException.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(RegisterUserViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return RegisterUserViewModel(
                    registerNewAccountUsecase = registerNewAccountUsecase
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
