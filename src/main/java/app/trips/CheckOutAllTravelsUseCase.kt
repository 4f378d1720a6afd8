/*
 * Marks every leg inactive on each trip found for a trip id and passes each changed trip to the
 * repository's deleteStation, completing once all of them have.
 */
package app.trips

import app.data.remote.DelegatingItemRepository
import app.model.booking.Trip
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import io.reactivex.Completable
import io.reactivex.Observable

class CheckOutAllTravelsUseCase(private val travelRepository: DelegatingItemRepository) {

    private fun checkOutTravel(travel: Trip): Observable<Trip> {
        // Mutates the given trip in place, so the instance sent to the repository carries the
        // inactive legs.
        travel.legs.forEach { leg ->
            leg.isActive = false
        }
        return travelRepository.deleteStation(travel)
                .andThen(Observable.just(travel))
    }

    fun checkOutAllTravels(tripId: String): Completable {
        return travelRepository.findStations(AppSyncResponseFetchers.CACHE_FIRST, tripId)
                .toObservable()
                .flatMapIterable { it }
                .flatMap { checkOutTravel(it) }
                .toList()
                .ignoreElement()
    }

}
