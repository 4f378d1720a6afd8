/*
 * Implements LoginSource by handing email and provider logins to the wrapped LoginSource and
 * returning its Completable unchanged. The email path receives a traveller id, not an address.
 */
package app.data.remote

import io.reactivex.Completable
import app.data.LoginSource
import app.model.booking.TripPassInfo

class TravellerPassRepository(private val awsDataSource: LoginSource) : LoginSource {
    override fun loginWithEmail(paperPassTravellerId: String): Completable {
        return awsDataSource.loginWithEmail(paperPassTravellerId)
    }

    override fun loginWithProvider(traveller: TripPassInfo): Completable {
        return awsDataSource.loginWithProvider(traveller)
    }
}
