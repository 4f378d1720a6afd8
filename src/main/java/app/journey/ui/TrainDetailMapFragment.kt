/*
 * Shows one leg of a train journey on a map. It waits for the child map fragment to report
 * readiness, then observes the shared journey detail state and, once a journey is available, turns
 * the leg into station markers and two polylines. buildRouteData does the conversion, setRouteData
 * stores the result, and setupMap installs marker and info window listeners before handing markers
 * and polylines to the child map fragment. The private InfoWindowAdapter renders marker popups
 * from the StationMarker in each marker's tag. onCreateView must run before onMapReady, because
 * observation and drawing rely on the view lifecycle, the child fragment and the location button
 * it sets up.
 */
package app.journey.ui

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.misc.DeviceUtils
import app.resources.BaseFragment
import app.travel.TrainJourney
import app.ui.binding.InfoWindowBinding
import app.ui.binding.TerminalInfoWindowBinding
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import eu.interrail.tortevia.R
import nl.obrorex.eurail.ui.map.GeneralMapFragment

class TrainDetailMapFragment : BaseFragment(), GeneralMapFragment.MapReadyListener {

    private var googleMap: GoogleMap? = null
    private var markerItems: List<StationMarker>? = null
    private lateinit var mapsFragment: GeneralMapFragment
    /**
     * Must be assigned before viewModel is first read, which happens in observeTrainDetail; the
     * view model is scoped to the hosting activity, so it is shared with the activity's other
     * fragments.
     */
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var myLocationButton: View
    private var routeData: RouteMapData? = null

    private val viewModel: JourneyDetailViewModel by activityViewModels { viewModelFactory }

    // this fragment represents only one leg of the journey to display one train specific route on the map
    private fun showJourneyLeg(journeyLeg: TrainJourney) {
        setRouteData(buildRouteData(journeyLeg))
    }

    /**
     * Locates the leg's first and last stop in the train's full station list to decide how many
     * markers each end gets. A leg starting at the train's first station gets one departure
     * terminal marker; otherwise the train's first station and the leg's origin each get a marker,
     * and the same holds at the destination end. Example: train stations A B C D E and a leg B to
     * D give originIndex 1 and destinationIndex 3, producing departureTrain A, departureJourney B,
     * arrivalJourney D and arrivalTrain E.
     */
    private fun buildRouteData(leg: TrainJourney): RouteMapData {
        val locations = ArrayList<StationMarker>()
        val plannedRouteCoordinates = ArrayList<LatLng>()
        val usedRouteCoordinates = ArrayList<LatLng>()

        // stations and stop times of the whole train run
        val trainInfo = leg.getTrainInfo()

        val trainInfoStopStations = trainInfo.stations

        // Stop times for the train run; the first and last entries are reached by position with
        // keyAt, while the leg's stops are looked up by a key equal to their station index.
        val trainInfoStopStationInfo = trainInfo.getStopInfoSparseArray()

        val destinationId = leg.getLastStop().getStationId()
        val originId = leg.getFirstStop().getStationId()

        val originIndex = indexOfStation(leg, originId)
        val destinationIndex = indexOfStation(leg, destinationId)

        if (originIndex == 0) {
            // display train departure data on terminal station
            locations.add(StationMarker.departureTerminal(leg.getOriginName(), "${leg.getStartTime()}",
                leg.getFirstStop().getCoordinates().toLatLng()))
        } else {
            // display train departure data
            val firstTrainStation = trainInfoStopStations[0]
            val firstTrainStop = trainInfoStopStationInfo[trainInfoStopStationInfo.keyAt(0)]

            // Missing times are shown as an em dash rather than left empty.
            locations.add(StationMarker.departureTrain(firstTrainStation.getName(), firstTrainStop.departureTime?.toString() ?: "—",
                firstTrainStation.getCoordinates().toLatLng()))

            // display journey stops and arrival departure times on the route
            val startStop = trainInfoStopStationInfo[originIndex]
            locations.add(StationMarker.departureJourney(leg.getOriginName(), startStop.departureTime?.toString() ?: "—", startStop.arrivalTime?.toString() ?: "—",
                    leg.getFirstStop().getCoordinates().toLatLng()))
        }

        // destinationIndex equals the last index only when the leg ends at the train's final
        // station.
        if (destinationIndex == trainInfoStopStations.size - 1) {
            // display arrival departure times on terminal station
            val time : String?
            if (leg.getEndTime() == null) {
                // Without an end time the terminal marker gets an empty string, not the em dash
                // used for the other markers.
                time = ""
            } else {
                time = "${leg.getEndTime()}"
            }
            locations.add(StationMarker.arrivalTerminal(leg.getDestinationName(), time, leg.getLastStop().getCoordinates().toLatLng()))
        } else {
            // display journey stops and arrival departure times on the route
            val endStop = trainInfoStopStationInfo[destinationIndex]
            // The train's final station, which in this branch lies beyond the leg's destination.
            val endStation = trainInfoStopStations[trainInfoStopStations.size - 1]
            locations.add(StationMarker.arrivalJourney(leg.getDestinationName(), endStop.departureTime?.toString() ?: "—", endStop.arrivalTime?.toString() ?: "—",
                    leg.getLastStop().getCoordinates().toLatLng()))

            // display train arrival data
            val lastTrainStop = trainInfoStopStationInfo[trainInfoStopStationInfo.keyAt(trainInfoStopStationInfo.size() - 1)]

            locations.add(
                StationMarker.arrivalTrain(endStation.getName(), lastTrainStop.arrivalTime?.toString() ?: "—",
                endStation.getCoordinates().toLatLng()))
        }

        if (originIndex == 0) {
            trainInfoStopStations.size
        }

        // fill planned stops coordinates
        for (station in trainInfoStopStations) {
            // The train's whole route through every listed station, whereas the loop below covers
            // only the stations of this leg.
            plannedRouteCoordinates.add(station.getCoordinates().toLatLng())
        }

        // fill used stops coordinates
        for (stop in leg.getTrainStopStations()) {
            usedRouteCoordinates.add(stop.getCoordinates().toLatLng())
        }

        val polylines = ArrayList<PolylineData>()
        // The full train route is built with planned false and so reports status PAST, while the
        // leg's own stops are built with true and report PLANNED, so the two lines can be told
        // apart by status.
        polylines.add(PolylineData(plannedRouteCoordinates, false))
        polylines.add(PolylineData(usedRouteCoordinates, true))

        return RouteMapData(locations, polylines)
    }

