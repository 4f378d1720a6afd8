package app.mypass.viewmodel

/** Opens the trip with this id. */
data class TripNavigation(val tripId: String)
