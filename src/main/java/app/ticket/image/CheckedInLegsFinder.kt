/*
 * Collects the legs of a ticket group on one date whose segment has a started first leg, ordered
 * by start time.
 */
package app.ticket.image

import app.model.booking.JourneyLeg
import app.model.booking.TicketGroup
import app.trip.rules.LegUtils
import org.threeten.bp.LocalDate

fun findCheckedInLegs(trip: TicketGroup, date: LocalDate): List<JourneyLeg> {
    // Only the first item with that date is used; no such item or null segments gives an empty
    // list.
    val reservation = trip.items.firstOrNull { it.date == date } ?: return emptyList()
    val segments = reservation.segments ?: return emptyList()

    val travelList = segments.filter { travel -> !travel.legs.isNullOrEmpty() }
    // A segment counts as checked in when its first leg has a start time; the filter above makes
    // the !! hold.
    val checkedInList = travelList.filter { it.legs!![0].schedule.startTime != null }

    // compareValues puts null start times before all others, so legs without a time come first.
    return LegUtils.flattenLegs(checkedInList)
        .sortedWith { leg1, leg2 ->
            compareValues(
                leg1.schedule.startTime?.toTotalMinutes(),
                leg2.schedule.startTime?.toTotalMinutes()
            )
        }
}
