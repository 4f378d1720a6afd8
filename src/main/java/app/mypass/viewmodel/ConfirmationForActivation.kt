/*
 * Holds a travel date with the start date before and after a change.
 */
package app.mypass.viewmodel

import org.threeten.bp.LocalDate

data class ConfirmationForActivation(
        val travelDate: LocalDate,
        val oldStartDate: LocalDate,
        val newStartDate: LocalDate
)
