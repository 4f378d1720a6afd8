package nl.obrorex.eurail.ui.map

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.benefit.map.MapUtils
import app.journey.ui.LocationTracker
import app.journey.ui.StationMarker
import app.map.DetailedPolyline
import app.map.MapPolyline
import app.map.PolylineInfo
import app.map.RouteNode
import app.resources.BaseFragment
import app.ui.ext.dpToPx
import app.ui.ext.dpToPxFloat
import app.ui.marker.getBitmapDescriptor
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import eu.interrail.tortevia.R
import javax.inject.Inject

class GeneralMapFragment : BaseFragment(), OnMapReadyCallback, LocationTracker.LocationListener {
    interface MapReadyListener {
        fun onMapReady(googleMap: GoogleMap)
    }

    interface PolylineItem {
        fun getPoints(): List<LatLng>
        fun getStatus(): JourneyStatus
        /**
         * By default an item is drawn dotted, has no info marker and is not combined.
         */
        fun isSolid(): Boolean = false
        fun getMarkerData(): PolylineInfo? = null
        fun isCombined(): Boolean = false

        // Resolved line and stroke colors
        class ColorPair(context: Context, @ColorRes lineColorRes: Int, @ColorRes strokeColorRes: Int) {
            /**
             * Both colors are resolved once, when the pair is built, against the given context.
             */
            val lineColor: Int = ContextCompat.getColor(context, lineColorRes)
            val strokeColor: Int = ContextCompat.getColor(context, strokeColorRes)
        }
    }

    enum class JourneyStatus {
        TODAY, PAST, PLANNED
    }

    @Inject
    lateinit var locationService: LocationTracker
    private var googleMap: GoogleMap? = null
    private var mapReadyListener: MapReadyListener? = null
    private var lastLatLng: LatLng? = null
    private var locationMarker: Marker? = null

    // Cache for colors to avoid repeated lookups
    private val currentColors by lazy {
        // Resolved on first use, which must happen while attached, since requireContext throws
        // otherwise.
        PolylineItem.ColorPair(requireContext(), R.color.current_journey_line_color, R.color.current_journey_stroke_color)
    }
    private val pastColors by lazy {
        PolylineItem.ColorPair(requireContext(), R.color.past_journey_line_color, R.color.past_journey_stroke_color)
    }
    private val plannedColors by lazy {
        PolylineItem.ColorPair(requireContext(), R.color.planned_journey_line_color, R.color.planned_journey_stroke_color)
    }

    // Cache marker icons
    private val myLocationIcon by lazy { createMarkerIcon(R.drawable.mylocation_map_marker) }
    private val transparentIcon by lazy { createMarkerIcon(R.drawable.map_marker_transparent) }
    private val todayIcon by lazy { createMarkerIcon(R.drawable.map_marker_today) }
    private val selectedIcon by lazy { createMarkerIcon(R.drawable.map_marker_selected) }
    private val defaultIcon by lazy { createMarkerIcon(R.drawable.map_marker) }

    private fun createMarkerIcon(resId: Int) = getBitmapDescriptor(requireContext(), resId)

    // Cache line patterns
    private val dotPattern by lazy { com.google.android.gms.maps.model.Dash(dpToPxFloat(12f)) }
    private val dashPattern by lazy { com.google.android.gms.maps.model.Gap(dpToPxFloat(6f)) }

