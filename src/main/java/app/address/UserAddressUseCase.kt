package app.address

import address2.UserAddress
import address2.UserAddressRepository
import app.error.ApiException
import app.exception.AppException
import app.network.graphql.NetworkUtils
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers

/**
 * Use cases to deal with the addresses that are available for a user. Provides functions to:
 * - Get a list of all known addresses, optionally fetched from the backend.
 * - Add a single new address.
 * - Update an existing address.
 * - Delete an existing address.
 */
class UserAddressUseCase(
    private val userAddressRepository: UserAddressRepository,
    private val networkUtils: NetworkUtils
) {

    /**
     * Each subtype is a singleton with no message or cause, so callers can tell failures apart
     * only by subtype.
     */
    sealed class UserAddressException : Exception() {

        /**
         * Thrown when a remote operation is attempted, but the remote service cannot be reached.
         */
        object RemoteException : UserAddressException()

        /**
         * Thrown when a local disk or network function can only be used while online.
         */
        object OfflineException : UserAddressException()

        /**
         * Thrown when the backend service returns an error, or when an unknown error occurs.
         */
        object ServiceException : UserAddressException()
    }

    /**
     * Adds a new user address.
     */
    @Throws(
        UserAddressException.RemoteException::class,
        UserAddressException.ServiceException::class
    )
    suspend fun addAddress(userAddress: UserAddress): UserAddress {
        // The network check runs before the repository is called, so an offline device gets
        // RemoteException without attempting the request.
        if (networkUtils.isNetworkAvailable().not()) throw UserAddressException.RemoteException

        // The AppException clause must stay ahead of the Exception clause or it would never be
        // reached; every other failure becomes ServiceException.
        return try {
            userAddressRepository.addAddress(userAddress)
        } catch (exception: AppException) {
            throw UserAddressException.RemoteException

        } catch (exception: Exception) {
            throw UserAddressException.ServiceException
        }
    }

    /**
     * Deletes a user address.
     */
    @Throws(
        UserAddressException.RemoteException::class,
        UserAddressException.ServiceException::class
    )
    suspend fun deleteAddress(userAddress: UserAddress): Boolean {
        if (networkUtils.isNetworkAvailable().not()) throw UserAddressException.RemoteException

        return try {
            userAddressRepository.validateAddress(userAddress)
        } catch (exception: AppException) {
            throw UserAddressException.RemoteException

        } catch (exception: Exception) {
            throw UserAddressException.ServiceException
        }
    }

    /**
     * Updates a user address.
     */
    @Throws(
        UserAddressException.RemoteException::class,
        UserAddressException.ServiceException::class
    )
    suspend fun editAddress(userAddress: UserAddress): UserAddress {
        if (networkUtils.isNetworkAvailable().not()) throw UserAddressException.RemoteException

        return try {
            userAddressRepository.updateAddress(userAddress)
        } catch (exception: AppException) {
            throw UserAddressException.RemoteException

        } catch (exception: Exception) {
            throw UserAddressException.ServiceException
        }
    }

    /**
     * Gets the list of user addresses.
     * @param isRemote selects the response fetcher used for the request.
     */
    @Throws(
        UserAddressException.OfflineException::class,
        UserAddressException.ServiceException::class
    )
    /**
     * Unlike the write methods, no network check runs before the request. Connectivity is checked
     * only after a failure that is not an ApiException, to choose between OfflineException and
     * ServiceException.
     */
    suspend fun getAddressList(isRemote: Boolean): List<UserAddress>? {
        return try {
            userAddressRepository.listAddresses(
                if (isRemote) AppSyncResponseFetchers.NETWORK_FIRST
                else AppSyncResponseFetchers.CACHE_FIRST
            )
        } catch (exception: ApiException) {
            // Any ApiException is reported as OfflineException, whatever the current network
            // state.
            throw UserAddressException.OfflineException
        } catch (exception: Exception) {
            if (networkUtils.isNetworkAvailable().not()) throw UserAddressException.OfflineException
            throw UserAddressException.ServiceException
        }
    }
}