    private fun updateMarkers() {
        // Nothing is drawn until route data has been set.
        markerItems?.let {
            mapsFragment.addPlannedMarkers(it)
        }
    }

    private fun updatePolylines() {
        routeData?.let {
            mapsFragment.drawPolylines(it.getPolylines())
        }
    }

    /**
     * Returns the position of the first station with a matching id in the train's station list, or
     * -1 when none matches.
     */
    private fun indexOfStation(leg: TrainJourney, id: Long): Int {
        leg.getTrainInfo().stations.forEachIndexed { index, station ->
            if (station.getStationId() == id) {
                return index
            }
        }
        return -1
    }

    private fun setupMap() {
        // Icons for the three marker states: normal, disabled for the train's own end stations,
        // and selected, which is set on click and replaced when the info window closes.
        val markerIcon = resources.getDrawable(R.drawable.map_marker)
        val markerDisabledIcon = resources.getDrawable(R.drawable.map_marker_disabled)
        val markerSelectedIcon = resources.getDrawable(R.drawable.map_marker_selected)

        // setup map gesture handlers
        myLocationButton.setOnClickListener{onMyLocationClick()}
        // Listeners are set through the nullable map, so they are skipped if onMapReady has not
        // stored it, while markers and polylines still go through the child map fragment; since
        // setupMap runs on every state update, the listeners are replaced each time.
        googleMap?.setInfoWindowAdapter(InfoWindowAdapter(layoutInflater))
        googleMap?.setOnInfoWindowCloseListener{updateMarkerIcon(markerDisabledIcon, markerIcon, it)}
        googleMap?.setOnMarkerClickListener{selectMarkerIcon(markerSelectedIcon, it)}

        // map planned markers
        updateMarkers()

        // update map polylines
        updatePolylines()
    }

    /**
     * Asks the child map fragment for location updates when the my-location button is tapped.
     */
    private fun onMyLocationClick() {
        mapsFragment.requestLocationUpdates()
    }

    /**
     * Restores a marker's icon after its info window closes: DEPARTURE_TRAIN and ARRIVAL_TRAIN
     * markers, which mark the train's own first and last stations outside the leg, get the
     * disabled icon, and all other station markers get the normal one.
     */
    private fun updateMarkerIcon(iconDisabled: Drawable?, icon: Drawable?, marker: Marker) {
        // markers without station data keep their icon
        val markerData = marker.tag as? StationMarker ?: return

        marker.setIcon(BitmapDescriptorFactory.fromBitmap(DeviceUtils.drawableToBitmap(if (markerData.getType() == StationMarker.MarkerType.DEPARTURE_TRAIN || markerData.getType() == StationMarker.MarkerType.ARRIVAL_TRAIN) iconDisabled else icon)))
    }

    private fun selectMarkerIcon(icon: Drawable?, marker: Marker): Boolean {
        // clicks on markers without station data are consumed without selecting them
        val markerData = marker.tag as? StationMarker ?: return true

        marker.setIcon(BitmapDescriptorFactory.fromBitmap(DeviceUtils.drawableToBitmap(icon)))
        // Returning false leaves the map's default click handling in place, so the info window
        // still opens; untagged markers return true above, which suppresses that.
        return false
    }

