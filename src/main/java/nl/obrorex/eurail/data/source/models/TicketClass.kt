/*
 * Two seating classes a ticket can carry: first and second.
 */
package nl.obrorex.eurail.data.source.models

enum class TicketClass {
    FIRST_CLASS,
    SECOND_CLASS
}
