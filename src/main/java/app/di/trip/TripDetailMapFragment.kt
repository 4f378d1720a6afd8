/*
 * Draws a trip's route on a Google map held in a child GeneralMapFragment, and chooses marker info
 * windows from each node's flags. onViewCreated finds the child map and registers for readiness.
 * onMapReady stores the map and only then starts observing journeyMap and checkedInLegId, so route
 * data never arrives before a map exists. A non-null RouteData stores the nodes and polylines,
 * then setupMap draws markers and lines, installs the info-window adapter and arms a one-shot
 * camera fit. A null RouteData clears the map, and each consumed checkedInLegId event requests
 * location updates.
 */
package app.di.trip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import app.resources.BaseFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import app.ui2.OneTimeValue
import app.ui.binding.InfoWindowBinding
import app.ui.binding.TerminalInfoWindowBinding
import eu.interrail.tortevia.R
import javax.inject.Inject
import app.misc.DeviceUtils
import app.mytrip2.TripViewModelFactory
import nl.obrorex.eurail.ui.map.GeneralMapFragment
import app.map.RouteData
import app.map.RouteNode

class TripDetailMapFragment : BaseFragment(),
    GeneralMapFragment.MapReadyListener {

    @Inject lateinit var viewModelFactory: TripViewModelFactory

    //region LIFECYCLE

    private val viewModel by activityViewModels<TripDetailViewModel> { viewModelFactory }

    /**
     * Null until onMapReady runs; the safe calls on it do nothing before then.
     */
    private var googleMap: GoogleMap? = null
    /**
     * updateMapRoute asserts this is non-null, so setupMap must only run after applyMapData has
     * set it.
     */
    private var tripMapData: RouteData? = null
    override val screenName: String? = "TripDetailMapFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_map,container,false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
//endregion


    //region MAP

    private lateinit var mapFragment: GeneralMapFragment
    private var mapItems: List<RouteNode> = emptyList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the R.id.map fragment in the layout is not a GeneralMapFragment.
        mapFragment = childFragmentManager.findFragmentById(R.id.map) as GeneralMapFragment
        mapFragment.setMapReadyListener(this)
    }

    override fun onMapReady(map: GoogleMap) {
        this.googleMap = map;
        // Observers are registered only here, so every route update finds googleMap already set.
        observeMapState()
    }

    private fun applyMapData(data: RouteData) {
        mapItems = data.nodeList
        tripMapData = data
        setupMap()
    }

    private fun observeMapState() = viewModel.run {
        journeyMap.observe(viewLifecycleOwner) { onMapStateChanged(it) }
        checkedInLegId.observe(viewLifecycleOwner) { onRouteSelectedChanged(it) }
    }

    /**
     * On null, the pending fit-to-route listener is removed first, so a later camera idle cannot
     * zoom to a route that is gone, and then the map is cleared.
     */
    private fun onMapStateChanged(data: RouteData?) {
        data?.let {
            applyMapData(it)
        } ?: run {
            googleMap?.setOnCameraIdleListener(null)
            getSelectedLocation()
        }
    }

    private fun zoomToRoute() {

        // LatLngBounds.Builder.build throws when no point was included, so hasPoint guards it. For
        // example, polylines with 3 and 0 coordinates give bounds over those 3 points, with 24 dp
        // padding and a 600 ms animation.
        val builder = LatLngBounds.Builder()
        var hasPoint = false
        tripMapData?.polylineData?.forEach { line ->
            line.coordinates.forEach {
                builder.include(it)
                hasPoint = true
            }
        }
        if (!hasPoint) return

        googleMap?.animateCamera(
            CameraUpdateFactory.newLatLngBounds(
                builder.build(),
                DeviceUtils.dpToPx(24f).toInt()
            ), 600, null
        )
    }

    /**
     * Acts only when takeOnce yields a value; the leg id itself is not used, it only triggers a
     * location request.
     */
    private fun onRouteSelectedChanged(event: OneTimeValue<String>) {
        event
            .takeOnce()?.let {
            mapFragment.requestLocationUpdates()
        }
    }

    private fun getSelectedLocation() = mapFragment.clearMap()

    private fun setupMap() {
        // Reset on every setupMap call, replacing any earlier click listener.
        requireView().findViewById<View>(R.id.my_location).setOnClickListener {
            mapFragment.requestLocationUpdates()
        }
        // A fresh adapter is made on each route update, inflating both layouts again.
        googleMap?.setInfoWindowAdapter(
            MarkerInfoWindowAdapter(
                layoutInflater
            )
        )

        updateMapMarkers()
        updateMapRoute()

        // Runs once when the camera next settles, fitting the view to the whole route; later
        // camera movement is left to the user.
        googleMap?.setOnCameraIdleListener {
            googleMap?.setOnCameraIdleListener(null)
            zoomToRoute()
        }
    }

    private fun updateMapMarkers() {
        mapFragment.addNodeMarkers(mapItems)
    }

    private fun updateMapRoute() {
        // The non-null assertion relies on applyMapData having set tripMapData just before calling
        // setupMap.
        mapFragment.drawPolylinesFromData(tripMapData!!.polylineData)
    }
