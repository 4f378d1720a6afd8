/*
 * Mutable list of benefit cards plus pass and finished flags, defaulting to empty and false.
 */
package app.mytrip2

import app.benefit.ui.BenefitCardItem

data class TripBenefitsModelState(
    var items: List<BenefitCardItem> = listOf(),
    var hasValidPass: Boolean = false,
    var isFinished: Boolean = false,
)
