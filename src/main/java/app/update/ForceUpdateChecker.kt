/*
 * Reads a version number through the repository's station-detail call and maps it to a
 * Single<Boolean>. The result is true when the version exceeds 152.5, and false when it does not
 * or when any step fails.
 */
package app.update

import io.reactivex.Single
import app.data.remote.StationRepositoryDelegate
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import com.apollographql.apollo.fetcher.ResponseFetcher
import nl.obrorex.eurail.data.source.models.ForceUpdateModel

class ForceUpdateChecker(
    private val forceUpdateRepository: StationRepositoryDelegate
) {
    /**
     * Defaults to a cache-only fetcher, so callers must pass another fetcher to query beyond the
     * cache.
     */
    fun checkForceUpdate(
        responseFetcher: ResponseFetcher = AppSyncResponseFetchers.CACHE_ONLY
    ): Single<Boolean> =
        forceUpdateRepository
            .getStationDetail(responseFetcher)
            .map(::extractVersion)
            .map(::isVersionSupported)
            .onErrorReturn(::defaultFalseOnError)

    private companion object {
        fun extractVersion(data: ForceUpdateModel): Double =
            data.version

        // a remote version above 152.5 requires an update
        fun isVersionSupported(version: Double): Boolean =
            version > 152.5

        fun defaultFalseOnError(it: Throwable): Boolean =
            false
    }
}
