/*
 * Works out whether the user counts as a DEU fix traveller and caches the answer in
 * UserLoginPreference. update must run in a coroutine because it awaits a network-only fetch of
 * favourite pass references, and reset clears the cached value to null.
 */
package app.di.service

import app.config.RailRegion
import app.factory.UserLoginPreference
import app.trips2.PassRefRepository
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import kotlinx.coroutines.rx2.await
import login.config.AppConfig

class SessionService constructor(
    private val passRefAwsDataSource: PassRefRepository,
    private val userLoginPreference: UserLoginPreference,
    private val variantConfigs: AppConfig
) {

    private suspend fun getFixTraveller(): Boolean {
        // Outside the DEU market no request is made and the result is always false.
        if (variantConfigs.market != RailRegion.DEU) return false
        val requestPassRefs = passRefAwsDataSource.getFavourites(AppSyncResponseFetchers.NETWORK_ONLY)
        val references = requestPassRefs.await()
        // Only a traveller without any DEU pass reference is a fix traveller
        references.forEach {
            if (it.isDeu) {
                return false
            }
        }
        // Also reached when the list is empty, so a user with no references counts as a fix
        // traveller.
        return true
    }

    suspend fun update() {
        // If the fetch fails, the exception propagates before the preference is written, so the
        // earlier cached value stays.
        val isFixTraveller = getFixTraveller()
        userLoginPreference.setCachedSignedIn(isFixTraveller)
    }

    fun reset() {
        userLoginPreference.setCachedSignedIn(null)
    }
}
