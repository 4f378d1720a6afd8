/*
 * Changes the account password remotely and then stores the new password locally. Every failure is
 * reported as one ChangePasswordException subtype, which the fragment maps to a dialog or a retry.
 */
package app.changepassword

import app.account.MyAccountUserUseCase
import app.factory.CredentialStore
import app.network.graphql.NetworkUtils
import com.amazonaws.services.cognitoidentityprovider.model.NotAuthorizedException
import javax.inject.Inject

class ChangePasswordUsecase @Inject constructor(
    private val networkUtils: NetworkUtils,
    private val myAccountUserUseCase: MyAccountUserUseCase,
    private val secureCredentialSaverUsecase: CredentialStore
) {
    suspend fun changePassword(currentPassword: String, newPassword: String, newPasswordRepeat: String) {
        // Cheap checks come first, so a missing network or a mismatched repeat fails before any
        // remote call.
        if (!networkUtils.isConnected()) {
            throw ChangePasswordException.NetworkUnavailableException(currentPassword, newPassword, newPasswordRepeat)
        }
        if (newPassword != newPasswordRepeat) {
            throw ChangePasswordException.PasswordMismatchException
        }
        try {
            myAccountUserUseCase.changeUserPassword(currentPassword, newPassword)
            // Runs only after the remote change returns, so the stored password is never updated
            // when that change throws.
            secureCredentialSaverUsecase.updatePassword(newPassword)
        } catch (e: Exception) {
            // A Cognito NotAuthorizedException becomes WrongPasswordException. An Apollo failure
            // is treated as a network outage and keeps the inputs for retry.
            when (e) {
                is NotAuthorizedException -> throw ChangePasswordException.WrongPasswordException
                is com.apollographql.apollo.exception.ApolloException -> throw ChangePasswordException.NetworkUnavailableException(currentPassword, newPassword, newPasswordRepeat)
                else -> throw ChangePasswordException.UnknownChangePasswordException
            }
        }
    }

    sealed class ChangePasswordException(message: String? = null) :
        RuntimeException(message) {
        class NetworkUnavailableException(val currentPassword: String, val newPassword: String, val newPasswordRepeat: String) : ChangePasswordException()
        /**
         * Singletons without data, so callers match them by value rather than with is.
         */
        object WrongPasswordException : ChangePasswordException()
        object PasswordMismatchException : ChangePasswordException()
        object UnknownChangePasswordException : ChangePasswordException()
    }
}
