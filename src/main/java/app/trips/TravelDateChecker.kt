package app.trips

import ab.v_2
import app.data.remote.DelegatingItemRepository
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import org.threeten.bp.LocalDate

class TravelDateChecker(private val travelRepository: DelegatingItemRepository) {

    /**
     * The lambda gives true when no travel of the trip starts on date, and true for an empty list.
     * Travels are read from cache only.
     */
    fun areAllTravelsOnDate(tripId: String, date: LocalDate): v_2<Boolean> {
        return travelRepository.findStations(AppSyncResponseFetchers.CACHE_ONLY, tripId)
            .r { it.none { trip -> trip.startDate == date } }
    }
}
