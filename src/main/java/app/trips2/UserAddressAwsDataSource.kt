/*
 * Keeps a signed-in user's saved addresses in step with the server through AppSync GraphQL
 * mutations and queries, then copies each successful change into the local normalized cache of the
 * address-list query, so later cache reads show it without a refetch. The add, edit and delete
 * calls read the user id from the Cognito provider and run the mutation on the IO dispatcher. They
 * throw when the response has no data, and only after a success do they call saveLocally or
 * deleteLocally. Those helpers read the cached list with a cache-only fetch, patch it in memory
 * and pass it to writeToCache. buildAddressInput and toCachedAddress convert between the app
 * model, the mutation input and the cached query item.
 */
package app.trips2

import address2.UserAddress
import address2.toAddress
import address2.toAddressList
import app.time.DateTimeParser as DateTimeTypeAdapter
import app.auth.CognitoAuthProvider
import app.graphql.AddMyAccountUserAddressesMutation
import app.graphql.DeleteMyAccountUserAddressesMutation
import app.graphql.EditMyAccountUserAddressesMutation
import app.graphql.GetMyAccountUserAddressesQuery
import app.network.graphql.toDeferred
import app.network.graphql.toDeferredWithTimeOut
import app.providers.DispatcherProvider
import app.ui2.Logger
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import com.mivovex.type.Address
import kotlinx.coroutines.withContext
import org.threeten.bp.OffsetDateTime

/**
 * Keeps no mutable fields of its own; the shared state is the query cache in the AppSync client's
 * store, which the local helpers read and overwrite.
 */
