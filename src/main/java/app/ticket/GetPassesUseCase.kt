/*
 * Resolves the cached pass refs into Pass objects. getDeuPass picks the first loaded pass whose
 * isTorteVia is true, or returns null when there is none.
 */
package app.ticket

import io.reactivex.Observable
import io.reactivex.Single
import app.data.remote.DelegatingFavoriteRepository
import app.factory2.PassRepository
import kotlinx.coroutines.rx2.await
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import nl.obrorex.eurail.data.source.models.Pass
import app.cache.CachePolicy

class GetPassesUseCase(
        private val passRepository: PassRepository,
        private val passRefRepository: DelegatingFavoriteRepository
) {

    /**
     * Each ref's pass is loaded with the given policy. A failed load is dropped instead of failing
     * the whole list, and flatMap may emit results in completion order rather than ref order.
     */
    fun execute(dataFetcher: CachePolicy = CachePolicy.CACHE_FIRST): Single<List<Pass>> =
        passRefRepository.getAllFavourites(AppSyncResponseFetchers.CACHE_ONLY)
            .toMaybe().defaultIfEmpty(listOf())
            .toObservable().flatMapIterable { it }
            .flatMap { passRef ->
                passRepository.getProductForLocale(passRef.passId, dataFetcher).toObservable()
                    .onErrorResumeNext(Observable.empty())
            }
            .toList()

    /**
     * Discover EU Pass
     */
    suspend fun getDeuPass(dataFetcher: CachePolicy = CachePolicy.CACHE_FIRST): Pass? =
        execute(dataFetcher).await().firstOrNull { it.isTorteVia }
}