    /**
     * Every marker position added so far plus the latest user location, all framed by zoomToFit.
     * clearMap leaves this list as it is.
     */
    private val markerPoints = mutableListOf<LatLng>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_general_map, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?)?.getMapAsync(this)
    }

    private fun toLatLng(location: Location): LatLng = LatLng(location.latitude, location.longitude)

    private fun addMarker(position: LatLng, icon: BitmapDescriptor, data: Any?) {
        // Without a ready map no marker is drawn, but the position is still recorded and counted
        // in later zooms.
        googleMap?.addMarker(
            MarkerOptions()
                .position(position)
                .anchor(0.5f, 0.5f)
                .icon(icon)
        )?.apply {
            tag = data
        }
        markerPoints.add(position)
    }

    private fun updateLocationMarker(location: Location) {
        val previousLocation = lastLatLng
        val latLng = toLatLng(location)
        lastLatLng = latLng
        // Drops the old user position so only the newest one stays among the framed points.
        previousLocation?.let { markerPoints.remove(it) }

        // The one location marker is moved rather than re-created. zIndex 4 keeps it above markers
        // left at the default zIndex of 0.
        locationMarker?.apply {
            position = latLng
        } ?: run {
            locationMarker = googleMap?.addMarker(
                MarkerOptions().position(latLng)
                    .anchor(0.5f, 0.5f)
                    .icon(myLocationIcon)
                    .zIndex(4f)
            )
        }
        markerPoints.add(latLng)
        zoomToFit(markerPoints)
    }

    fun animateCamera(latLng: LatLng, duration: Int = 600) =
        googleMap?.animateCamera(CameraUpdateFactory.newLatLng(latLng), duration, null)

    fun zoomToFit(includedLatLngList: List<LatLng>, animationDurationMillis: Int = 600, padding: Int = 48) {
        // LatLngBounds.Builder.build throws IllegalStateException when the list is empty.
        if (includedLatLngList.isEmpty()) return
        val builder = LatLngBounds.Builder()
        includedLatLngList.forEach { builder.include(it) }
        googleMap?.animateCamera(
            CameraUpdateFactory.newLatLngBounds(builder.build(), padding.dpToPx()),
            animationDurationMillis, null)
    }


    /**
     * Adds markers to the map for each RouteNode in the provided list.
     *
     * This method differentiates between primary, secondary, and default nodes,
     * assigning a different icon to each.
     *
     * The markers are also tagged with the RouteNode object.
     *
     * @param nodeList The list of RouteNodes to be represented as markers on the map.
     */
    fun addNodeMarkers(nodeList: List<RouteNode>) {
        nodeList.forEach { node ->
            // Determine the appropriate icon based on the node type
            val icon = when {
                // Secondary is checked first, so a node flagged both primary and secondary gets
                // the today icon.
                node.isSecondary -> todayIcon
                node.isPrimary -> selectedIcon
                else -> defaultIcon
            }

            addMarker(node.location, icon, node)
        }
        // Frames every recorded marker, not only this batch.
        zoomToFit(markerPoints)
    }


    /**
     * Draws polylines on the map based on the provided list of PolylineItem objects.
     *
     * Each PolylineItem represents a segment of the journey with specific points,
     * status, and optionally a marker with detailed information.
     *
     * @param polylineData A list of PolylineItem objects containing the data for each polyline.
     */
    fun drawPolylines(polylineData: List<PolylineItem>) {
        // Does nothing before the map is ready; the items are not kept for later.
        val map = googleMap

        map?.let {
            polylineData.forEach { polylineItem ->
                val colorSet = getColorsForStatus(
                    polylineItem.getStatus()
                )
                // Widths are in screen pixels. The 16 px stroke reaches 4 px past each side of the
                // 8 px line, which gives the line a border.
                val polylineOptions = PolylineOptions()
                    .color(colorSet.lineColor)
                    .width(8f)

                val polylineOptionsStroke = PolylineOptions()
                    .color(colorSet.strokeColor)
                    .width(16f)

                polylineOptions.addAll(polylineItem.getPoints())
                polylineOptionsStroke.addAll(polylineItem.getPoints())
                val strokePolyline = map.addPolyline(polylineOptionsStroke)
                map.addPolyline(polylineOptions)

                // Only the stroke is clickable, so a tap reports the stroke, whose tag holds the
                // info marker.
                strokePolyline.isClickable = true

                // Add marker if data is available; skip this item if the marker could not be added
                polylineItem.getMarkerData()?.let { markerInfo ->
                    val marker = it.addMarker(
                        MarkerOptions()
                            .position(markerInfo.location)
                            .anchor(0.5f, 0.5f)
                            .icon(transparentIcon)
                    ) ?: return@forEach
                    // The transparent marker is reached through the stroke's tag and carries the
                    // item's info.
                    marker.tag = markerInfo
                    strokePolyline.tag = marker
                }

                // Apply pattern based on journey type
                when {
                    // Patterns go on the stroke only. Combined wins over the solid flag, and an
                    // item skipped above gets no pattern.
                    polylineItem.isCombined() -> {
                        strokePolyline.pattern = listOf(dashPattern, dotPattern)
                    }
                    !polylineItem.isSolid() -> {
                        strokePolyline.pattern = listOf(com.google.android.gms.maps.model.Dot(), dashPattern)
                    }
                }
            }
        }
    }

    fun drawPolylinesFromData(polylineData: List<MapPolyline>) =
        drawPolylines(polylineData.map { DetailedPolyline(it, null) })

    private fun getColorsForStatus(status: JourneyStatus): PolylineItem.ColorPair {
        return when (status) {
            JourneyStatus.TODAY -> currentColors
            JourneyStatus.PAST -> pastColors
            JourneyStatus.PLANNED -> plannedColors
        }
    }

    /**
     * Adds markers to the map for each StationMarker in the provided list.
     *
     * This method adds a marker at the specified location for each station.
     * The markers are tagged with the StationMarker object.
     *
     * @param nodeList The list of StationMarkers to be represented as markers on the map.
     */
    fun addPlannedMarkers(nodeList: List<StationMarker>) {
        for (station in nodeList) {
            addMarker(station.getLocation(), defaultIcon, station)
        }
        zoomToFit(markerPoints)
    }

    fun zoomToDefaultBounds() = zoomToFit(listOf(MapUtils.defaultBounds.southwest, MapUtils.defaultBounds.northeast))

    fun setMapReadyListener(listener: MapReadyListener?) {
        // If the map is already ready, the listener fires at once; otherwise onMapReady calls it
        // later.
        mapReadyListener = listener
        googleMap?.apply {
            listener?.onMapReady(this)
        }
    }

    fun clearMap() = googleMap?.clear().also { locationMarker = null }

    /** Frames every marker added so far, or the default bounds while there is none. */
    fun loadMarkers() = if (markerPoints.isEmpty()) zoomToDefaultBounds() else zoomToFit(markerPoints)

    fun moveCameraTo(latLng: LatLng) = googleMap?.moveCamera(CameraUpdateFactory.newLatLng(latLng))

    /** Clears the map and its recorded marker positions, and shows the default bounds. */
    fun resetMap() {
        clearMap()
        markerPoints.clear()
        zoomToDefaultBounds()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // The map is stored before styling, so it stays usable even if styling throws; a throw
        // also means the listener is not told.
        this.googleMap = googleMap
        try {
            val style = MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.google_map_style)
            googleMap.setMapStyle(style)
            mapReadyListener?.onMapReady(googleMap)
        } catch (ignored: Throwable) { }
    }

    fun requestLocationUpdates() = locationService.requestLocation(requireActivity(), this)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Result of the location settings check: location is requested again only if the user
            // accepted.
            REQUEST_CODE_CHECK_SETTINGS -> if (resultCode == Activity.RESULT_OK) requestLocationUpdates()
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onResume() {
        super.onResume()
        // Restarts updates only when tracking was running; onPause always stops it.
        if (locationService.isStarted()) requestLocationUpdates()
    }

    override fun onPause() {
        super.onPause()
        locationService.stop()
    }

    override fun onLocationChanged(location: Location) = updateLocationMarker(location)

    override val screenName = "GeneralMapFragment"

    companion object {
        private const val REQUEST_CODE_CHECK_SETTINGS = 9487
    }
}
