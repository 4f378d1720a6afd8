/*
 * Holds a pass with its trip id, private title and travel days. The two subclasses carry the same
 * data and differ only in type, which createTripItem picks from the pass validity check.
 */
package app.trip.status

import app.pelsavio.TravelDay
import nl.obrorex.eurail.data.source.models.Pass

sealed class TripItem(
    val pass: Pass,
    val tripId: String,
    private val title: String?,
    val dayModels: List<TravelDay>
) {
    class PassTripItem(
        pass: Pass,
        tripId: String,
        title: String?,
        dayModels: List<TravelDay>
    ) : TripItem(pass, tripId, title, dayModels)

    class SimpleTripItem(
        pass: Pass,
        tripId: String,
        title: String?,
        dayModels: List<TravelDay>
    ) : TripItem(pass, tripId, title, dayModels)
}
