/*
 * Picks from a loaded trip the travels scheduled on one date.
 */
package app.trips

import app.model.booking.TicketGroup
import app.model.booking.Trip
import org.threeten.bp.LocalDate

class TravelsForDateUseCase(private val getFullTripUseCase: TripLoader) {

    /**
     * Only the first item with that date counts; no such item gives an empty list.
     */
    private fun travelsForDate(trip: TicketGroup, date: LocalDate): List<Trip> =
        trip.items.find { it.date == date }?.segments ?: emptyList()

    fun getTravelsForDate(tripId: String, date: LocalDate) =
        getFullTripUseCase.loadTrip(tripId)
            .map { travelsForDate(it, date) }
}
