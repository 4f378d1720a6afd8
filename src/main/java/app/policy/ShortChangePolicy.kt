package app.policy

import app.travel.TimeOfDay

/**
 * Decides when a change between two legs is short enough to be flagged in the journey details
 * (JourneyDetailsAdapter shows the short-change line of the transfer row for it).
 */
class ShortChangePolicy(private val shortestComfortableMinutes: Int = 10) {

    /** A change of fewer minutes than the comfortable minimum is short. */
    fun isShortChange(duration: TimeOfDay): Boolean = duration.toTotalMinutes() < shortestComfortableMinutes
}
