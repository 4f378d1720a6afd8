/*
 * Loads the current account through MyAccountUserUseCase and publishes it in stateHolder.state as
 * a Resource of MyProfileData. The state starts Empty, moves to Loading, then ends in Success or
 * Error. The stored login provider decides the email row's icon and whether email and password are
 * editable. events carries one-shot Primary, Secondary and Tertiary signals. Factory builds the
 * view model from its two dependencies.
 */
package app.myaccount

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.account2.MyAccountUser
import app.account.MyAccountUserUseCase
import app.factory.UserLoginPreference
import app.ui.SingleLiveEvent
import app.ui2.Logger
import app.ui2.Resource
import eu.interrail.tortevia.R
import kotlinx.coroutines.launch

class MyProfileViewModel(private val myAccountUserUseCase: MyAccountUserUseCase, private val userLoginPreference: UserLoginPreference) : ViewModel() {
    val stateHolder = object : StateHolder() {
        override val state = MutableLiveData<Resource<MyProfileData>>(Resource.Empty())
    }

    val events: SingleLiveEvent<Event> = SingleLiveEvent()

    /**
     * Maps the login provider to display data: Google and Facebook pick their drawables, and any
     * other provider gives -1 for no icon. Both edit flags are true only for Email, so a Facebook
     * login yields ic_facebook with canEditEmail and canSeePassword both false.
     */
    private fun value(account: MyAccountUser): MyProfileData {
        val loggedInWithProvider = userLoginPreference.getLoginProvider()
        val icon = when (loggedInWithProvider) {
            UserLoginPreference.LoginProvider.Google -> R.drawable.googleg_standard_color_18
            UserLoginPreference.LoginProvider.Facebook -> R.drawable.ic_facebook
            else -> -1
        }

        val isEmailLogin = (loggedInWithProvider == UserLoginPreference.LoginProvider.Email)
        return MyProfileData(account.email, isEmailLogin, isEmailLogin, account.fullName, icon)
    }

    fun loadUser() {
        // Skips a second request while the current one is still marked Loading.
        if (stateHolder.state.value is Resource.Loading<*>) {
            return
        }

        // postValue is used so the state can be updated from the coroutine's thread; the coroutine
        // is cancelled when the view model is cleared.
        stateHolder.state.postValue(Resource.Loading())
        viewModelScope.launch {
            try {
                var account = myAccountUserUseCase.getCurrentUser()
                // A null user and a thrown exception both end in Error, the latter keeping the
                // exception as its cause.
                if (account != null) {
                    stateHolder.state.postValue(Resource.Success(value(account)))
                } else {
                    Logger.error("User is missing, check possible exceptions")
                    stateHolder.state.postValue(Resource.Error("User is missing, check possible exceptions"))
                }
            } catch (e: Exception) {
                stateHolder.state.postValue(Resource.Error("User fetching is failed", e))
            }
        }
    }

    sealed class Event {
        object Primary: Event()
        object Secondary: Event()
        object Tertiary: Event()
    }

    class Factory(private val myAccountUserUseCase: MyAccountUserUseCase, private val userLoginPreference: UserLoginPreference) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(MyProfileViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return MyProfileViewModel(myAccountUserUseCase, userLoginPreference) as T
            }
            // Any class other than MyProfileViewModel or its supertypes is rejected.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    data class MyProfileData(val email: String, val canEditEmail: Boolean, val canSeePassword: Boolean, val fullName: String, val icon: Int)

    abstract class StateHolder {
        abstract val state: MutableLiveData<Resource<MyProfileData>>
    }

    fun emitPrimary() {
        events.setValue(Event.Primary)
    }

    fun emitSecondary() {
        events.setValue(Event.Secondary)
    }

    fun emitTertiary() {
        events.setValue(Event.Tertiary)
    }
}
