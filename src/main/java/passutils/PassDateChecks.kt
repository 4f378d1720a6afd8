package passutils

import app.fixtures.resolveLatestSelection
import app.fixtures.resolveSelection
import nl.obrorex.eurail.data.source.models.ConfirmationRequirement
import nl.obrorex.eurail.data.source.models.DateCheck
import nl.obrorex.eurail.data.source.models.Pass
import nl.obrorex.eurail.data.source.models.SelectionResult
import nl.obrorex.eurail.data.source.models.ShiftStartChange
import org.threeten.bp.LocalDate

/**
 * Checks a travel day to activate on this pass: a rejected day fails with the reason, a day that
 * moves the pass start date needs the user's confirmation of the old and new start date.
 */
fun Pass.checkActivationDate(date: LocalDate): DateCheck? = resolveSelection(date).toDateCheck()

/**
 * Checks a travel day to deactivate on this pass, with the same outcomes as [checkActivationDate].
 */
fun Pass.checkDeactivationDate(date: LocalDate): DateCheck? = resolveLatestSelection(date).toDateCheck()

/**
 * Android has no mobile/paper flag on a pass; the DEU (TorteVia) pass is the one that is not a
 * rail-pass mobile pass.
 */
fun Pass.isMobilePass(): Boolean = !isTorteVia

private fun SelectionResult.toDateCheck(): DateCheck = when (this) {
    is SelectionResult.ReasonSelection -> DateCheck.Failure(reason)
    is SelectionResult.RangeSelection -> when (val change = shiftStartChange) {
        is ShiftStartChange.ShiftStart ->
            DateCheck.Success(ConfirmationRequirement.Required(change.oldStartDate, change.newStartDate))
        ShiftStartChange.NoShiftStart -> DateCheck.Success(ConfirmationRequirement.NotRequired)
    }
}
