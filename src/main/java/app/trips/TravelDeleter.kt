/*
 * Saves the given trip through the item repository and, when updateWidget is true, then runs a
 * trip widget refresh.
 */
package app.trips

import io.reactivex.Completable
import app.data.remote.DelegatingItemRepository
import app.model.booking.Trip

class TravelDeleter(
    private val travelRepository: DelegatingItemRepository,
    private val getTravelUseCase: GetTravelUseCase,
    private val widgetUpdater: WidgetUpdater
) {
    fun deleteTravel(travel: Trip, updateWidget: Boolean): Completable {
        val journeyId = travel.bookingReference
        val legs = travel.legs
        // When requested, the widget-refresh completable is attached to the deletion result.
        return travelRepository.saveStation(travel)
            .andThen(if (updateWidget) widgetUpdater.completable() else Completable.complete())
    }
}
