/*
 * Wraps an AWSMobileClient as an AuthProvider for Cognito user pools and keeps the last parsed
 * CognitoToken in memory. The username, idToken and getFirstName getters read that cache and call
 * refreshCachedSession when the cache is missing or stale. For email logins whose pool tokens are
 * invalid, refresh signs in again with stored credentials and then reads the state again.
 * Callback-based client calls are turned into suspend functions by small Callback classes that
 * resume a continuation, and blocking calls run on Dispatchers.IO.
 */
package app.auth

import android.app.Activity
import app.checkout.RegisterNewAccountUsecase
import app.factory.CredentialStore
import app.factory.UserLoginPreference
import app.ui2.Logger
import auth.SignInCallback
import auth.SocialProvider
import auth.signOut
import auth2.CognitoToken
import auth2.isTokenValid
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserState
import com.amazonaws.mobile.client.UserStateDetails
import com.amazonaws.mobile.client.results.ForgotPasswordResult
import com.amazonaws.mobile.client.results.SignUpResult
import com.amazonaws.services.cognitoidentityprovider.model.UserLambdaValidationException
import com.amazonaws.services.cognitoidentityprovider.model.UsernameExistsException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import login.config.AppConfig
import nl.obrorex.eurail.aws.cognito.authenticators.TokenExpiredException

/**
 * AuthProvider implementation using AWS Cognito
 * Implementation for login into User Pools
 *
 */

