package app.map

import com.google.android.gms.maps.model.LatLng

/**
 * Information about a journey polyline, shown as a marker.
 *
 * @param startStation Name of the starting station
 * @param endStation Name of the ending station
 * @param departureDate Date of the journey
 * @param startEndTime Formatted time range
 * @param location LatLng position for the journey label marker
 * @param isHighlighted Whether this is the highlighted journey
 */
class PolylineInfo(
    val startStation: String,
    val endStation: String,
    val departureDate: String,
    val startEndTime: String,
    val location: LatLng,
    val isHighlighted: Boolean
) {
    /**
     * Example: startStation "Utrecht" and endStation "Lyon" give "Utrecht - Lyon".
     */
    val routeLabel: String
        get() = String.format("%s - %s", startStation, endStation)
}
