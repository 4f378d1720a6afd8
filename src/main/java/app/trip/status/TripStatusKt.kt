/*
 * Classifies a PassTripItem by comparing today with its pass dates and checking hasCompletedItem.
 */
package app.trip.status

import app.fixtures.hasCompletedItem
import org.threeten.bp.LocalDate

fun TripItem.PassTripItem.resolveStatus(): TripStatus {
    val today = LocalDate.now()

    // startDate and endDate must be non-null, or the !! throws.
    val isFuture = pass.startDate!! > today
    val isPast = today > pass.endDate!! || today > pass.expirationDate
    val hasReservation = this.hasCompletedItem()

    return when {
        // Past is checked before future. If neither holds, the status is TODAY. For example, a
        // pass that started five days ago and ends in ten gives TODAY_COMPLETE or
        // TODAY_INCOMPLETE.
        isPast && hasReservation -> TripStatus.PAST_COMPLETE
        isPast && !hasReservation -> TripStatus.PAST_INCOMPLETE
        isFuture && hasReservation -> TripStatus.FUTURE_COMPLETE
        isFuture && !hasReservation -> TripStatus.FUTURE_INCOMPLETE
        !isFuture && hasReservation -> TripStatus.TODAY_COMPLETE
        !isFuture && !hasReservation -> TripStatus.TODAY_INCOMPLETE

        // Theoretically impossible - just for compiler
        else -> TripStatus.PAST_COMPLETE
    }
}
