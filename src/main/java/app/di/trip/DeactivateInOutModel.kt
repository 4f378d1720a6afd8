/*
 * Groups a Trip, a JourneyLeg and an InOutTrigger into one immutable value.
 */
package app.di.trip

import app.activation.InOutTrigger
import app.model.booking.JourneyLeg
import app.model.booking.Trip

data class DeactivateInOutModel(
    val travel: Trip,
    val leg: JourneyLeg,
    val deactivationCheck: InOutTrigger
)
