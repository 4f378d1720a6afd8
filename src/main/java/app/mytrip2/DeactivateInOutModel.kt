/*
 * Carries a trip together with its InOutTrigger deactivation check value.
 */
package app.mytrip2

import app.activation.InOutTrigger
import app.model.booking.Trip

data class DeactivateInOutModel(
    val travel: Trip,
    val deactivationCheck: InOutTrigger,
)
