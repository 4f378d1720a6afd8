/*
 * Wraps account operations in one class: sign-up, login, social login, password and profile
 * changes, and fetching or creating the user. Authentication calls go to the Cognito object taken
 * from the injected provider, while profile data goes through the user fetcher. After each
 * successful login, the session manager switches to a signed-in user and updates the user type. A
 * pending email change is held by the temp email use case and overlaid on the user returned by
 * getCurrentUser until it expires.
 */
package app.account

import android.app.Activity
import app.account2.AwsUserFetcher
import app.account2.MyAccountUser
import app.auth.CognitoAuthProvider
import app.error.AppError
import app.factory.CredentialStore
import app.factory.UserLoginPreference
import app.factory.UserSessionManager
import app.network.graphql.NetworkUtils
import app.pass.RailNetwork
import app.ui2.Logger
import app.ui2.UuidGenerator.randomUUID
import auth.SignInCallback
import auth.SocialProvider
import com.amazonaws.mobile.client.results.ForgotPasswordResult
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import com.apollographql.apollo.fetcher.ResponseFetcher
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A use case for interacting with the user model.
 */
class MyAccountUserUseCase constructor(
    cognitoAuthenticator: CognitoAuthProvider,
    private val myAccountRepository: AwsUserFetcher,
    private val userSwitchingUseCase: UserSessionManager,
    private val tempEmailUsecase: TempEmailUsecase,
    private val secureCredentialSaverUsecase: CredentialStore,
    private val userLoginPreference: UserLoginPreference,
    private val networkUtils: NetworkUtils
) {

    /**
     * Only the myAccountCognito member of the injected provider is kept, and every authentication
     * call below goes through it.
     */
    private val cognitoAuthenticator = cognitoAuthenticator.myAccountCognito

    suspend fun getClientId(): String {
        // Fails fast with NoConnection instead of attempting the fetch while offline.
        if(!networkUtils.isConnected()) throw AppError.Network.NoConnection
        return myAccountRepository.fetchCustomerId()
    }

    suspend fun changeBrand(network: RailNetwork) = withContext(Dispatchers.IO) {
        myAccountRepository.fetchAccountStatus(network.dataName)
    }

    suspend fun changeEmail(email: String) {
        cognitoAuthenticator.changeEmail(email)
        // Runs only after the change call returns without throwing. The new email is stored with
        // the cached session's expiry so getCurrentUser can show it until then.
        tempEmailUsecase.saveTempEmail(email, cognitoAuthenticator.getCachedSession())
    }

    suspend fun changeName(firstName: String, lastName: String) = withContext(Dispatchers.IO) {
        myAccountRepository.updateAccountStatus(firstName, lastName)
    }

    suspend fun changeUserPassword(oldPassword: String, newPassword: String) {
        try {
            return cognitoAuthenticator.changePassword(
                oldPassword,
                newPassword
            )
        }catch (e: Exception){
            // The failure is logged and rethrown unchanged, so callers still receive the original
            // exception.
            Logger.debugWithThrowable(e, "Change Password")
            throw e
        }
    }

    suspend fun checkEmailExists(email: String): Boolean {
        return myAccountRepository.checkEmailAvailability(email)
    }

    val isRememberMeEnabled: Boolean
        get() {
            // A null cached value is treated as false.
            if (userLoginPreference.getCachedSignedIn() == true) {
                return true
            } else return false
        }

    suspend fun loggedInWithSocial(socialProvider: SocialProvider){
        try {
            cognitoAuthenticator.verifySession()
            // Runs only if session verification succeeds; otherwise the user is not switched and
            // the exception propagates.
            userSwitchingUseCase.switchUser(UserLoginPreference.SessionState.SignedInUser, socialProvider.logInUserMethod)
            userSwitchingUseCase.updateDeuUserType()
        }catch (e : Exception){
            Logger.debugWithThrowable(e, "Social login")
            throw e
        }

    }

    fun socialLogin(activity: Activity, socialType: SocialProvider, socialLoginHandler: SignInCallback) = cognitoAuthenticator.socialLogin(activity,socialType, socialLoginHandler)

    suspend fun loginUser(email: String, password: String) {
        try {
            cognitoAuthenticator.loginUser(email, password)
            userSwitchingUseCase.switchUser(UserLoginPreference.SessionState.SignedInUser, UserLoginPreference.LoginProvider.Email)
            userSwitchingUseCase.updateDeuUserType()
            // Credentials are saved only after the login and the user switch both succeed. Any
            // earlier failure skips the save and is rethrown.
            secureCredentialSaverUsecase.saveCredentials(email, password)
        }catch (e : Exception){
            Logger.debugWithThrowable(e, "Login")
            throw e
        }

    }

    fun resetUserSwitching() {
        userSwitchingUseCase.logout()
    }

    val isAutoLoginEnabled: Boolean
        get() = userLoginPreference.isSignedIn()

    suspend fun forgotPassword(email: String): ForgotPasswordResult {
        return cognitoAuthenticator.forgotPassword(email)
    }

    suspend fun signupUser(name: String, email: String, password: String) {
        // A fresh UUID, lowercased with a fixed locale, is passed to sign-up as the first
        // argument, separately from the email.
        val uuid = randomUUID().lowercase(Locale.ENGLISH)
        cognitoAuthenticator.signUp(uuid,password, email, name).let {
            // Signs in right after sign-up returns by reusing loginUser, so the session switch and
            // the credential save happen here too.
            loginUser(email, password)
        }
    }

    /**
     * Fetches the user from the network and creates it when it does not exist yet. Throws when
     * no name is given and none is known from the authenticator.
     */
    suspend fun getOrCreateUserInDatabase(currentNetwork: RailNetwork, name: String? = null): MyAccountUser? {
        // The name is taken from the argument first, then from the authenticator's first name. If
        // neither exists, an exception is thrown before any network call.
        val value = name ?: cognitoAuthenticator.getFirstName() ?: throw Exception("Name not defined")
        // NETWORK_ONLY skips the cache, so a cached user cannot stand in for a missing one and
        // block its creation.
        var user = myAccountRepository.getUser(AppSyncResponseFetchers.NETWORK_ONLY)
        if (user == null) {
             user = myAccountRepository.updateUser(value, currentNetwork)
        }
        return user
    }

    suspend fun getCurrentUser(fetcher: ResponseFetcher = AppSyncResponseFetchers.CACHE_FIRST): MyAccountUser? = withContext(Dispatchers.IO){
        // A pending email that has not expired replaces the fetched email on the returned object.
        // An expired one is cleared by the tempEmail getter and ignored.
        myAccountRepository.getUser(fetcher)?.apply {
            tempEmailUsecase.tempEmail?.let {
                this.email = it
            }
        }
    }
}
