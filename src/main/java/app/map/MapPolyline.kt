package app.map

import com.google.android.gms.maps.model.LatLng
import nl.obrorex.eurail.ui.map.GeneralMapFragment

/**
 * PolylineItem implementation with additional metadata
 * for status handling and styling
 *
 */
open class MapPolyline(
    val coordinates: List<LatLng>,
    val isActive: Boolean,        // Whether this polyline is drawn as combined
    val isPast: Boolean,    // Whether this polyline is from a past journey
    val isHighlighted: Boolean,   // Whether this polyline is drawn solid
    val isToday: Boolean        // Whether this polyline is from today's journey
) : GeneralMapFragment.PolylineItem {

    override fun getPoints(): List<LatLng> {
        return coordinates
    }

    override fun getStatus(): GeneralMapFragment.JourneyStatus
    {
        // TODAY is checked first, so a polyline flagged both today and past is TODAY. With neither
        // flag set, it is PLANNED.
        return if(isToday) {
            GeneralMapFragment.JourneyStatus.TODAY
        } else if (isPast) {
            GeneralMapFragment.JourneyStatus.PAST
        } else {
            GeneralMapFragment.JourneyStatus.PLANNED
        }
    }


    /**
     * Combined is backed by isActive.
     */
    override fun isCombined(): Boolean {
        return isActive
    }

    /**
     * Solid is backed by isHighlighted.
     */
    override fun isSolid(): Boolean {
        return isHighlighted
    }
}