    /**
     * Markers and route are stored before setupMap reads them through updateMarkers and
     * updatePolylines.
     */
    private fun setRouteData(data: RouteMapData) {
        markerItems = data.getNodes()
        routeData = data
        setupMap()
    }

    private fun observeTrainDetail() {
        // The observer is bound to this fragment's view lifecycle and replaces any earlier one.
        viewModel.getState().removeObservers(viewLifecycleOwner)
        viewModel.getState().observe(viewLifecycleOwner, Observer {
            onTrainDetailChanged(it)
        })
    }

    private fun onTrainDetailChanged(trainDetailData: JourneyDetailState) {
        // if the detail view was triggered before data is available
        // we wait for the data to arrive
        if (trainDetailData.isAvailable()) {
            val journeyLeg = trainDetailData.getJourney()

            showJourneyLeg(journeyLeg)
        }
    }

    override val screenName: String get() {
        return "TrainDetailMapFragment"
    }

    /**
     * Observation starts only here, so route data is never built before a map exists; this call
     * depends on the listener registered in onCreateView.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap

        // this fragment represents only one leg of the journey to display one train specific route on the map
        observeTrainDetail()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_map, container, false)

        // The map is a child fragment declared in the inflated layout; registering this fragment
        // as its listener is what later triggers onMapReady.
        mapsFragment = childFragmentManager.findFragmentById(R.id.map) as GeneralMapFragment
        mapsFragment.setMapReadyListener(this)

        myLocationButton = rootView.findViewById(R.id.my_location)

        return rootView
    }

    private class InfoWindowAdapter(layoutInflater: LayoutInflater):
        GoogleMap.InfoWindowAdapter {

        /**
         * Both layouts are inflated once and reused for every marker, so each bind call must
         * overwrite every field it shows.
         */
        private val contentsBinding: InfoWindowBinding = InfoWindowBinding.inflate(layoutInflater)
        private val extraContentsBinding: TerminalInfoWindowBinding = TerminalInfoWindowBinding.inflate(layoutInflater)

        init {
            // Hidden once here, since the same view serves every popup.
            contentsBinding.reservationLayout.setVisibility(View.GONE)
        }

        override fun getInfoWindow(marker: Marker): View? {
            // markers without station data get no custom window
            val journeyMarker = marker.tag as? StationMarker ?: return null

            // Intermediate leg stops show an arrival and departure pair in the plain layout;
            // terminal and train markers show a single labelled time in the terminal layout.
            return if (journeyMarker.getType() == StationMarker.MarkerType.DEPARTURE_JOURNEY || journeyMarker.getType() == StationMarker.MarkerType.ARRIVAL_JOURNEY) {
                bindJourneyContents(marker, contentsBinding)
                contentsBinding.root
            } else {
                bindExtendedContents(marker, extraContentsBinding)
                extraContentsBinding.root
            }
        }

        private fun bindJourneyContents(marker: Marker, contentsBinding : InfoWindowBinding) {
            val markerData = marker.tag as? StationMarker
            markerData?.let { item ->
                contentsBinding.stationNameView.text = (item.getStationName())

                // For example, arrival 10:02 and departure 10:05 read as 10:02 - 10:05; missing
                // times show the em dash set in buildRouteData.
                val timetable = String.format("%s - %s", item.getArrivalTime(), item.getDepartureTime())

                contentsBinding.arrivalDepartureTime.text = (timetable)
            }
        }

        private fun bindExtendedContents(marker: Marker, contentsBinding: TerminalInfoWindowBinding) {
            (marker.tag as? StationMarker)?.let {item ->

                contentsBinding.stationName.text = (item.getStationName())

                // Every marker type falls into exactly one of the two branches, and both hide the
                // extra label.
                if (item.isArrival()) {
                    contentsBinding.arrivalDeparture.setText(R.string.details_map_arrival)
                    contentsBinding.time.text = (item.getArrivalTime())
                    contentsBinding.extraLabel.visibility = (View.GONE)
                } else if (item.isDeparture()) {
                    contentsBinding.arrivalDeparture.setText(R.string.details_map_departure)
                    contentsBinding.time.text = (item.getDepartureTime())
                    contentsBinding.extraLabel.visibility = (View.GONE)
                }
            }
        }

        /**
         * The map calls this only when getInfoWindow returns null, which here means markers
         * without a StationMarker tag, so bindJourneyContents binds nothing for them.
         */
        override fun getInfoContents(marker: Marker): View? {
            bindJourneyContents(marker, contentsBinding)
            return contentsBinding.root
        }
    }
}
