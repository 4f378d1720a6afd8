/*
 * Lists the tickets of the pass linked to a trip, falling back to an empty list.
 */
package app.trips

import io.reactivex.Single
import app.data.remote.DelegatingFavoriteRepository
import app.factory2.PassRepository
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import nl.obrorex.eurail.data.source.models.Ticket

class PassTravelsForTripUseCase(
    private val passRepository: PassRepository,
    private val passRefRepository: DelegatingFavoriteRepository
) {

    /**
     * A missing reference makes toSingle fail with NoSuchElementException; that and any other
     * error, including from getProductDetails, end in an empty list.
     */
    fun getPassTravelsForTrip(tripId: String): Single<List<Ticket>> =
        passRefRepository.getFavourite(AppSyncResponseFetchers.CACHE_ONLY, tripId)
            .toSingle()
            .flatMap { passRef -> passRepository.getProductDetails(passRef.passId) }
            .map { it.tickets }
            .onErrorReturnItem(emptyList())

}
