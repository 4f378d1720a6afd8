/*
 * Carries a trip id together with the date to show for that trip.
 */
package app.pass.ticket

import org.threeten.bp.LocalDate

data class ShowTripEvent(val tripId: String, val date: LocalDate)
