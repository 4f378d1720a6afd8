/*
 * Immutable pairing of a Trip with a JourneyLeg, compared and copied by value.
 */
package app.di.trip

import app.model.booking.JourneyLeg
import app.model.booking.Trip

data class TravellingInCoRModel(
    val travel: Trip,
    val leg: JourneyLeg
)
