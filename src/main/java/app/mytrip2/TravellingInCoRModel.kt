/*
 * Wraps a single Trip so it can be passed around as a model value.
 */
package app.mytrip2

import app.model.booking.Trip

data class TravellingInCoRModel(
    val travel: Trip,
)
