/*
 * Carries one day of a pass for the day list: the trip, an optional ticket, the date and the
 * state. Both secondary constructors leave trip name, code, departure and arrival null.
 */
package app.pelsavio

import nl.obrorex.eurail.data.source.models.Pass
import nl.obrorex.eurail.data.source.models.Ticket
import org.threeten.bp.LocalDate

class TravelDay(
    val pass: Pass,
    val tripId: String,
    val ticket: Ticket?,
    val date: LocalDate,
    val state: TravelDayState,
    val tripName: String?,
    val tripCode: String?,
    private val departure: String?,
    private val arrival: String?,
    val isTomorrow: Boolean,
) {
    var isSelected = false

    // Constructor for a day with a ticket
    constructor(
        pass: Pass,
        tripId: String,
        ticket: Ticket,
        date: LocalDate,
        state: TravelDayState,
        tomorrow: Boolean
    ) : this(pass, tripId, ticket, date, state, null, null, null, null, tomorrow)

    // Constructor for a day without a ticket
    constructor(
        pass: Pass,
        tripId: String,
        date: LocalDate,
        state: TravelDayState
    ) : this(pass, tripId, null, date, state, null, null, null, null, false)

    /**
     * True only when a ticket is attached and it has an inboundOutboundId, so a day built by the
     * no-ticket constructor always returns false.
     */
    fun hasTicketNumber(): Boolean {
        return ticket != null && ticket.inboundOutboundId != null
    }
}
