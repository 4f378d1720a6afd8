/*
 * Reads, creates, updates and deletes the signed-in account's profile through AWS AppSync GraphQL
 * calls, using the Cognito username as the user id. Each network call is wrapped in withContext on
 * the IO dispatcher and awaited via toDeferred, so every public method is a suspend function.
 * Updates are read-modify-write: getUser fetches the current profile, a caller changes fields, and
 * updateUser sends the whole profile back with an optimistic response. Failures surface as
 * exceptions, and account deletion maps server error codes to MyAccountException cases.
 */
package app.trips2

import app.account2.MyAccountUser
import app.account2.UserFetcher
import app.adapter.DateTimeDecoder
import app.time.DateTimeParser as DateTimeTypeAdapter
import app.auth.CognitoAuthProvider
import app.graphql.CreateMyAccountUserMutation
import app.graphql.DeleteMyAccountUserMutation
import app.graphql.GetMyAccountUserEmailChangeAllowedQuery
import app.graphql.GetMyAccountUserQuery
import app.graphql.UpdateMyAccountUserMutation
import app.network.graphql.toDeferred
import app.pass.RailNetwork
import app.providers.DispatcherProvider
import app.ui2.Logger
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import com.mivovex.type.Profile
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.fetcher.ResponseFetcher
import kotlinx.coroutines.withContext
import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime

