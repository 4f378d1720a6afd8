/*
 * Pairs a ticket with the start date before and after a change.
 */
package app.mypass.viewmodel

import nl.obrorex.eurail.data.source.models.Ticket
import org.threeten.bp.LocalDate

data class ConfirmationForDeactivation(
        val ticket: Ticket,
        val oldStartDate: LocalDate,
        val newStartDate: LocalDate
)
