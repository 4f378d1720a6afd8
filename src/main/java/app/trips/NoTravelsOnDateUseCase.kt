/*
 * Answers whether a trip has nothing to travel on a given date, using cached travels only.
 */
package app.trips

import io.reactivex.Single
import app.data.remote.DelegatingItemRepository
import app.trip.rules.LegUtils
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import org.threeten.bp.LocalDate

class NoTravelsOnDateUseCase(private val travelRepository: DelegatingItemRepository) {

    /**
     * Keeps travels starting on date, flattens their legs and reports true for an empty result;
     * any error becomes false.
     */
    fun hasNoTravelsOnDate(tripId: String, date: LocalDate): Single<Boolean> =
        travelRepository
            .findStations(AppSyncResponseFetchers.CACHE_ONLY, tripId)
            .map { travels -> travels.filter { it.startDate == date } }
            .map(LegUtils::flattenLegs)
            .map { it.isEmpty() }
            .onErrorReturnItem(false)
}
