package nl.obrorex.eurail.data.source.models

import org.threeten.bp.LocalDate

/**
 * Whether changing a travel day on a pass needs the traveller's confirmation first, and if so the
 * pass start date it moves from and to.
 */
sealed class ConfirmationRequirement {
    object NotRequired : ConfirmationRequirement()
    data class Required(val oldStartDate: LocalDate, val newStartDate: LocalDate) : ConfirmationRequirement()
}
