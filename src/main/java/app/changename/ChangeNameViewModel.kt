/*
 * Holds the state for a name-change form. On creation it loads the current user to fill the first
 * and last name fields. changeName runs the use case in the view model's scope and reports
 * InProgress, then Success or Failure, through a single-shot event, while isLoading tracks the
 * request. Views observe the form LiveData and that event. The nested factory builds the view
 * model from its two use cases.
 */
package app.changename

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.account.InputValidator
import app.account.MyAccountUserUseCase
import app.changename.ChangeNameUsecase.ChangeNameException
import app.ui.InputValidation
import app.ui.SingleLiveEvent
import app.ui2.Logger
import kotlinx.coroutines.launch

class ChangeNameViewModel(
    private val changeNameUsecase: ChangeNameUsecase,
    private val myAccountUserUseCase: MyAccountUserUseCase
) : ViewModel() {

    private val formState: FormState = createFormState()
    private val changeNameState = SingleLiveEvent<ChangeNameResult>()

    init {
        viewModelScope.launch {
            try {
                val user = myAccountUserUseCase.getCurrentUser()
                // A missing user leaves both fields as empty strings.
                formState.firstName.postValue(user?.firstName ?: "")
                formState.lastName.postValue(user?.lastName ?: "")
            } catch (e: Exception) {
                // Any failure is only logged, and the name fields then keep no value.
                Logger.errorWithThrowable("Error getting user to change name", e)
            }


        }

    }

    private fun createFormState() = FormStateImpl()

    fun changeName(firstName: String, lastName: String?) {
        // These are set synchronously with value, so changeName must run on the main thread, and
        // observers see InProgress before the request starts.
        changeNameState.value = ChangeNameResult.InProgress
        formState.isLoading.value = true
        viewModelScope.launch {
            try {
                val result = changeNameUsecase.changeName(firstName, lastName)
                changeNameState.postValue(ChangeNameResult.Success(result))
            } catch (e: ChangeNameException) {
                // Only ChangeNameException becomes a Failure result; other exceptions are not
                // caught here.
                changeNameState.postValue(ChangeNameResult.Failure(e))
            } finally {
                // isLoading is cleared whether the call succeeded or threw.
                formState.isLoading.postValue(false)
            }
        }
    }

    fun getChangeNameState() = changeNameState

    fun getFormState() = formState

    fun setSaving(saving: Boolean) {
        formState.isSaving.value = saving
    }

    fun validateName(name: String): InputValidation =
        InputValidator.validateShortText(name)

    interface FormState {
        val isLoading: MutableLiveData<Boolean>
        val isSaving: MutableLiveData<Boolean>
        val firstName: MutableLiveData<String>
        val lastName: MutableLiveData<String>
    }

    class FormStateImpl : FormState {
        override val isSaving = MutableLiveData<Boolean>(false)
        override val firstName = MutableLiveData<String>()
        override val lastName = MutableLiveData<String>()
        override val isLoading = MutableLiveData<Boolean>(false)
    }

    sealed class ChangeNameResult {
        object InProgress : ChangeNameResult()
        class Failure(val error: ChangeNameException) : ChangeNameResult()
        /**
         * Carries the Boolean the use case returned, which can itself be false.
         */
        class Success(val isSuccess: Boolean) : ChangeNameResult()
    }

    class ChangeNameViewModelFactory(
        private val changeNameUsecase: ChangeNameUsecase,
        private val myAccountUserUseCase: MyAccountUserUseCase
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Rejects any requested class that ChangeNameViewModel is not assignable to, because
            // the cast below is unchecked.
            if (!modelClass.isAssignableFrom(ChangeNameViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            return ChangeNameViewModel(
                changeNameUsecase = changeNameUsecase,
                myAccountUserUseCase = myAccountUserUseCase
            ) as T
        }
    }
}
