/*
 * Wraps a Station with a mutable favourite flag and an optional distance.
 */
package app.stationmap

import nl.obrorex.eurail.data.source.models.Station

data class StationModel(
    val station: Station,
    var isFavourite: Boolean = false,
    val distanceInMeters: Long? = null
) {
    val country: String
        get() = station.country

    val name: String
        get() = station.name
}
