/*
 * Adds ticket counting and date lookups to Pass, plus name and travel-class formatting for
 * display. A ticket counts as assigned when it has a date, and as taking a seat when it has an
 * inboundOutboundId; the counting functions build on these two tests. Date lookups compare each
 * ticket's date with isEqual, and findTicketOn backs both getTicketValueOn and hasTicketOn.
 */
package nl.obrorex.eurail.data.source.models

import android.content.res.Resources
import app.dates.isInRange
import eu.interrail.tortevia.R
import nl.obrorex.eurail.EurailApplication
import org.threeten.bp.LocalDate
import app.pass.PeriodUnit
import app.pass.ValidityAmount
import app.pass.ValidityPeriod
import app.pass.ValidityUnit

//
// Logic
//

fun Ticket.isAssigned(): Boolean {
    // a ticket is assigned if its date is not null
    return date != null
}

fun Pass.getTicketCount() = tickets.size

fun Pass.countAssignedTickets() = tickets.count { it.isAssigned() }

fun Pass.countUnassignedTickets() = getTicketCount() - countAssignedTickets()

/**
 * Example: with maxInboundOutbounds 2 and one ticket holding an inboundOutboundId, 1 seat remains.
 */
fun Pass.countRemainingSeats() = maxInboundOutbounds - tickets.count { ticket -> ticket.inboundOutboundId != null }

fun Pass.hasAssignedTickets() = countAssignedTickets() > 0

fun Pass.isGlobal() = product.type == ProductType.GLOBAL

fun Pass.hasMatchingValidity() = isMatchingValidity(product.validityPeriod, product.validityAmount)

fun isMatchingValidity(validityPeriod: ValidityPeriod, validityAmount: ValidityAmount): Boolean {
    return when {
        // True only when the amounts are equal and both units are days or both are months; 15 day
        // with 15 day matches, while 1 month with 30 day does not.
        validityPeriod.amount == validityAmount.amount -> validityPeriod.unit == PeriodUnit.day && validityAmount.unit == ValidityUnit.day
                || validityPeriod.unit == PeriodUnit.month && validityAmount.unit == ValidityUnit.month
        else -> false
    }
}

fun Pass.hasActiveTicketOn(date: LocalDate): Boolean {
    return tickets.any { it.date != null && date.isEqual(it.date!!) }
}

fun Pass.hasTicketOn(date: LocalDate): Boolean {
    // A ticket dated on that day but without an inboundOutboundId gives false here, while
    // hasActiveTicketOn gives true for it.
    return getTicketValueOn(date) != null
}

fun Pass.getTicketValueOn(date: LocalDate): Int? {
    return findTicketOn(date)?.inboundOutboundId
}

fun Pass.hasMaxInboundOutbounds() = maxInboundOutbounds > 0

/**
 * True when the number of dated tickets that have an inboundOutboundId on that day equals
 * maxInboundOutbounds exactly.
 */
fun Pass.allTicketsActiveOn(date: LocalDate) = tickets.filter { it.date != null }.filter { it.inboundOutboundId != null }.count { it.date!!.isEqual(date) } == maxInboundOutbounds

//
// String processing
//

fun TravelClass.getTravellingClassName(resources : Resources? = null) : String {
    // Falls back to the application's resources when none are passed.
    val res = resources ?: EurailApplication.getAppResources()

    return when(this) {
        TravelClass.FIRST_CLASS ->  res.getString(R.string.mypass_card_travellingclass_first)
        TravelClass.SECOND_CLASS ->  res.getString(R.string.mypass_card_travellingclass_second)
    }
}

fun Traveller.formatFullName() = "$firstName $lastName"

/**
 * Reads the first character of firstName, so an empty first name throws.
 */
fun Traveller.formatShortName() = "${firstName[0]}. $lastName"

fun Pass.findTicketOn(date: LocalDate): Ticket? {
    return tickets.firstOrNull { ticket -> ticket.date != null && date.isEqual(ticket.date!!) }
}
