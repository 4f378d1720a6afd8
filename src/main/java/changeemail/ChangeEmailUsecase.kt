/*
 * Changes the signed-in user's email on the IO dispatcher, checking connectivity and the address
 * before calling the account use case. It turns failures into ChangeEmailException subtypes so
 * callers can tell a retryable error from an existing address or an unknown error.
 */
package changeemail

import app.account.MyAccountUserUseCase
import app.error.ApiException
import app.network.graphql.NetworkUtils
import app.providers.DispatcherProvider
import kotlinx.coroutines.withContext

class ChangeEmailUsecase(
    private val dispatcherProvider: DispatcherProvider,
    private val networkUtils: NetworkUtils,
    private val myAccountUserUseCase: MyAccountUserUseCase
) {
    suspend fun changeUserEmail(newEmail: String) {
        withContext(dispatcherProvider.io) {
            if (!networkUtils.isConnected()) {
                throw ChangeEmailException.RetryableEmailError(newEmail)
            } else if (!myAccountUserUseCase.checkEmailExists(newEmail)) {
                throw ChangeEmailException.EmailAlreadyExists
            }
            try {
                myAccountUserUseCase.changeEmail(newEmail)
            } catch (e: Exception) {
                if (e is ApiException) {
                    throw ChangeEmailException.RetryableEmailError(newEmail)
                } else if (!networkUtils.isConnected()) {
                    throw ChangeEmailException.RetryableEmailError(newEmail)
                } else {
                    throw ChangeEmailException.UnknownChangeError
                }
            }
        }
    }

    sealed class ChangeEmailException(message: String? = null) : RuntimeException(message) {
        /**
         * Keeps the attempted address so the caller can resend it unchanged.
         */
        class RetryableEmailError(val newEmail: String) : ChangeEmailException()
        object UnknownChangeError : ChangeEmailException()
        object EmailAlreadyExists : ChangeEmailException()
    }
}
