package nl.obrorex.eurail.data.source.models

import org.threeten.bp.LocalDate

/**
 * Either a move of the start date from an old date to a new one, or no move.
 */
sealed class ShiftStartChange {
    data class ShiftStart(val oldStartDate: LocalDate, val newStartDate: LocalDate) : ShiftStartChange()
    object NoShiftStart : ShiftStartChange()
}
