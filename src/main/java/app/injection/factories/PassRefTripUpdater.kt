/*
 * Sets the trip id on a stored pass reference: the favourite is read from the local cache only,
 * copied with the new trip id and written back through the same repository.
 */
package app.injection.factories

import app.data.remote.DelegatingFavoriteRepository
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import io.reactivex.Completable
import kotlinx.coroutines.rx2.await
import nl.obrorex.eurail.data.source.models.PassRef

class PassRefTripUpdater(private val passRefRepository: DelegatingFavoriteRepository) {

    private fun buildUpdate(tripId: String, passId: String): Completable {
        return passRefRepository.findFavourite(AppSyncResponseFetchers.CACHE_ONLY, passId)
                .map { it.withTripId(tripId) }
                .flatMap { it.savePassRef() }
                .ignoreElement()
    }

    private fun PassRef.withTripId(tripId: String): PassRef {
        return copy(tripId = tripId)
    }

    private fun PassRef.savePassRef() = passRefRepository.replaceFavourite(this)

    suspend fun updatePassRef(tripId: String, passId: String) {
        // Suspends until the chain finishes; a failure in the read or the write is thrown here.
        buildUpdate(tripId, passId).await()
    }
}
