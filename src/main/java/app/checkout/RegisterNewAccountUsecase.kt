/*
 * Signs up a new account on the IO dispatcher, first creating the remote user and then fetching or
 * creating the database user. Any failure is reduced to one of three RegisterException cases that
 * the screen can switch on.
 */
package app.checkout

import app.account.MyAccountUserUseCase
import app.error.ApiException
import app.network.graphql.NetworkUtils
import app.providers.DispatcherProvider
import com.amazonaws.services.cognitoidentityprovider.model.UsernameExistsException
import kotlinx.coroutines.withContext

class RegisterNewAccountUsecase(
    private val dispatcherProvider: DispatcherProvider,
    private val networkUtils: NetworkUtils,
    private val myAccountUserUseCase: MyAccountUserUseCase
) {

    sealed class RegisterException : RuntimeException() {
        object OtherError : RegisterException()
        class NetworkError(val registrationModel: RegistrationModel) : RegisterException()
        object UserAlreadyExists : RegisterException()
    }

    suspend fun execute(
        registrationModel: RegistrationModel
    ): Unit = withContext(dispatcherProvider.io) {

        // An invalid model fails before any remote call is made. A null field that passes isValid
        // makes a !! below throw, and the catch then maps that exception like any other failure.
        if (!registrationModel.isValid()) {
            throw RegisterException.OtherError
        }
        try {
            myAccountUserUseCase.signupUser(registrationModel.firstName!!, registrationModel.email!!, registrationModel.password!!)
            myAccountUserUseCase.getOrCreateUserInDatabase(registrationModel.brand!!, registrationModel.firstName!!)
        } catch (exception: Exception) {
            // The provider's username-taken error and a UserAlreadyExists thrown from the calls
            // above both become the same case.
            if (exception is UsernameExistsException || exception is RegisterException.UserAlreadyExists) {
                throw RegisterException.UserAlreadyExists
            } else {
                // An ApiException, or any failure while the device is offline, counts as a network
                // error. The model is carried along so a retry can resend it unchanged.
                if (exception is ApiException ||
                    !networkUtils.isConnected()
                ) {
                    throw RegisterException.NetworkError(registrationModel)
                }
                throw RegisterException.OtherError
            }
        }
    }
}
