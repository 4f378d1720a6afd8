package app.trips

import app.model.booking.Reservation
import app.model.booking.ReservationDetails
import app.model.booking.TicketGroup
import io.reactivex.Single
import io.reactivex.Single.zip
import io.reactivex.functions.BiFunction
import nl.obrorex.eurail.data.source.models.Ticket
import nl.obrorex.eurail.data.source.models.isAssigned

/**
 * Use Case for getting details about a Trip including the details for legs that have no ticket yet.
 *
 */
class TripTicketsUseCase(private val getFullTripUseCase: TripLoader,
                         private val getTicketsUseCase: PassTravelsForTripUseCase) {

    private fun buildTripTickets(trip: TicketGroup, tickets: List<Ticket>): List<ReservationDetails> {
        val detailsList = ArrayList<ReservationDetails>()
        for (booking in trip.items) {
            // Takes the first ticket on the booking's date, or null if there is none, so bookings
            // without a ticket still get an entry.
            val ticket = tickets.find { it.date == booking.dateTime.toLocalDate() }
            detailsList.add(ReservationDetails(booking, ticket))
        }
        // Add the assigned Tickets whose date is not already found in the detailsList
        for (ticket in tickets.filter { it.isAssigned() }) {
            // A placeholder Reservation is added only for an assigned ticket whose date has no
            // entry yet. The list grows inside the loop, so two assigned tickets on one date
            // produce one entry.
            if (detailsList.none { it.booking.date == ticket.date }) {
                detailsList.add(ReservationDetails(Reservation(ticket.date, trip.id), ticket))
            }
        }

        return detailsList
    }

    /**
     * @param tripId A String identifying the Trip.
     * @return A Single emitting the list of details data objects.
     */
    fun getTripWithTickets(tripId: String): Single<List<ReservationDetails>> {
        // zip emits only after both sources succeed. An error from either one fails the whole
        // Single.
        return zip(getFullTripUseCase.loadTrip(tripId), getTicketsUseCase.getPassTravelsForTrip(tripId),
                BiFunction { trip: TicketGroup, tickets: List<Ticket> -> buildTripTickets(trip, tickets) })
    }
}
