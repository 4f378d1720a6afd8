/*
 * Immutable state for activating a ticket: the pass, an editable-date flag, an optional travel
 * date, two in/out flags and a travel day list that defaults to empty.
 */
package app.ticket.activate

import app.pelsavio.TravelDay
import nl.obrorex.eurail.data.source.models.Pass
import org.threeten.bp.LocalDate

data class ActivateTicketModel(
    val dateEditable : Boolean,
    val travelDate : LocalDate? = null,
    val inOutOption : Boolean = false,
    val inOutPreEnabled : Boolean = false,
    val pass : Pass,
    val travelDays : List<TravelDay> = listOf()
)
