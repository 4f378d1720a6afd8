package app.trips

import ab.v_2
import app.data.remote.DelegatingFavoriteRepository
import app.factory2.PassRepository
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import nl.obrorex.eurail.data.source.models.Ticket

class PassTravelsForTripUseCase(
    private val passRepository: PassRepository,
    private val passRefRepository: DelegatingFavoriteRepository
) {

    /**
     * The pass reference is read from cache only. The tickets come from getProductDetails, which
     * takes no fetch policy.
     */
    fun getPassTravelsForTrip(tripId: String): v_2<List<Ticket>> =
        passRefRepository.getFavourite(AppSyncResponseFetchers.CACHE_ONLY, tripId)
            .r()
            .k { passRef -> passRepository.getProductDetails(passRef.passId) }
            .r { it.tickets }
            .w(emptyList())

}
