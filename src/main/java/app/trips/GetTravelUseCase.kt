/*
 * Reads one travel of a trip from the cache only, turning the repository's result into a Single
 * that carries the matching Trip.
 */
package app.trips

import io.reactivex.Single
import app.data.remote.DelegatingItemRepository
import app.model.booking.Trip
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers

class GetTravelUseCase(private val travelRepository: DelegatingItemRepository) {

    fun getTravel(tripId: String, travelId: String): Single<Trip> =
        travelRepository.getStation(AppSyncResponseFetchers.CACHE_ONLY, tripId, travelId).toSingle()
}
