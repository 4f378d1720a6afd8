/*
 * Backs the More menu. It exposes the login state, a loading flag and a user name field as
 * LiveData, and combines them with the login config into the menuEnabled and menuVisible flags. It
 * also emits one-time events for login, signup, relogin and the logout dialog. updateValues loads
 * the state by checking the sign-in preference and then fetching the user account.
 */
package app.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.RailRegion
import app.factory.UserLoginPreference
import login.config.AppConfig
import app.myaccount.AppSyncSession
import app.trips2.MyAccountAwsDataSource
import app.ui.SingleLiveEvent
import app.ui.ext.allTrue
import app.ui.ext.negate
import kotlinx.coroutines.launch
import nl.obrorex.eurail.aws.cognito.authenticators.TokenExpiredException

class MoreViewModel(
    private val userLoginPreference: UserLoginPreference,
    private val myAccountAwsDataSource: MyAccountAwsDataSource,
    private val mutationQueueListenerUseCase: AppSyncSession,
    private val variantConfigs: AppConfig
) : ViewModel() {

    val appVersion = "5.12.0"
    val loggedIn = MutableLiveData(false)
    val loading = MutableLiveData(false)
    val userEmail = MutableLiveData("")

    private val showPromo: MutableLiveData<Boolean> =
        MutableLiveData(variantConfigs.loginConfig.enabled)
    val menuEnabled: LiveData<Boolean> = allTrue(listOf(this.loggedIn, loading, showPromo))
    /**
     * Takes the same three inputs as menuEnabled, except that loggedIn is negated.
     */
    val menuVisible: LiveData<Boolean> = allTrue(listOf(this.loggedIn.negate(), loading, showPromo))
    val events = SingleLiveEvent<Event>()

    sealed class Event {
        data class ReloginUser(val isDeu: Boolean, val tokenExpired: Boolean) : Event()
        data class LogoutDialog(val isSynced: Boolean, val canContinueApp: Boolean) : Event()
        object ShowLogin : Event()
        object ShowSignup : Event()
    }

    fun postLoginAction() {
        // Login is offered when the login config is enabled; otherwise signup is offered.
        events.postValue(if (variantConfigs.loginConfig.enabled) Event.ShowLogin else Event.ShowSignup)
    }

    fun refresh() {
        postLogoutDialog()
    }

    private fun postLogoutDialog() {
        // The dialog allows continuing in the app only in the EURAIL market.
        val canContinue = variantConfigs.market == RailRegion.EURAIL
        events.postValue(Event.LogoutDialog(mutationQueueListenerUseCase.isSignedIn(), canContinue))
    }

    fun updateValues() {
        viewModelScope.launch {
            // loading is reset to false at the start and set to true once the state is known, both
            // for signed-out users and after the user loads.
            loading.value = false
            if (!userLoginPreference.isSignedIn()) {
                loading.value = true
                loggedIn.value = false
                return@launch
            }
            try {
                val user = myAccountAwsDataSource.getUser()
                // Stores the account's firstName, or null when getUser returns no user.
                userEmail.value = user?.firstName
                loading.value = true
                loggedIn.value = true
            } catch (exception: TokenExpiredException) {
                events.value = Event.ReloginUser(variantConfigs.isAccountEnabled, true)
            }
        }
    }
}
