/*
 * Takes a trip's cached travels whose start date is not among the given dates. Those for which
 * LegUtils reports a pending leg have their legs marked inactive and are then deleted; the other
 * travels pass through untouched.
 */
package app.trips

import io.reactivex.Completable
import io.reactivex.Observable
import app.data.remote.DelegatingItemRepository
import app.trip.rules.LegUtils
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import org.threeten.bp.LocalDate

class TravelDateRemover(
    private val travelRepository: DelegatingItemRepository
) {
    fun deleteTravelsOn(tripId: String, dates: List<LocalDate>): Completable {
        return travelRepository.getStations(AppSyncResponseFetchers.CACHE_ONLY, tripId)
            .map { it.filterNot { t -> dates.contains(t.startDate) } }
            .toObservable()
            .flatMapIterable { t -> t }
            .flatMap { t ->
                if (LegUtils.hasPendingLeg(t).not()) {
                    Observable.just(t)
                } else {
                    t.legs.forEach { it.setActive(false) }
                    travelRepository.deleteStation(t).andThen(Observable.just(t))
                }
            }
            .toList()
            .ignoreElement()
            .onErrorComplete()
    }
}
