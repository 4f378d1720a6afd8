/*
 * Submits a name change through the account use case and returns true on success. Every failure is
 * turned into a ChangeNameException that the caller can switch on.
 */
package app.changename

import app.account.MyAccountUserUseCase
import app.network.graphql.NetworkUtils
import com.apollographql.apollo.exception.ApolloException

class ChangeNameUsecase(
    private val networkUtils: NetworkUtils,
    private val myAccountUserUseCase: MyAccountUserUseCase,
) {
    sealed class ChangeNameException(message: String? = null) : RuntimeException(message) {
        // Carries the submitted names so the change can be retried
        class InvalidNameException(val firstName: String, val lastName: String?) : ChangeNameException()
        object UnexpectedErrorException : ChangeNameException()
    }

    suspend fun changeName(
        firstName: String,
        lastName: String?,
    ): Boolean {
        // When offline, the change is not attempted and the names go back inside
        // InvalidNameException, the same case as a network error.
        if (!networkUtils.isConnected()) {
            throw ChangeNameException.InvalidNameException(firstName, lastName)
        }

        return try {
            // A null last name is sent as an empty string.
            myAccountUserUseCase.changeName(firstName, lastName.orEmpty())
            true
        } catch (e: Exception) {
            // Only ApolloException failures keep the names. Every other exception becomes the single shared
            // UnexpectedErrorException object.
            if (e is ApolloException) {
                throw ChangeNameException.InvalidNameException(firstName, lastName)
            } else {
                throw ChangeNameException.UnexpectedErrorException
            }
        }
    }
}
