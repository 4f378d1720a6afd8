package app.items.di

import app.model.booking.PassDetails
import nl.obrorex.eurail.data.source.models.Pass

/**
 * pinned is a var so loadTrips can set it in place; pin changes use copy instead.
 */
data class TripModel(
    val tripId: String,
    val tripName: String,
    val hasCheckedInJourney: Boolean,
    val deletableState: Boolean,
    val pass: Pass?,
    val isLocked: Boolean = false,
    // Paper pass of the trip; only looked up when no pass is linked, so it is mutually exclusive with pass
    val paperPass: PassDetails? = null,
    var pinned: Boolean = false
)
