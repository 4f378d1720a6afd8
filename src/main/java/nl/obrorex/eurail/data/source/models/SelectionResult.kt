package nl.obrorex.eurail.data.source.models

/**
 * The outcome of picking a travel date on a pass: the start-date change it leads to, or the
 * reason it is refused.
 */
sealed class SelectionResult {
    data class RangeSelection(val shiftStartChange: ShiftStartChange) : SelectionResult()
    data class ReasonSelection(val reason: Throwable) : SelectionResult()
}
