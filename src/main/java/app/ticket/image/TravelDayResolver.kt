/*
 * Picks the ticket of a pass dated today, or the first or last ticket when today lies outside the
 * ticket date range.
 */
package app.ticket.image

import app.date.DateProvider
import nl.obrorex.eurail.data.source.models.Pass
import nl.obrorex.eurail.data.source.models.Ticket
import org.threeten.bp.LocalDate

class TravelDayResolver(private val dateProvider: DateProvider) {
    class TravelDayComparator : Comparator<Ticket> {
        override fun compare(o1: Ticket, o2: Ticket): Int {
            return compareValues(o1.date, o2.date)
        }
    }

    /**
     * The pass needs at least one ticket, since first() throws on an empty list.
     */
    fun resolveTravelDay(pass: Pass): Ticket? =
        pass.tickets.sortedWith(TravelDayComparator()).let { sortedTickets ->
            val firstTicket = sortedTickets.first()
            val lastTicket = sortedTickets.last()

            // Today, clamped to the range of the pass's ticket dates.
            val preferredDate =
                dateProvider.today().coerceIn(firstTicket.date, lastTicket.date) as LocalDate
            // If today lies inside the range but no ticket has that date, the result is null, e.g.
            // tickets on the 1st and 5th with today the 3rd gives null.
            sortedTickets.firstOrNull { ticket -> ticket.date == preferredDate }
        }
}
