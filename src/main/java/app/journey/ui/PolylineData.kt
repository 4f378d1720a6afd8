/*
 * Adapts a coordinate list to the map's polyline item, reporting status PLANNED when built with
 * planned true and PAST otherwise.
 */
package app.journey.ui

import com.google.android.gms.maps.model.LatLng
import nl.obrorex.eurail.ui.map.GeneralMapFragment

class PolylineData(private val polylineCoordinates: List<LatLng>, private val planned: Boolean) : GeneralMapFragment.PolylineItem {

    override fun getPoints(): List<LatLng> {
        return polylineCoordinates
    }

    override fun getStatus(): GeneralMapFragment.JourneyStatus {
        return if (planned) GeneralMapFragment.JourneyStatus.PLANNED else GeneralMapFragment.JourneyStatus.PAST
    }
}
