/*
 * Identifies one travel within a trip and whether check-in is enabled.
 */
package app.mytrip2

data class ShowTravelDetails(
    val tripId: String,
    val travelId: String,
    val checkInEnabled: Boolean,
)
