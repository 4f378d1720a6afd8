/*
 * Decides whether two journey legs, each placed on its own travel date, overlap in time, using
 * departure and arrival date-times built from each leg's schedule.
 */
package app.trip.rules

import app.model.booking.JourneyLeg
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

class LegOverlapChecker {

    companion object {
        fun overlaps(
            leg1: JourneyLeg,
            travelDate1: LocalDate,
            leg2: JourneyLeg,
            travelDate2: LocalDate
        ): Boolean {

            val leg1Start: LocalDateTime = leg1.schedule.departureDateTime(travelDate1)
            val leg1End: LocalDateTime = leg1.schedule.arrivalDateTime(travelDate1)
            val leg2Start: LocalDateTime = leg2.schedule.departureDateTime(travelDate2)
            val leg2End: LocalDateTime = leg2.schedule.arrivalDateTime(travelDate2)

            // Strict comparisons mean a leg arriving at 10:00 does not overlap one departing at
            // 10:00; equal departures always count as overlapping, whatever the arrivals.
            return when {
                // If leg1 starts first
                leg1Start.isBefore(leg2Start) -> leg1End.isAfter(leg2Start)
                // If leg2 starts first
                leg2Start.isBefore(leg1Start) -> leg2End.isAfter(leg1Start)
                // If legs start at same time
                else -> true
            }
        }
    }
}
