/*
 * Resolves a trip's pass in two steps: its cached pass reference, then the pass itself from the
 * pass repository.
 */
package app.trips

import io.reactivex.Maybe
import app.data.remote.DelegatingFavoriteRepository
import app.factory2.PassRepository
import app.cache.CachePolicy
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import nl.obrorex.eurail.data.source.models.Pass

class PassForTripUseCase(
    private val passRepository: PassRepository,
    private val passRefRepository: DelegatingFavoriteRepository
) {

    fun getPassForTrip(tripId: String): Maybe<Pass> {
        // Skips the cache for the pass, though the reference is still read from cache only.
        return getPassForTripWithPolicy(tripId, CachePolicy.NO_CACHE)
    }

    /**
     * No reference for the trip gives an empty Maybe without touching the pass repository.
     */
    fun getPassForTripWithPolicy(tripId: String, dataFetcher: CachePolicy): Maybe<Pass> {
        return passRefRepository.getFavourite(AppSyncResponseFetchers.CACHE_ONLY, tripId)
            .flatMap { passRef ->
                passRepository
                    .getProductForLocale(passRef.passId, dataFetcher)
                    .toMaybe()
            }
    }
}
