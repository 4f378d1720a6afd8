/*
 * Implements UserFetcher by forwarding each call unchanged to the injected MyAccountAwsDataSource,
 * with no mapping, caching or error handling of its own. What a method does is the data-source
 * call it makes: for example, fetchCustomerId runs deleteUserAccount and updateUser runs
 * createUser.
 */
package app.account2

import app.pass.RailNetwork
import app.trips2.MyAccountAwsDataSource
import com.apollographql.apollo.fetcher.ResponseFetcher

class AwsUserFetcher(private val awsDataSource: MyAccountAwsDataSource) : UserFetcher {

	override suspend fun getUser(cachePolicy: ResponseFetcher): MyAccountUser? = awsDataSource.getUser(cachePolicy)

	suspend fun updateUser(id: String, railNetwork: RailNetwork): MyAccountUser? = awsDataSource.createUser(id, railNetwork)

	suspend fun fetchCustomerId() = awsDataSource.deleteUserAccount()

	suspend fun checkEmailAvailability(newEmail: String) = awsDataSource.isEmailChangeAllowed(newEmail)

	suspend fun fetchAccountStatus(brand: String) = awsDataSource.updateBrand(brand)

	suspend fun updateAccountStatus(firstName: String, lastName: String): Unit = awsDataSource.updateName(firstName, lastName)
}
