/*
 * First or second class for a Product, kept apart from TicketClass.
 */
package nl.obrorex.eurail.data.source.models

enum class TravelClass {
    FIRST_CLASS,
    SECOND_CLASS
}
