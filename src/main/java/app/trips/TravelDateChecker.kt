package app.trips

import io.reactivex.Single
import app.data.remote.DelegatingItemRepository
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import org.threeten.bp.LocalDate

class TravelDateChecker(private val travelRepository: DelegatingItemRepository) {

    /**
     * The lambda gives true when every travel of the trip starts on date, and true for an empty list.
     * Travels are read from cache only.
     */
    fun areAllTravelsOnDate(tripId: String, date: LocalDate): Single<Boolean> {
        return travelRepository.findStations(AppSyncResponseFetchers.CACHE_ONLY, tripId)
            .map { it.all { trip -> trip.startDate == date } }
    }
}
