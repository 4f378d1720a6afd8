/*
 * createTripItem returns a PassTripItem when hasMatchingValidity is true and a SimpleTripItem
 * otherwise, with no title and no days by default. The getters return passId and version.
 */
package app.trip.status

import app.pelsavio.TravelDay
import nl.obrorex.eurail.data.source.models.Pass
import nl.obrorex.eurail.data.source.models.hasMatchingValidity

fun TripItem.getPassTitle(): String {
    return pass.passId
}

fun TripItem.getPassDuration(): Int {
    return pass.version
}

fun Pass.createTripItem(tripId: String, title: String? = null, dayModels: List<TravelDay> = emptyList()): TripItem {
    return if (this.hasMatchingValidity()) {
        TripItem.PassTripItem(this, tripId, title, dayModels)
    } else {
        TripItem.SimpleTripItem(this, tripId, title, dayModels)
    }
}
