package app.trips

import ab.v_2
import app.data.remote.DelegatingItemRepository
import app.model.booking.Trip
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers

class GetTravelUseCase(private val travelRepository: DelegatingItemRepository) {

    /**
     * Reads one travel of the trip by tripId and travelId, from the cache only.
     */
    fun getTravel(tripId: String, travelId: String): v_2<Trip?> =
        travelRepository.getStation(AppSyncResponseFetchers.CACHE_ONLY, tripId, travelId).r()
}
