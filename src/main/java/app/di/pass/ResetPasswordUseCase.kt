/*
 * Sends a forgot-password request for the email in a ResetPasswordModel on the IO dispatcher. Any
 * failure other than cancellation reaches callers as a ResetPasswordError subtype, so they only
 * need to catch that sealed type.
 */
package app.di.pass

import app.account.MyAccountUserUseCase
import app.error.ApiException
import app.network.graphql.NetworkUtils
import app.providers.DispatcherProvider
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

class ResetPasswordUseCase(
    private val dispatcherProvider: DispatcherProvider,
    private val networkUtils: NetworkUtils,
    private val myAccountUserUseCase: MyAccountUserUseCase
) {


    /**
     * Both subtypes pass no message, so message is always null for them.
     */
    sealed class ResetPasswordError(message: String? = null) : Exception(message) {
        class InvalidModelError(val resetPasswordModel: ResetPasswordModel) : ResetPasswordError()
        object ServerError : ResetPasswordError()
    }

    suspend fun execute(resetPasswordModel: ResetPasswordModel) {
        withContext(dispatcherProvider.io) {
            try {
                // requireNotNull throws inside the try, so a null email is caught too. It ends as
                // ServerError while connected and as InvalidModelError while offline.
                myAccountUserUseCase.forgotPassword(requireNotNull(resetPasswordModel.email))
            } catch (e: Exception) {
                // API rejections and lost connectivity both become InvalidModelError carrying the
                // model. Cancellation is rethrown as is. Any other failure becomes ServerError.
                when {
                    e is CancellationException -> throw e
                    e is ApiException -> throw ResetPasswordError.InvalidModelError(resetPasswordModel)
                    // Connectivity is checked only after the call fails, so the state at catch
                    // time decides the subtype.
                    !networkUtils.isConnected() -> throw ResetPasswordError.InvalidModelError(resetPasswordModel)
                    else -> throw ResetPasswordError.ServerError
                }
            }
        }
    }

}
