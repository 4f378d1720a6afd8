/*
 * Holds the reset-password screen's form model, validates email input and runs
 * ResetPasswordUseCase in viewModelScope. Every outcome is written into one dataLoadingState, and
 * the loading, success, confirmation and button LiveData of viewState are all mapped from it.
 * One-off outcomes go through the SingleLiveEvent events. pageType must be set before a success is
 * observed with an email present.
 */
package app.di.pass

import android.app.Application
import android.text.SpannableString
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.account.InputValidator
import app.di.pass.ResetPasswordUseCase.ResetPasswordError
import app.ui.InputValidation
import app.ui.SingleLiveEvent
import app.ui.ext.allTrue
import app.ui.ext.createBoldText
import app.ui2.Resource
import kotlinx.coroutines.launch

class ResetPasswordViewModel(
    application: Application,
    private val resetPasswordUseCase: ResetPasswordUseCase
) : AndroidViewModel(application) {
    class ViewModelFactory(
        private val application: Application,
        private val resetPasswordUseCase: ResetPasswordUseCase
    ) : ViewModelProvider.Factory {

        /**
         * The cast is unchecked. Any class not assignable from ResetPasswordViewModel gets an
         * IllegalArgumentException.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return if (modelClass.isAssignableFrom(ResetPasswordViewModel::class.java)) {
                ResetPasswordViewModel(application, resetPasswordUseCase) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }

    /**
     * It is read only when model.email is non-null. Reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pageType: ResetPasswordFragment.PageType

    /**
     * Starting at Empty makes isLoading and isSuccess false before any request.
     */
    private val dataLoadingState: MutableLiveData<Resource<Unit>> = MutableLiveData(Resource.Empty())
    val model: ResetPasswordModel = ResetPasswordModel()
    /**
     * Initializers run in declaration order, and createViewState reads dataLoadingState. This line
     * must therefore stay below it, or the maps would get a null source.
     */
    val viewState: ResetPasswordUiState = createViewState()
    val events = SingleLiveEvent<ResetPasswordEvent>()

    fun doResetPassword(resetPasswordModel: ResetPasswordModel) {
        // Loading and Cleared are posted to the main thread. The result is set directly because
        // viewModelScope runs on the main dispatcher.
        dataLoadingState.postValue(Resource.Loading())
        events.postValue(ResetPasswordEvent.Cleared)
        viewModelScope.launch {
            try {
                resetPasswordUseCase.execute(resetPasswordModel)
                dataLoadingState.value = Resource.Success(Unit)
            } catch (e: ResetPasswordError) {
                events.value = ResetPasswordEvent.Failed(e)
                // e.message is null for every ResetPasswordError subtype.
                dataLoadingState.value = Resource.Error(e.message, e)
            }
        }
    }

    fun emitReset() {
        events.postValue(ResetPasswordEvent.Reset)
    }

    fun setConfirmationVisible(visible: Boolean) {
        // showConfirmation also feeds isButtonEnabled.
        viewState.showConfirmation.postValue(visible)
    }

    /**
     * The input is stored even when validation fails.
     */
    fun submitEmail(input: String): InputValidation {
        model.email = input
        return InputValidator.validateEmailNotEmpty(input)
    }

    interface ResetPasswordUiState {
        val isLoading: LiveData<Boolean>
        val showConfirmation: MutableLiveData<Boolean>
        val confirmationMessage: LiveData<SpannableString?>
        val isSuccess: LiveData<Boolean>
        val isButtonEnabled: LiveData<Boolean>
    }

    sealed class ResetPasswordEvent {
        object Cleared : ResetPasswordEvent()
        object Reset : ResetPasswordEvent()
        class Failed(val error: ResetPasswordError) : ResetPasswordEvent()
    }

    private fun buildConfirmationMessage(): SpannableString? =
        model.email?.let {
            createBoldText(
                getApplication<Application>().getString(pageType.confirmText, it),
                it
            )
        }

    /**
     * Trace: Loading makes isLoading true and isButtonEnabled false, then Success makes isSuccess
     * true and rebuilds confirmationMessage.
     */
    private fun createViewState(): ResetPasswordUiState = object : ResetPasswordUiState {
        override val showConfirmation = MutableLiveData(false)
        override val isSuccess: LiveData<Boolean> =
            Transformations.map(dataLoadingState) { it is Resource.Success<*> }
        override val confirmationMessage: LiveData<SpannableString?> =
            Transformations.map(isSuccess) { buildConfirmationMessage() }
        override val isButtonEnabled: LiveData<Boolean> =
            listOf(
                showConfirmation,
                Transformations.map(dataLoadingState) { it !is Resource.Loading }
            ).allTrue()
        override val isLoading: LiveData<Boolean> =
            Transformations.map(dataLoadingState) { it is Resource.Loading }
    }
}