class UserAddressAwsDataSource(
    private val dispatcherProvider: DispatcherProvider,
    private val cognitoAuthenticator: CognitoAuthProvider,
    private val awsAppSyncClient: AWSAppSyncClient
) {

    /**
     * Maps the app model to the mutation input field by field; a null street name is sent as an
     * empty string rather than left unset.
     */
    private fun buildAddressInput(userAddress: UserAddress): Address {
        return Address.builder()
            .setAdditionalStreetInfo(
                userAddress.additionalStreetInfo
            )
            .setCity(userAddress.city)
            .setCountry(userAddress.country)
            .setDefaultBillingFlag(userAddress.isDefaultBilling)
            .setDefaultShippingFlag(userAddress.isDefaultShipping)
            .setStreetName(
                userAddress.streetName
                    ?: ""
            )
            .setState(userAddress.state)
            .setPostalCode(userAddress.postalCode)
            .setAdditionalStreetInfo(userAddress.additionalStreetInfo)
            .build()
    }

    /**
     * Builds a cached query item from a mutation input, so the cache can be updated without
     * waiting for a refetch; both timestamps are encoded to strings with the date-time adapter,
     * and arguments follow the generated constructor's order, starting with the GraphQL type name.
     */
    private fun toCachedAddress(
        addressInput: Address,
        addressId: String,
        editDateTime: OffsetDateTime,
        createDateTime: OffsetDateTime
    ): GetMyAccountUserAddressesQuery.Address{
        return GetMyAccountUserAddressesQuery.Address(
            "MyAccountUserAddress",
            addressInput.additionalStreetInfo,
            addressInput.city,
            addressInput.country,
            addressId,
            addressInput.defaultBillingFlag,
            addressInput.defaultShippingFlag,
            DateTimeTypeAdapter().encode(editDateTime),
            addressInput.postalCode,
            addressInput.state,
            addressInput.streetName,
            DateTimeTypeAdapter().encode(createDateTime)
        )
    }

    private suspend fun deleteLocally(userId: String, addressId: String) {
        //Map and rewrite data into cache as graphql optimistic response
        try {
            // Reads only what is already cached; with no cached data the list is null, the index
            // falls back to -1 and getOrNull(-1) yields null, so the warning branch runs.
            val response: MutableList<GetMyAccountUserAddressesQuery.Address>? = getUserAddressResponseData(AppSyncResponseFetchers.CACHE_ONLY)

            val removedIndex = response
                ?.indexOfFirst { it.id() == addressId } ?: -1

            val addressItem = response?.getOrNull(removedIndex)

            if (addressItem != null) {
                // Example: cached ids [a, b, c] and addressId b gives index 1, and the list
                // written back is [a, c].
                response?.removeAt(removedIndex)

                writeToCache(
                    response!!,
                    userId
                )
                Logger.debug("Found Address and deleted in cache")
            } else {
                Logger.warn("Address is not available in cache")
            }
        } catch (ex: com.apollographql.apollo.exception.ApolloException) {
            // Only ApolloException is swallowed here; any other exception propagates to
            // deleteUserAddress.
            Logger.warnWithThrowable(ex, "Failed to delete User query optimistically")
        }
    }

    private suspend fun getUserAddressResponseData(responseFetcher: com.apollographql.apollo.fetcher.ResponseFetcher): MutableList<GetMyAccountUserAddressesQuery.Address>? {
        // The query's user id comes from the Cognito username, not from any caller argument, and
        // falls back to an empty string. The fetcher passed in decides whether cache or network
        // answers.
        return withContext(dispatcherProvider.io) {
            val addressClient = awsAppSyncClient

            val call = addressClient
                .query(
                    app.graphql.GetMyAccountUserAddressesQuery.builder().setUserId(
                            cognitoAuthenticator.myAccountCognito.username ?: ""
                    ).build()
                )
                .responseFetcher(responseFetcher)
            // Missing data yields null; a list is returned as a mutable copy so callers can patch
            // it in place.
            val response = call.toDeferred() as com.apollographql.apollo.api.Response<*>
            (response.data() as GetMyAccountUserAddressesQuery.Data?)?.addresses()?.toMutableList()
        }
    }

    /**
     * Inserts or replaces the given address in the cached list, and first clears the default flags
     * on any other address that held them.
     */
    private suspend fun saveLocally(
        userId: String,
        addressId: String,
        addressInput: Address,
        modifiedTime: OffsetDateTime,
        createTime: OffsetDateTime
    ) {
        //Map and rewrite data into cache as graphql optimistic response
        try {
            val addressCacheItem =
                toCachedAddress(
                    addressInput,
                    addressId,
                    modifiedTime,
                    createTime
                )

            // With nothing cached this starts from an empty list, so the saved address becomes the
            // only cached entry.
            val addresses:
                    MutableList<GetMyAccountUserAddressesQuery.Address> =
                getUserAddressResponseData(AppSyncResponseFetchers.CACHE_ONLY)
                    ?: arrayListOf()

            if (addressInput.defaultBillingFlag == true) {

                // The address being saved is skipped so it is not demoted. Example: cached [a
                // (default billing), b] while saving b as default billing rewrites a with billing
                // off, its edit time set to modifiedTime and its createDate kept. Only the first
                // other match is cleared.
                val prevBillingIndex = addresses.indexOfFirst { it.id() != addressId && it.isDefaultBillingAddress() == true }
                val prevBillingAddress = addresses.getOrNull(prevBillingIndex)
                if (prevBillingAddress != null) {
                    val prevBilling = UserAddress(
                        prevBillingAddress
                    ).copy(isDefaultBilling = false)
                    // Goes UserAddress, then mutation input, then cached item, so a demoted entry
                    // is rebuilt with the same conversion as the new one.
                    addresses[prevBillingIndex] = toCachedAddress(
                        buildAddressInput(
                            prevBilling
                        ),
                        prevBilling.id,
                        editDateTime = modifiedTime,
                        createDateTime = prevBilling.createDate
                    )
                }
            }
            if (addressInput.defaultShippingFlag == true) {

                val prevShippingIdx = addresses.indexOfFirst { it.id() != addressId && it.isDefaultShippingAddress() == true }
                val prevShippingAddress = addresses.getOrNull(prevShippingIdx)
                if (prevShippingAddress != null) {
                    val prevShipping = UserAddress(
                        prevShippingAddress
                    ).copy(isDefaultShipping = false)
                    addresses[prevShippingIdx] = toCachedAddress(
                        buildAddressInput(
                            prevShipping
                        ),
                        prevShipping.id,
                        editDateTime = modifiedTime,
                        createDateTime = prevShipping.createDate
                    )
                }
            }

            // An existing entry is replaced at its own index to keep list order; otherwise the new
            // item is appended.
            val removedIndex = addresses
                .indexOfFirst { it.id() == addressId }
            val addressItemRemoved = addresses.getOrNull(removedIndex)

            if (addressItemRemoved != null) {
                addresses[removedIndex] = addressItemRemoved.let { addressCacheItem }
            } else {
                addresses.add(addressCacheItem)
            }

            writeToCache(addresses, userId)
        } catch (ex: com.apollographql.apollo.exception.ApolloException) {
            Logger.warnWithThrowable(ex, "Failed to edit/add User query optimistically")
        }
    }

    // Writes the address list into the cache of the user's address query
    private fun writeToCache(
        address: MutableList<GetMyAccountUserAddressesQuery.Address>,
        userId: String
    ) {
        // The query object is built from the userId argument, so the write targets the cache entry
        // for that user's variables.
        val cachedData = GetMyAccountUserAddressesQuery.Data(address)
        val request = GetMyAccountUserAddressesQuery(userId)
        // When the list is non-null it is first written as a fragment under CacheKey.NO_KEY with
        // the query's variables, and then as the query's own data.
        if (cachedData.addresses() != null) {
            awsAppSyncClient.store
                .write(
                    com.apollographql.apollo.api.GraphqlFragment { cachedData.marshaller() },
                    com.apollographql.apollo.cache.normalized.CacheKey.NO_KEY,
                    request!!.variables()
                )
                .execute()
        }
        awsAppSyncClient.store.write(request, cachedData).execute()
    }

    suspend fun addUserAddress(userAddress: UserAddress): UserAddress {
        // The user id is read before switching dispatcher; a missing username throws before any
        // network call.
        val myUserId: String = cognitoAuthenticator.myAccountCognito.username
            ?: throw  Exception("Failed to read userId")

        return withContext(dispatcherProvider.io) {
            try {
                val newAddressInput =
                    buildAddressInput(userAddress)

                // Captured before the mutation and used as both the create and the edit time of
                // the cached item.
                val currTime = OffsetDateTime.now()

                val call =
                    awsAppSyncClient.mutate(
                        AddMyAccountUserAddressesMutation(
                            newAddressInput,
                            myUserId
                        )
                    )

                val response = call.toDeferredWithTimeOut() as com.apollographql.apollo.api.Response<*>

                val result =
                    (response.data() as AddMyAccountUserAddressesMutation.Data?)
                        ?.createMyAccountUserAddress

                // Success is judged only by the returned object; the exception thrown here is also
                // caught below, logged and rethrown.
                if (result == null) {
                    throw  Exception("New address is not created")
                } else {

                    // saveLocally swallows cache ApolloExceptions, so a failed cache update does
                    // not fail an add the server accepted.
                    saveLocally(myUserId,
                        result.id, newAddressInput, currTime, currTime)
                    Logger.debug("New address added successfully, with ID = ${result.id}")
                    UserAddress(result)
                }
            } catch (ex: Exception) {
                Logger.errorWithCause(ex, "Failed to add user address")
                throw (ex)
            }
        }
    }

    /**
     * Has no try/catch, so the missing-user, timeout and failed-delete exceptions reach the caller
     * without being logged here.
     */
    suspend fun deleteUserAddress(userAddress: UserAddress): Boolean {
        val myUserId =
            cognitoAuthenticator.myAccountCognito.username
                ?: throw  Exception("Failed to read userId")

        return withContext(dispatcherProvider.io) {

            val call =
                awsAppSyncClient.mutate(
                    DeleteMyAccountUserAddressesMutation(
                        userAddress.id, myUserId
                    )
                )
            val response = call.toDeferredWithTimeOut() as com.apollographql.apollo.api.Response<*>

            // GraphQL errors are only logged at debug level; the outcome still depends on whether
            // data carries a result.
            if (response.errors().isNotEmpty()) {
                response.errors().forEach {
                    Logger.debug("Delete user error: ${it.message()} ${it.locations()}")
                }
            }

            val result =
                (response.data() as DeleteMyAccountUserAddressesMutation.DeleteMyAccountUserAddressesData?)?.deleteMyAccountUserAddress

            if (result == null) {
                throw  Exception("Delete address failed")
            } else {
                // The server reported success, so the address is removed from the cached list
                // before its result is returned.
                deleteLocally(myUserId, userAddress.id)
                Logger.debug("Address deleted successful $result, with ID = ${userAddress.id}")
                result
            }
        }
    }

    /**
     * Catches Throwable, cancellation included, logs it and rethrows, so callers see the original
     * failure.
     */
    suspend fun editUserAddress(userAddress: UserAddress): UserAddress {
        val myUserId = cognitoAuthenticator.myAccountCognito.username
            ?: throw  Exception("Read UserId failed")

        return withContext(dispatcherProvider.io) {
            try {
                val newAddressInput = buildAddressInput(userAddress)
                val currTime = OffsetDateTime.now()

                val call =
                    awsAppSyncClient.mutate(
                        EditMyAccountUserAddressesMutation(
                            userAddress.id,
                            newAddressInput,
                            myUserId
                        )
                    )

                val response =
                    call.toDeferredWithTimeOut() as com.apollographql.apollo.api.Response<*>

                if (response.errors().isNotEmpty()) {
                    response.errors().forEach {
                        Logger.debug("Edit Address error: ${it.message()}, ${it.locations()}")
                    }
                }
                val result =
                    (response.data() as EditMyAccountUserAddressesMutation.Data?)
                        ?.updateMyAccountUserAddress

                if (result == null) {
                    throw  Exception("Edit failed")
                } else {
                    // The address's own createDate is passed as create time, so the cached item
                    // keeps its original creation time and takes currTime as its edit time.
                    saveLocally(
                        myUserId, userAddress.id,
                        newAddressInput, currTime, userAddress.createDate
                    )
                    Logger.debug("Address is modified successfully, with ID = ${result.id}")
                    UserAddress(result)
                }
            } catch (exception: Throwable) {
                Logger.errorWithCause(exception, "Edit Address exception")
                throw exception
            }
        }
    }

    suspend fun getUserAddressList(fetchers: com.apollographql.apollo.fetcher.ResponseFetcher): List<UserAddress>? {
        try {
            val response = getUserAddressResponseData(fetchers)
            // Returns null when the query has no data. With a cache-only fetcher the list reflects
            // what saveLocally and deleteLocally last wrote.
            return if (response != null) response.toAddressList() else null
        } catch (ex: Exception) {
            Logger.errorWithCause(ex, "GetAddressList exception")
            throw ex
        }
    }
}
