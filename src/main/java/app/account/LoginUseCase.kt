/*
 * Signs users in through the account use case and turns its failures into the sealed
 * LoginException types, so callers can branch on the kind of error. Email login and the follow-up
 * to social login switch to the IO dispatcher and wrap their single delegated call in error
 * mapping. Logout, brand change, user-details loading, social sign-in and the remember-me check
 * pass straight through with no mapping. The network check is only consulted after a call has
 * already failed.
 */
package app.account

import android.app.Activity
import auth.SignInCallback
import auth.SocialProvider
import app.factory.UserLoginPreference
import app.network.graphql.NetworkUtils
import app.pass.RailNetwork
import app.providers.DispatcherProvider
import app.auth.SessionExpiredException
import com.amazonaws.services.cognitoidentity.model.NotAuthorizedException
import com.amazonaws.services.cognitoidentityprovider.model.NotAuthorizedException as CognitoNotAuthorizedException
import kotlinx.coroutines.withContext

class LoginUseCase(
    private val dispatcherProvider: DispatcherProvider,
    private val networkUtils: NetworkUtils,
    private val myAccountUserUseCase: MyAccountUserUseCase,
    private val userLoginPreference: UserLoginPreference
) {

    fun logout() {
        myAccountUserUseCase.resetUserSwitching()
    }

    @Throws(Exception::class)
    suspend fun login(
        email: String,
        password: String
    ) = withContext(dispatcherProvider.io) {
        try {
            myAccountUserUseCase.loginUser(email, password)
        } catch (e: Exception) {
            // Both Cognito NotAuthorizedException types map to AuthorizationException;
            // attemptsExceeded is true only when the message contains "exceeded" in any letter
            // case, and a null message gives false.
            when (e) {
                is NotAuthorizedException,
                is CognitoNotAuthorizedException -> {
                    throw LoginException.AuthorizationException(
                        attemptsExceeded = e.message?.contains("exceeded", ignoreCase = true) == true
                    )
                }
                is com.apollographql.apollo.exception.ApolloException -> {
                    throw LoginException.InvalidCredentialsException(email, password)
                }
                is SessionExpiredException -> {
                    throw LoginException.UnknownLoginException
                }
                else -> {
                    // Any other failure is rethrown unchanged while the network is up; offline, it
                    // is reported as InvalidCredentialsException carrying the entered email and
                    // password.
                    if (!networkUtils.isNetworkAvailable()) {
                        throw LoginException.InvalidCredentialsException(email, password)
                    }
                    throw e
                }
            }
        }
    }

    @Throws(Exception::class)
    suspend fun continueLoginAfterSocial(
        socialType: SocialProvider
    ) = withContext(dispatcherProvider.io) {
        try {
            myAccountUserUseCase.loggedInWithSocial(socialType)
        } catch (e: SessionExpiredException) {
            throw LoginException.UnknownLoginException
        } catch (e: Exception) {
            // Offline failures become SocialLoginOfflineException for the provider that was being
            // used; online failures propagate as thrown.
            if (!networkUtils.isNetworkAvailable()) {
                throw LoginException.SocialLoginOfflineException(socialType)
            } else {
                throw e
            }
        }
    }

    suspend fun updateAccount(railNetwork: RailNetwork) {
        myAccountUserUseCase.changeBrand(railNetwork)
    }

    @Throws(Exception::class)
    suspend fun loadUserDetails(responseFetcher: com.apollographql.apollo.fetcher.ResponseFetcher) = myAccountUserUseCase.getCurrentUser(responseFetcher)

    /**
     * Only a cached value of true counts as remembered; false, or null if the preference returns
     * one, yields false.
     */
    fun isRememberMe() = userLoginPreference.getCachedSignedIn() == true

    fun socialLogin(activity: Activity, socialType: SocialProvider, socialLoginHandler: SignInCallback) {
        return myAccountUserUseCase.socialLogin(activity, socialType, socialLoginHandler)
    }

    sealed class LoginException : Exception() {
        data class AuthorizationException(val attemptsExceeded: Boolean) : LoginException()
        /**
         * socialType is private, so callers cannot read it, but it still takes part in data-class
         * equality.
         */
        data class SocialLoginOfflineException(private val socialType: SocialProvider) : LoginException()
        /**
         * Not a data class, so two instances with the same email and password are not equal.
         */
        class InvalidCredentialsException(val email: String, val password: String) : LoginException()
        object UnknownLoginException : LoginException()
    }

    companion object
}
