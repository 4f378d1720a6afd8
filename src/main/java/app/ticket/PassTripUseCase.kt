/*
 * Refreshes the trip linked to a pass by reloading it from cache and handing it to updatePass.
 */
package app.ticket

import io.reactivex.Completable
import app.data.remote.DelegatingFavoriteRepository
import app.data.remote.DelegatingTicketRepository
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers

class PassTripUseCase(
    private val passRefRepository: DelegatingFavoriteRepository,
    private val tripRepository: DelegatingTicketRepository
) {

    /**
     * onErrorComplete swallows errors at every step, including a failed ref lookup, so callers
     * never see an error. Refs that carry the no-trip marker do nothing.
     */
    fun linkTripToPass(
        passId: String
    ): Completable =
        passRefRepository.findFavourite(AppSyncResponseFetchers.CACHE_ONLY, passId).flatMapCompletable { passRef ->
            // "--" marks a pass ref without a trip
            if (passRef.tripId != "--") {
                tripRepository.getTravelPass(AppSyncResponseFetchers.CACHE_ONLY, passRef.tripId)
                    .flatMapCompletable {
                        tripRepository.updatePass(it)
                    }
            } else {
                Completable.complete()
            }
        }.onErrorComplete()
}
