package app.benefit.map

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import app.misc.DeviceUtils
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import eu.interrail.tortevia.R

/** Shared map helpers: the default view over Europe and the user's position with its accuracy. */
object MapUtils {

    /** Europe, from the Canary Islands to the North Cape and east to the Urals' foot. */
    val defaultBounds: LatLngBounds = LatLngBounds(LatLng(34.0, -25.0), LatLng(71.5, 45.0))

    fun getBounds(): LatLngBounds = defaultBounds

    /** The marker of the user's position, centred on it. */
    fun createLocationMarker(context: Context, position: LatLng): MarkerOptions = MarkerOptions()
        .position(position)
        .icon(DeviceUtils.bitmapDescriptorFromDrawable(context, R.drawable.map_marker_selected))
        .anchor(0.5f, 0.5f)

    fun markerOptions(context: Context, position: LatLng): MarkerOptions = createLocationMarker(context, position)

    /** A see-through blue circle whose radius is the location's accuracy in metres. */
    fun circleOptions(center: LatLng, accuracy: Float): CircleOptions = CircleOptions()
        .center(center)
        .radius(accuracy.toDouble())
        .strokeColor(Color.argb(255, 0, 153, 255))
        .fillColor(Color.argb(30, 0, 153, 255))
        .strokeWidth(2f)

    /**
     * The map position to centre on so that latLng shows (offsetY - centre.y) pixels above the
     * centre point, e.g. clear of a pager over the map's lower part. Without a map, latLng itself.
     */
    fun computeOffsetLatLng(googleMap: GoogleMap?, centre: Point, latLng: LatLng, offsetY: Int): LatLng {
        val projection = googleMap?.projection ?: return latLng
        val point = projection.toScreenLocation(latLng)
        point.offset(0, offsetY - centre.y)
        return projection.fromScreenLocation(point)
    }
}
