/*
 * Runs ValidatePassRefUseCase on every cached pass ref.
 */
package app.ticket

import io.reactivex.Completable
import app.data.remote.DelegatingFavoriteRepository
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers

class ValidateAllPassesUseCase(
    private val passRefRepository: DelegatingFavoriteRepository,
    private val validatePassRefUseCase: ValidatePassRefUseCase
) {
    fun validateAllPasses(): Completable =
        passRefRepository.getAllFavourites(AppSyncResponseFetchers.CACHE_ONLY).toObservable().flatMapIterable { it }
            .flatMapCompletable {
                validatePassRefUseCase.validate(it)
            }.onErrorComplete()
}
