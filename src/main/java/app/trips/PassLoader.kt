/*
 * Loads the full pass for every stored pass reference, reading references from the cache only and
 * each pass cache-first. A failed reference read gives an empty list, and a pass whose lookup
 * fails is left out.
 */
package app.trips

import io.reactivex.Observable
import io.reactivex.Single
import app.cache.CachePolicy
import app.data.remote.DelegatingFavoriteRepository
import app.factory2.PassRepository
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import nl.obrorex.eurail.data.source.models.Pass

class PassLoader(
    private val passRepository: PassRepository,
    private val passRefRepository: DelegatingFavoriteRepository
) {
    
    fun loadAllPasses(): Single<List<Pass>> {
        return passRefRepository.getAllFavourites(AppSyncResponseFetchers.CACHE_ONLY)
            .onErrorReturnItem(emptyList())
            .toObservable()
            .flatMapIterable { it }
            .flatMap { passRef ->
                passRepository.getProductForLocale(passRef.passId, CachePolicy.CACHE_FIRST)
                    .toObservable()
                    .onErrorResumeNext(Observable.empty<Pass>())
            }
            .toList()
    }
}