class MyAccountCognitoAuthenticator(
    private val myAccountAuthClient: AWSMobileClient,
    private val userLoginPreference: UserLoginPreference,
    private val secureCredentialSaverUsecase: CredentialStore,
    private val variantConfigs: AppConfig
) : AuthProvider {

    /**
     * Set only by the SIGNED_IN branch of refreshCachedSession. It is null before the first
     * refresh and after signOut, which makes the next getter refresh.
     */
    private var cachedSession: CognitoToken? = null


    private suspend fun signUpWithAttributes(
        username: String,
        password: String,
        email: String,
        givenName: String
    ): SignUpResult =
        suspendCancellableCoroutine { continuation ->
            myAccountAuthClient.signUp(
                username,
                password,
                buildUserAttributes(email, givenName),
                emptyMap(),
                SignUpCallback(continuation)
            )
        }

    /**
     * The keys are the standard Cognito attribute names. The map is passed to signUp as user
     * attributes, next to an empty validation-data map.
     */
    private fun buildUserAttributes(email: String, givenName: String): Map<String, String> {
        return HashMap<String, String>().apply {
            put("given_name", givenName)
            put("email", email)
        }
    }

    /**
     * Blocks the calling thread until it finishes, so any getter that triggers it waits. It
     * returns normally only when the state is SIGNED_IN, or when an email re-login and the nested
     * refresh both succeed. Every other path, including any exception thrown inside, ends in the
     * warning log and TokenExpiredException.
     */
    private fun refreshCachedSession(): Unit = runBlocking(Dispatchers.IO) {
        var userState: UserStateDetails? = null
        // true once the session was restored by signing in again with the saved credentials
        val reLoggedIn = try {
            userState = myAccountAuthClient.currentUserState()
            when (userState.userState) {
                UserState.SIGNED_IN -> {
                    // Parses the "token" entry of the state details. If the holder yields no
                    // token, the cache becomes null and the getters see it as missing.
                    cachedSession = userState.details["token"].run {
                        CognitoToken.TokenHolder(this).token
                    }
                    val tokenSubstring = cachedSession?.tokenString?.take(10)
                    Logger.info("Cached session updated, token : " + tokenSubstring + "... parsed token: " + cachedSession)
                    CognitoAuthProvider.setSignM(cachedSession?.userId)
                    // Leaves runBlocking at once and skips the re-login check below.
                    return@runBlocking
                }

                UserState.SIGNED_OUT_USER_POOLS_TOKENS_INVALID -> {
                    when (userLoginPreference.getLoginProvider()) {
                        UserLoginPreference.LoginProvider.Email -> {
                            // A missing credential pair throws here, but the catch below turns
                            // that into false and so into TokenExpiredException.
                            val prevCredentials = secureCredentialSaverUsecase.loadCredentials()
                                ?: throw TokenExpiredException()
                            loginUser(prevCredentials.first, prevCredentials.second)
                            // Reads the state again after the sign-in so the cache is filled from
                            // the new tokens. If this nested call throws, the outer catch yields
                            // false.
                            refreshCachedSession()
                            true
                        }

                        UserLoginPreference.LoginProvider.Facebook,
                        UserLoginPreference.LoginProvider.Google -> throw TokenExpiredException()

                        else -> false
                    }
                }

                else -> false
            }
        } catch (ex: Throwable) {
            // Catches everything, including SessionExpiredException from verifySession during
            // loginUser, so callers of refresh only ever see TokenExpiredException.
            false
        }
        if (!reLoggedIn) {
            val tokenSubstring = cachedSession?.tokenString?.take(10)
            Logger.warn(
                "Token expired , reason : " + userState?.userState +
                        " , old login type : " + userLoginPreference.getLoginProvider() +
                        ", user needs to re-login : " + tokenSubstring + "... \"parsed token: " + cachedSession
            )
            throw TokenExpiredException()
        }
    }


    override val username: String get() {

        // Refresh throws TokenExpiredException when the session cannot be restored. If it returns
        // with a token that has no userId, the !! below throws NullPointerException.
        if (cachedSession?.userId == null) {
            Logger.info("No cached userId, retrieving new one ")
            refreshCachedSession()
        }
        return cachedSession?.userId!!
    }

    override val idToken: String get() {
        val session = cachedSession
        // Also refreshes when a cached token exists but isTokenValid rejects it, so an expired
        // token is replaced before it is returned.
        if (session == null || !session.isTokenValid()) {
            refreshCachedSession()
        }
        return cachedSession?.tokenString ?: ""
    }

    /**
     * Performs user sign out
     */
    override fun signOut() {
        myAccountAuthClient.signOut()
        // Clearing the cache after the client sign-out makes the next username or idToken read
        // call refreshCachedSession, which then finds the user signed out.
        cachedSession = null
    }

    suspend fun changeEmail(email: String) {
        // Runs the client's blocking call on the IO dispatcher. Errors propagate to the caller,
        // and cachedSession is left unchanged.
        withContext(Dispatchers.IO) {
            val attributes = mapOf("email" to email)
            myAccountAuthClient.updateUserAttributes(attributes)
        }
    }

    suspend fun changePassword(oldPassword: String, newPassword: String) {
        withContext(Dispatchers.IO) {
            myAccountAuthClient.changePassword(oldPassword, newPassword)
        }
    }

    /**
     * Follows the same refresh-on-miss pattern as username, but returns null instead of throwing
     * when the token has no given name.
     */
    fun getFirstName(): String? {
        if (cachedSession?.givenName == null) {
            Logger.info("No cached firstName, retrieving new one ")
            refreshCachedSession()
        }
        return cachedSession?.givenName
    }

    /**
     * Returns the cache as it is, without refreshing.
     */
    fun getCachedSession(): CognitoToken? {
        return cachedSession
    }


    /**
     * Performs user sign in.
     *
     * If login fails an exception will be thrown.
     */
    suspend fun loginUser(email: String, password: String) {
        // verifySession runs right after sign-in, so a session it rejects is signed out again and
        // surfaces as SessionExpiredException. The cache is not filled here.
        withContext(Dispatchers.IO) {
            myAccountAuthClient.signIn(email, password, emptyMap())
            verifySession()
        }
    }

    fun socialLogin(
        activity: Activity, socialType: SocialProvider, socialLoginHandler: SignInCallback
    ) {
        // Passes the activity, provider and handler to the three-argument signOut imported from
        // auth. The outcome is reported through socialLoginHandler.
        myAccountAuthClient.signOut(
            activity,
            socialType,
            socialLoginHandler
        )
    }

    /**
     * Suspends until ForgotPasswordCallback resumes the continuation, then returns the result or
     * rethrows the client's exception.
     */
    suspend fun forgotPassword(
        email: String
    ): ForgotPasswordResult =
        suspendCancellableCoroutine { continuation ->
            myAccountAuthClient.forgotPassword(
                email,
                ForgotPasswordCallback(continuation)
            )
        }

    /**
     * Reads the current token without touching cachedSession. The !! throws NullPointerException
     * if the state holds no parsable token.
     */
    fun verifySession() {
        val userState = myAccountAuthClient.currentUserState()
        val tokenHolder = userState.details["token"].run {
            CognitoToken.TokenHolder(this)
        }.token!!
        // For example, with account support enabled and isDeuUser false, the user is signed out
        // and SessionExpiredException is thrown. With account support disabled, any token passes.
        if (!tokenHolder.isDeuUser && variantConfigs.isAccountEnabled) {
            myAccountAuthClient.signOut()
            throw SessionExpiredException()
        }
    }

    /**
     * The SignUpResult is discarded, and failures arrive as exceptions from SignUpCallback.
     */
    suspend fun signUp(username: String, password: String, email: String, givenName: String) {
        signUpWithAttributes(username, password, email, givenName)
    }

    class SignUpCallback(private val continuation: CancellableContinuation<SignUpResult>) :
        Callback<SignUpResult> {
        override fun onResult(result: SignUpResult) {
            continuation.resumeWith(Result.success(result))
        }

        override fun onError(exception: Exception) {
            // Both exception types are mapped to RegisterException.UserAlreadyExists, so callers
            // handle a duplicate account without Cognito types. Any other error is logged and
            // passed on unchanged.
            if (exception is UsernameExistsException ||
                exception is UserLambdaValidationException
            ) {
                Logger.info("Signup MyAccount failed: user already exists.")
                continuation.resumeWith(
                    Result.failure(RegisterNewAccountUsecase.RegisterException.UserAlreadyExists)
                )
            } else {
                Logger.errorWithCause(exception, "Sign-up failed")
                continuation.resumeWith(Result.failure(exception))
            }
        }
    }

    /**
     * Hands the forgot-password result to the suspended caller, resuming once with either success
     * or failure.
     */
    class ForgotPasswordCallback(private val continuation: CancellableContinuation<ForgotPasswordResult>) :
        Callback<ForgotPasswordResult> {
        override fun onResult(result: ForgotPasswordResult) {
            continuation.resumeWith(Result.success(result))
        }

        override fun onError(e: Exception) {
            continuation.resumeWith(Result.failure(e))
        }
    }
}