//endregion


     class MarkerInfoWindowAdapter(layoutInflater: LayoutInflater) : GoogleMap.InfoWindowAdapter {

        /**
         * Each binding is inflated once per adapter and reused for every marker; each call refills
         * the fields before returning the root.
         */
        private val infoBinding = InfoWindowBinding.inflate(layoutInflater)
        private val detailBinding = TerminalInfoWindowBinding.inflate(layoutInflater)

        /**
         * A tag that is not a RouteNode leaves whatever the previous marker wrote in the reused
         * layout.
         */
        private fun buildInfoWindow(marker: Marker, b: InfoWindowBinding): LinearLayout {

            (marker.tag as? RouteNode)?.run {
                b.stationNameView.setText(stationName)
                // With arrival "10:05" and departure "10:12", the text becomes "10:05 - 10:12";
                // the platform goes into transferDurationView.
                b.arrivalDepartureTime.text =
                    String.format("%s - %s", arrivalTime, departureTime)
                b.transferDurationView.setText(platform)
            }

            return b.root
        }

        private fun buildDetailInfoWindow(marker: Marker, b: TerminalInfoWindowBinding): LinearLayout {

            (marker.tag as? RouteNode)?.let { tag  ->
                b.stationName.setText(tag.stationName)
                            // Branch order matters. isArrival wins first, then departure or
                            // end-walk nodes show the departure time. Every other node, such as a
                            // start-walk transfer, shows the arrival time with the walk-transfer
                            // label made visible.
                            when {
                                tag.isArrival -> {
                                    b.arrivalDeparture.setText(R.string.details_map_arrival)
                                    b.time.text = tag.arrivalTime
                                    b.extraLabel.visibility = View.GONE
                                }
                                tag.isDeparture || tag.isEndWalkTransfer -> {
                                    b.arrivalDeparture.setText(R.string.details_map_departure)
                                    b.time.text = tag.departureTime
                                    b.extraLabel.visibility = View.GONE
                                }
                                else -> {
                                    b.arrivalDeparture.setText(R.string.details_map_arrival)
                                    b.time.text = tag.arrivalTime
                                    b.extraLabel.setText(R.string.details_map_walktransferchange_label)
                                    b.extraLabel.visibility = View.VISIBLE
                                }
                            }
            }

            return b.root
        }

        /**
         * Returns a full custom window only for RouteNodes that are neither via nodes nor arrival,
         * departure or walk-transfer nodes. A null return makes the Maps SDK call getInfoContents
         * instead.
         */
        override fun getInfoWindow(marker: Marker): View? =
            (marker.tag as? RouteNode)?.takeIf { !it.isVia }
                ?.takeIf { !(it.isArrivalOrDeparture || it.isStartWalkTransfer || it.isEndWalkTransfer) }
                ?.let { buildInfoWindow(marker, infoBinding) }

        /**
         * Via nodes and non-RouteNode tags return null here as well, which leaves the Maps SDK's
         * default info window.
         */
        override fun getInfoContents(marker: Marker): View? =
            (marker.tag as? RouteNode)?.takeIf { !it.isVia }?.let { tag ->
                if(tag.isArrivalOrDeparture || tag.isStartWalkTransfer || tag.isEndWalkTransfer) buildDetailInfoWindow(marker, detailBinding)
                else buildInfoWindow(marker, infoBinding)
            }
    }
}
