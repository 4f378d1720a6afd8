/*
 * Holds the reservations to show, an optional scroll target date, and the in/out and notification
 * flags.
 */
package app.mytrip2

import app.model.booking.ReservationDetails
import org.threeten.bp.LocalDate

data class ShowTravelModel(
    val tickets: List<ReservationDetails>,
    val scrollNeeded: Boolean,
    val targetDate: LocalDate?,
    val inboundOutboundEnabled: Boolean,
    val isFromNotification: Boolean,
)
