/*
 * Obtains a Cognito user-pool ID token for the credentials held by CredentialProvider. It signs up
 * the first time and signs in on later calls. The idToken getter drives the flow: it reuses a
 * valid session kept in the companion object, or else calls signUp or signIn, whose handlers store
 * the new session and call each other on failure. A secure-preferences flag records whether
 * sign-up has already happened, and signingUpUser stops signUp from starting again while one is in
 * progress. signOut clears the shared session and the stored credentials.
 */
package app.auth

import app.exception.SessionException
import app.preferences.SecurePreferences
import app.ui.ext.lowercased
import app.ui2.Logger
import app.ui2.formatThrowable
import auth.CredentialProvider
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoDevice
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserAttributes
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationDetails
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ChallengeContinuation
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.SignUpHandler
import com.amazonaws.services.cognitoidentityprovider.model.SignUpResult
import com.amazonaws.services.cognitoidentityprovider.model.UserNotFoundException
import com.amazonaws.services.cognitoidentityprovider.model.UsernameExistsException
import java.util.Date

class CognitoAuthSource(
    private val credentialProvider: CredentialProvider,
    private val userPool: CognitoUserPool,
    private val securePreferences: SecurePreferences
) : AuthProvider {

    override val username: String
        get() = credentialProvider.username

    /**
     * A valid cached session is returned at once. Otherwise the getter runs sign-up or sign-in and
     * then reads currentSession again. That second read succeeds only if a handler stored a
     * session before the call returned; if none did, SessionException is thrown.
     */
    override val idToken: String
        get() {
            Logger.forTag(tag).debug("Getting token ID.")
            val session = currentSession
            if (session != null && session.isValid()) {
                return session.idToken.jwtToken
            }
            Logger.forTag(tag).debug("Session not valid. Session : ${describeSession(currentSession)}")
            // Sign up once per device, afterwards sign in.
            if (!securePreferences.isDeviceSignedUp()) {
                Logger.forTag(tag).debug("Trying to sign-up.")
                signUp()
            } else {
                Logger.forTag(tag).debug("Already signed-up.")
                val user = userPool.getUser(credentialProvider.username)
                signIn(user)
            }
            return if (currentSession != null && currentSession?.idToken != null) {
                currentSession!!.idToken.jwtToken
            } else {
                throw SessionException()
            }
        }

    val tag = "[Cognito]"

    /**
     * This is true while a sign-up is running. Both SignUpHandler callbacks reset it to false.
     */
    var signingUpUser = false

    /**
     * Clearing the shared session first means the next idToken read has to authenticate again
     * instead of reusing the old token.
     */
    override fun signOut() {
        currentSession = null
        userPool.getCurrentUser().signOut()
        credentialProvider.clear()
    }

    /**
     * Sends the username as the "name" attribute when signing up.
     */
    private fun buildAttributes(): CognitoUserAttributes = CognitoUserAttributes().apply {
        addAttribute("name", credentialProvider.username)
    }

    /**
     * Returns null for a null session. Only the last five characters of the access token are
     * shown. Any exception thrown while building the text becomes an error string.
     */
    private fun describeSession(session: CognitoUserSession?): String? {
        return session?.let {
            runCatching {
                "token:**${it.accessToken?.jwtToken?.takeLast(5)}, isValid:${it.isValid()}, currentTime:${Date()}, issued:${
                    it.idToken?.issuedAt
                }, expiry:${it.idToken?.expiration}"
            }.getOrElse {
                "Error: Couldn't print session info , reason: ${
                    it.formatThrowable()
                }"
            }
        }
    }

    /**
     * Authenticates with the stored password. The challenge and MFA callbacks are empty, so those
     * flows never continue. A failure other than UserNotFoundException is only logged.
     */
    private fun signIn(user: CognitoUser) {
        Logger.forTag(tag).debug("Signing-in")
        user.getSession(object : AuthenticationHandler {
            override fun onSuccess(userSession: CognitoUserSession, newDevice: CognitoDevice?) {
                Logger.forTag(tag).debug("Sign-in success: could get a valid session., Session : ${describeSession(currentSession)}")
                currentSession = userSession
            }

            override fun getAuthenticationDetails(
                authenticationContinuation: AuthenticationContinuation,
                userId: String
            ) {
                authenticationContinuation.setAuthenticationDetails(
                    AuthenticationDetails(
                        userId,
                        credentialProvider.password,
                        null
                    )
                )
                authenticationContinuation.continueTask()
            }

            override fun authenticationChallenge(continuation: ChallengeContinuation) {
            }

            override fun getMFACode(continuation: MultiFactorAuthenticationContinuation) {
            }

            override fun onFailure(exception: Exception) {
                Logger.forTag(tag).error("Sign-in failure", exception)
                // The pool doesn't know the user: retry with lowercased credentials.
                if (exception is UserNotFoundException) {
                    reSignIn(
                        userPool.getUser(
                            credentialProvider.username
                                .lowercased()
                        )
                    )
                }
            }
        })
    }

    /**
     * The caller has already lowercased the username, and this method lowercases the password too.
     * If the user is still not found, it clears the signed-up flag and starts a fresh sign-up.
     * Other failures are only logged.
     */
    private fun reSignIn(user: CognitoUser) {
        Logger.forTag(tag).debug("Re-signing-in")
        user.getSession(object : AuthenticationHandler {
            override fun onSuccess(userSession: CognitoUserSession, newDevice: CognitoDevice?) {
                Logger.forTag(tag).debug("Sign-in success: could get a valid session.")
                currentSession = userSession
            }

            override fun getAuthenticationDetails(
                authenticationContinuation: AuthenticationContinuation,
                userId: String
            ) {
                authenticationContinuation.setAuthenticationDetails(
                    AuthenticationDetails(
                        userId,
                        credentialProvider.password.lowercased(),
                        null
                    )
                )
                authenticationContinuation.continueTask()
            }

            override fun authenticationChallenge(continuation: ChallengeContinuation) {
            }

            override fun getMFACode(continuation: MultiFactorAuthenticationContinuation) {
            }

            override fun onFailure(exception: Exception) {
                Logger.forTag(tag).error("Sign-in lowercase failure", exception)
                if (exception is UserNotFoundException) {
                    // With the flag cleared, a later idToken call without a valid session also
                    // takes the sign-up path.
                    securePreferences.clearDeviceSignedUp()
                    Logger.forTag(tag).error("Retry logging in failed. User not found", exception)
                    signUp()
                }
            }
        })
    }

    /**
     * Returns immediately while another sign-up is in progress. Success marks the device as signed
     * up and then signs in.
     */
    private fun signUp() {
        Logger.forTag(tag).debug("Is signing up, signingUpuser = $signingUpUser")
        if (signingUpUser) return
        signingUpUser = true
        userPool.signUp(
            credentialProvider.username,
            credentialProvider.password,
            buildAttributes(),
            null,
            object : SignUpHandler {
                override fun onSuccess(
                    user: CognitoUser,
                    signUpResult: SignUpResult
                ) {
                    securePreferences.setDeviceSignedUp()
                    // signIn runs while signingUpUser is still true. So if that sign-in falls
                    // through to signUp again, the nested call returns without doing anything.
                    signIn(user)
                    signingUpUser = false
                }

                override fun onFailure(exception: Exception) {
                    signingUpUser = false
                    // If the username is already taken, the device is treated as signed up and
                    // signs in with the original username.
                    if (exception is UsernameExistsException) {
                        securePreferences.setDeviceSignedUp()
                        Logger.forTag(tag).debug("Signup failed: user already exists.")
                        signIn(userPool.getUser(credentialProvider.username))
                    } else {
                        Logger.forTag(tag).error("Sign-up failed", exception)
                    }
                }
            })
    }

    companion object {
        /**
         * Lives in the companion object, so every CognitoAuthSource in the process shares it. Only
         * the sign-in success handlers write it, and signOut clears it.
         */
        private var currentSession: CognitoUserSession? = null
    }
}
