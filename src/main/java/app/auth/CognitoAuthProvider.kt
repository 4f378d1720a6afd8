/*
 * Decides on every access which of two Cognito-backed providers serves AuthProvider calls, based
 * on the session state stored in UserLoginPreference, and forwards username, idToken and signOut
 * to that provider. A companion object holds two strings that signInfo returns in masked form.
 */
package app.auth

import app.factory.UserLoginPreference
import app.ui2.Logger
import login.config.AppConfig

class CognitoAuthProvider(
    private val guestCognito: CognitoAuthSource,
    val myAccountCognito: MyAccountCognitoAuthenticator,
    private val userLoginPreference: UserLoginPreference,
    private val variantConfigs: AppConfig
) : AuthProvider {

    /**
     * This is recomputed on every read, so a state change applies from the next call. Any state
     * other than the two named ones falls back to the guest source and is reported through wtf.
     * When login is enabled, that fallback also saves GuestUser as the state.
     */
    private val delegate: AuthProvider
        get() {
            return when (userLoginPreference.getUserState()) {
                UserLoginPreference.SessionState.SignedInUser -> {
                    myAccountCognito
                }

                UserLoginPreference.SessionState.GuestUser -> {
                    guestCognito
                }

                else -> {
                    if (variantConfigs.isLoginEnabled) {
                        userLoginPreference.saveUserState(UserLoginPreference.SessionState.GuestUser, null)
                    }

                    Logger.forTag(
                        "[Cognito]"
                    ).wtf(IllegalStateException("AppSync called before user is ready"))
                    guestCognito
                }
            }
        }

    override val username: String
        get() = delegate.username

    override val idToken: String
        get() = delegate.idToken

    override fun signOut() = delegate.signOut()

    companion object {
        // For example, email "abcdefghij" with an empty signM gives "SignD:abc_def_gh". The SignM
        // part is added only when signM is non-empty.
        val signInfo: String
            get() = "SignD:${mask(email)}${if (signM.isNotEmpty()) ", SignM:${mask(signM)}" else ""}"

        private var email: String = ""

        fun setSignD(email: String?) {
            this.email = email ?: ""
        }



        private var signM: String = ""

        fun setSignM(signM: String?) {
            this.signM = signM ?: ""
        }

    }
}
