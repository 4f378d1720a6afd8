/*
 * Two ticket kinds, DAY and TRIP, held in Ticket's private type.
 */
package nl.obrorex.eurail.data.source.models

enum class TicketType {
    DAY,
    TRIP
}
