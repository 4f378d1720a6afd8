/*
 * Passes a trip to the repository's deleteStation, then runs the widget updater's completable only
 * if that step completes without error.
 */
package app.trips

import app.data.remote.DelegatingItemRepository
import app.model.booking.Trip
import io.reactivex.Completable

class TravelUpdateUseCase(
        private val travelRepository: DelegatingItemRepository,
        private val widgetUpdater: WidgetUpdater
) {

    fun updateTravel(travel: Trip): Completable {
        return travelRepository.deleteStation(travel)
                .andThen(widgetUpdater.completable())
    }

}
