/*
 * Runs account deletion for the screen. onDeleteClick checks connectivity, then raises
 * loadingState around a coroutine that calls callDeleteAccount. MyAccountException subtypes are
 * mapped to specific events, and any other exception becomes ErrorEvent. Screen state lives in
 * LiveData inside DeleteAccountState, while one-shot outcomes go through the events stream the
 * fragment observes. onLogoutConfirmed ends the session and asks the screen to close.
 */
package delete

import app.account.MyAccountUserUseCase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.trips2.MyAccountAwsDataSource.MyAccountException
import kotlinx.coroutines.launch
import app.network.graphql.NetworkUtils
import app.factory.UserSessionManager
import app.ui.SingleLiveEvent

class DeleteAccountViewModel(
    private val myAccountUserUseCase: MyAccountUserUseCase,
    private val userSwitchingUseCase: UserSessionManager,
    private val networkUtils: NetworkUtils
) : ViewModel() {

    /**
     * Receives setValue from coroutine code running on the main thread and postValue from the
     * other paths.
     */
    val events: SingleLiveEvent<DeleteAccountEvent> = SingleLiveEvent()
    val state: DeleteAccountState = DefaultDeleteAccountState()

    /**
     * Starts the account deletion, or posts [DeleteAccountEvent.NoNetworkEvent] when there is no connection.
     */
    fun onDeleteClick() {
        // With no connection nothing is launched and loadingState is left untouched.
        if (!networkUtils.isConnected()) {
            events.postValue(DeleteAccountEvent.NoNetworkEvent)
        } else {
            state.loadingState.postValue(true)

            // viewModelScope runs on the main dispatcher, which allows the setValue calls below,
            // and it cancels the work when the view model is cleared.
            viewModelScope.launch {
                try {
                    callDeleteAccount()
                } catch (e: MyAccountException) {
                    handleAccountException(e)
                } catch (e: Exception) {
                    events.setValue(DeleteAccountEvent.ErrorEvent(e))
                } finally {
                    // Runs after success, a mapped exception or any other error, so loading is
                    // always cleared once the coroutine ends.
                    state.loadingState.postValue(false)
                }
            }
        }
    }

    suspend fun callDeleteAccount(){
        val token = myAccountUserUseCase.getClientId()
        state.errorMessage.value = token
        // Setting this true flips notSuccessScreen to false, and the fragment hides its action
        // bar.
        state.showSuccessScreen.value = true
    }

    private fun handleAccountException(e: MyAccountException) {
        // DataSourceException is matched by type because it carries data, while the other cases
        // are singleton objects matched by equality.
        when (e) {
            is MyAccountException.DataSourceException -> postError(e)
            MyAccountException.AccountDeletionFailedException -> postSuccess()
            MyAccountException.ActivePassesNotEmptyException -> events.setValue(DeleteAccountEvent.ActivePassEvent)
            // Reservations use the contact variant, but the fragment handles both variants with
            // the same dialog.
            MyAccountException.ActiveReservationsNotEmptyException -> events.setValue(DeleteAccountEvent.ActivePassContactEvent)
        }
    }

    private fun postError(e: Exception) {
        events.setValue(DeleteAccountEvent.ErrorEvent(e))
    }

    private fun postSuccess() {
        events.setValue(DeleteAccountEvent.DeleteSuccessEvent)
    }

    /**
     * Resets the user session and posts [DeleteAccountEvent.CloseEvent].
     */
    fun onLogoutConfirmed() {
        // The session is reset before the fragment receives CloseEvent and restarts onboarding.
        userSwitchingUseCase.logout()
        events.postValue(DeleteAccountEvent.CloseEvent)
    }

    /**
     * Being sealed lets the fragment's when cover all six events without an else branch.
     */
    sealed class DeleteAccountEvent {
        object CloseEvent : DeleteAccountEvent()
        class ErrorEvent(val exception: Exception) : DeleteAccountEvent()
        object ActivePassEvent : DeleteAccountEvent()
        object ActivePassContactEvent : DeleteAccountEvent()
        object DeleteSuccessEvent : DeleteAccountEvent()
        object NoNetworkEvent : DeleteAccountEvent()
    }

    abstract class DeleteAccountState {
        abstract val notSuccessScreen: LiveData<Boolean>
        abstract val loadingState: MutableLiveData<Boolean>
        abstract val showSuccessScreen: MutableLiveData<Boolean>
        abstract val errorMessage: MutableLiveData<String>
    }

    internal class DefaultDeleteAccountState : DeleteAccountState() {
        override val loadingState = MutableLiveData(false)
        override val showSuccessScreen = MutableLiveData(false)
        override val errorMessage = MutableLiveData("")

        /**
         * Derived rather than stored: when showSuccessScreen becomes true, this emits false, and
         * it only recomputes while something observes it.
         */
        override val notSuccessScreen: LiveData<Boolean> = Transformations.map(showSuccessScreen) { !it }
    }

    /**
     * [ViewModelProvider.Factory] class which is used to create instances of [DeleteAccountViewModel]
     */
    class DeleteAccountViewModelFactory(
        private val myAccountUserUseCase: MyAccountUserUseCase,
        private val userSwitchingUseCase: UserSessionManager,
        private val networkUtils: NetworkUtils
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts supertypes such as ViewModel itself, while any
            // unrelated class falls through to the exception.
            if (modelClass.isAssignableFrom(DeleteAccountViewModel::class.java)) {
                // Because of erasure the cast is unchecked at runtime, so the class test above is
                // what limits what is returned.
                @Suppress("UNCHECKED_CAST") return DeleteAccountViewModel(
                    myAccountUserUseCase,
                    userSwitchingUseCase,
                    networkUtils
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