class MyAccountAwsDataSource(
    private val awsAppSyncClient: AWSAppSyncClient,
    private val cognitoWrapper: CognitoAuthProvider,
    private val dispatcherProvider: DispatcherProvider
) : UserFetcher {

    /**
     * Failure cases raised by deleteUserAccount; the argument-free cases are singleton objects, so
     * callers can match them with is or equality.
     */
    internal sealed class MyAccountException(override val message: String? = null) : RuntimeException(message) {
        object AccountDeletionFailedException : MyAccountException()
        object ActivePassesNotEmptyException : MyAccountException()
        object ActiveReservationsNotEmptyException : MyAccountException()
        class DataSourceException(message: String) : MyAccountException(message)
    }

    // Optimistic response used while the update mutation is in flight
    private fun MyAccountUser.createExpectedUser(): UpdateMyAccountUserMutation.UpdateMyAccountUserData =
        UpdateMyAccountUserMutation.UpdateMyAccountUserData(
            UpdateMyAccountUserMutation.UpdateMyAccountUser(
                "MyAccountUser",
                brand,
                createDateTime ?: DateTimeTypeAdapter().encode(OffsetDateTime.now()),
                currency,
                dateOfBirth?.toString(),
                email,
                firstName,
                id,
                language,
                lastName,
                lastOnline,
                modificationDateTime,
                phone
            )
        )

    /**
     * Builds the mutation input from the profile fields only; id and the timestamp fields are not
     * sent, so the server keeps its own values for them.
     */
    private fun buildUpdateInput(user: MyAccountUser): Profile =
        Profile.builder()
            .setFirstName(user.firstName)
            .setLastName(user.lastName)
            .setDateOfBirth(user.dateOfBirth?.toString())
            .setPhone(user.phone)
            .setLanguage(user.language)
            .setCurrency(user.currency)
            .setBrand(user.brand)
            .setEmail(user.email)
            .build()

    /**
     * Returns null both for a null input, since the !! throws inside runCatching and is caught,
     * and for any string the decoder rejects.
     */
    private fun parseDate(s: String?): LocalDate? {
        return runCatching { DateTimeDecoder().decode(s!!) }.getOrNull()
    }

    /**
     * Null when Cognito has no username, for example when no one is signed in; each caller handles
     * that case differently.
     */
    private fun getUserId(): String? {
        return cognitoWrapper.myAccountCognito.username
    }

    /**
     * Returns without doing anything when there is no user id, but throws when the server answers
     * without an updated user, so a missing result is treated as a failure.
     */
    private suspend fun updateUser(user: MyAccountUser) {
        val userId = getUserId() ?: return

        val updateMutation = UpdateMyAccountUserMutation(
            userId,
            buildUpdateInput(user)
        )

        // The second mutate argument is the optimistic data AppSync can hand out before the server
        // replies.
        val result = withContext(dispatcherProvider.io) {
            awsAppSyncClient.mutate(updateMutation, user.createExpectedUser())
                .toDeferred()
        }

        if (result.data()?.updateMyAccountUser == null) {
            throw RuntimeException()
        }
    }

    /**
     * Returns null when the server has no user for the id. Without a user id the query is still
     * sent, with an empty string as the id.
     */
    override suspend fun getUser(responseFetcher: ResponseFetcher): MyAccountUser? {
        val call = awsAppSyncClient.query(
            GetMyAccountUserQuery.builder()
                .userId(getUserId() ?: "")
                .build()
        ).responseFetcher(responseFetcher)

        // The call is built on the calling thread; only its execution moves to the IO dispatcher.
        return withContext(dispatcherProvider.io) {
            try {
                val result = call.toDeferred()
                result.data()?.myAccountUser.let {
                    if (it != null) {
                        // A missing first name becomes an empty string, and dateOfBirth is parsed
                        // to a LocalDate, with null when it is absent or malformed.
                        MyAccountUser(
                            brand = it.brand,
                            createDateTime = it.createDateTime,
                            currency = it.currency,
                            dateOfBirth = parseDate(it.dateOfBirth),
                            email = it.email,
                            firstName = it.firstName ?: "",
                            id = it.id,
                            language = it.language,
                            lastName = it.lastName,
                            lastOnline = it.lastOnline,
                            modificationDateTime = it.modificationDateTime,
                            phone = it.phone
                        )
                    } else {
                        null
                    }
                }
            } catch (e: Exception) {
                // Logs and rethrows, so callers still see the original exception.
                Logger.errorWithThrowable("Error getting user", e)
                throw e
            }
        }
    }

    /**
     * Creates the profile with fixed defaults, USD currency and English language, and the brand
     * taken from the rail network. Throws if the response holds no created user.
     */
    suspend fun createUser(firstName: String, railNetwork: RailNetwork): MyAccountUser {
        val createMyAccountUserMutation = CreateMyAccountUserMutation(
            Profile.builder()
                .setBrand(railNetwork.dataName)
                .setCurrency("USD")
                .setLanguage("en")
                .setFirstName(firstName)
                .build()
        )

        val result = withContext(dispatcherProvider.io) {
            awsAppSyncClient.mutate(createMyAccountUserMutation)
                .toDeferred()
        }

        val user = result.data()?.createMyAccountUser() ?: throw RuntimeException()

        return MyAccountUser(
            user.brand(),
            user.createDateTime(),
            user.currency(),
            parseDate(user.dateOfBirth()),
            user.email(),
            user.firstName() ?: "",
            user.id(),
            user.language(),
            user.lastName(),
            user.lastOnline(),
            user.modificationDateTime(),
            user.phone()
        )
    }

    /**
     * Returns the email of the deleted account. A missing user id or a successful response without
     * an email both raise DataSourceException.
     */
    suspend fun deleteUserAccount(): String {
        val id = getUserId() ?: throw MyAccountException.DataSourceException("Delete account, userId null")
        val mutation = DeleteMyAccountUserMutation(id)

        val response = withContext(dispatcherProvider.io) {
            awsAppSyncClient.mutate(mutation).toDeferred()
        }

        if (!response.hasErrors()) {
            return response.data()?.deleteMyAccountUser?.email
                ?: throw MyAccountException.DataSourceException("Delete account exception, email address in result is null")
        }

        val errorMessages = response.errors().map {
            it.message()
        }

        // The active-passes check runs first, so a response with both ACTIVE_PASSES_NOT_EMPTY and
        // ACTIVE_RESERVATIONS_NOT_EMPTY raises ActivePassesNotEmptyException.
        if (errorMessages.contains("ACTIVE_PASSES_NOT_EMPTY")) {
            throw MyAccountException.ActivePassesNotEmptyException
        }

        if (errorMessages.contains("ACTIVE_RESERVATIONS_NOT_EMPTY")) {
            throw MyAccountException.ActiveReservationsNotEmptyException
        }

        // Any other error is reported with the first error's message only.
        throw MyAccountException.DataSourceException("Delete account error: ${response.errors()[0].message()}")
    }

    /**
     * Throws a plain Exception when there is no user id or the answer is null, so false is
     * returned only when the server says so.
     */
    suspend fun isEmailChangeAllowed(email: String): Boolean {
        val input = GetMyAccountUserEmailChangeAllowedQuery(
            getUserId() ?: run {
                throw Exception()
            },
            email
        )

        val resultQuery: Response<GetMyAccountUserEmailChangeAllowedQuery.Data> = withContext(dispatcherProvider.io) {
            // NETWORK_ONLY skips the AppSync cache, so the answer always comes from a fresh server
            // check.
            awsAppSyncClient.query(input)
                .responseFetcher(AppSyncResponseFetchers.NETWORK_ONLY)
                .toDeferred()
        }

        return resultQuery.data()?.myAccountUserEmailChangeAllowed2 ?: run {
            throw Exception()
        }
    }

    /**
     * Reads the current profile and changes only the brand, then sends the full profile back. Does
     * nothing if no user is found.
     */
    suspend fun updateBrand(brand: String) {
        val user = getUser() ?: return
        user.brand = brand
        updateUser(user)
    }

    /**
     * Same read-modify-write as updateBrand. Other fields are resent as they were fetched, so a
     * change made between the read and the write can be overwritten.
     */
    suspend fun updateName(firstName: String, lastName: String) {
        val user = getUser() ?: return
        user.firstName = firstName
        user.lastName = lastName
        updateUser(user)
    }
}
