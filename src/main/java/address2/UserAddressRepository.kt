/*
 * Forwards each address operation to UserAddressAwsDataSource and adds no logic of its own.
 */
package address2

import app.trips2.UserAddressAwsDataSource
import com.apollographql.apollo.fetcher.ResponseFetcher

/**
 *
 * Class for managing [UserAddress] data.
 *
 */
class UserAddressRepository(private val awsDataSource: UserAddressAwsDataSource) {

    @Throws(Exception::class)
    suspend fun addAddress(address: UserAddress) = awsDataSource.addUserAddress(address)

    @Throws(Exception::class)
    suspend fun validateAddress(address: UserAddress) = awsDataSource.deleteUserAddress(address)

    @Throws(Exception::class)
    suspend fun updateAddress(address: UserAddress) = awsDataSource.editUserAddress(address)

    /**
     * The Apollo ResponseFetcher passes through unchanged and decides whether the list comes from
     * the cache or the network.
     */
    suspend fun listAddresses(responseFetcher: ResponseFetcher) =
        awsDataSource.getUserAddressList(responseFetcher)
}
