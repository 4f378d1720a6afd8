/*
 * Counts transfers as non-special legs minus one, floored at zero.
 */
package app.trip.rules

import app.model.booking.Trip

fun Trip.countTransfers(): Int {
    if (this.legs == null) return 0
    return this.legs
        .count { it.schedule.hasSpecialType().not() }
        .let { if (it > 0) it - 1 else it }
}
