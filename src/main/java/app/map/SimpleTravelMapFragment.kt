/*
 * Shows a trip or journey route on a map held in a child GeneralMapFragment. onViewCreated finds
 * that child and registers for map readiness. onMapReady stores the map and asks the presenter for
 * data, and the presenter answers through showJourney. Drawing waits until the fragment is
 * resumed, and fitting the camera waits until the map has loaded. onStart attaches this view to
 * the presenter.
 */
package app.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.lifecycle.Lifecycle
import app.di.trip.TripDetailMapFragment.MarkerInfoWindowAdapter
import app.misc.DeviceUtils
import app.resources.BaseFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds
import eu.interrail.tortevia.R
import nl.obrorex.eurail.ui.map.GeneralMapFragment

class SimpleTravelMapFragment : BaseFragment(), JourneyView, GeneralMapFragment.MapReadyListener {

    lateinit var presenter: JourneyPresenter
    private var travelId: String? = null

    private lateinit var mapsFragment: GeneralMapFragment
    private var googleMap: GoogleMap? = null
    private var simpleDataMap: RouteData? = null
    /**
     * Set by showJourney when data arrives before RESUMED and cleared by onResume, so setup runs
     * once, with the latest stored route.
     */
    private var pendingSetup = false
    private lateinit var myLocationButton: ImageButton

    companion object {
        const val ARGUMENT_JOURNEY_ID = "JOURNEY_ID"
        const val ARGUMENT_TRAVEL_ID = "ARG_TRAVEL_ID"
    }

    /**
     * A travel id argument takes precedence. Only when it is absent is the journey id read, and
     * requireArguments throws if the fragment has no arguments at all.
     */
    private fun loadTripData() {
        val travelId = arguments?.getString(ARGUMENT_TRAVEL_ID)
        if (null != travelId) {
            presenter.loadTravel(travelId)
        } else {
            val journeyId = requireArguments().getString(ARGUMENT_JOURNEY_ID)
            presenter.loadJourney(journeyId)
        }
    }

    /**
     * Fits the camera to every polyline coordinate of the stored route, with 24 dp of padding
     * converted to pixels and a 600 ms animation.
     */
    private fun zoomToBounds() {
        val boundsBuilder = LatLngBounds.Builder()
        var hasPoint = false

        simpleDataMap?.polylineData?.forEach {
            it.coordinates.forEach { position ->
                boundsBuilder.include(position)
                hasPoint = true
            }
        }
        // LatLngBounds.Builder.build throws when nothing was included, so an empty or missing
        // route leaves the camera where it is.
        if (!hasPoint) return

        val padding = DeviceUtils.dpToPx(24f).toInt()
        googleMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), padding), 600, null)
    }

    /**
     * Calls on googleMap are null-safe, but calls on mapsFragment and myLocationButton are not, so
     * onViewCreated must have run before this.
     */
    private fun setupMap() {
        myLocationButton.setOnClickListener {
            mapsFragment.requestLocationUpdates()
        }

        googleMap?.apply {
            setInfoWindowAdapter(MarkerInfoWindowAdapter(layoutInflater))
        }

        drawRoutes()
        showMarkers()
        // Fitting the bounds is deferred to the map-loaded callback because a bounds camera update
        // needs the map to have its size.
        googleMap?.setOnMapLoadedCallback {
            zoomToBounds()
        }
    }

    private fun drawRoutes() {
        // Adds the route's node markers through the child map fragment, and does nothing while no
        // route is stored.
        val simpleDataMap = simpleDataMap ?: return
        simpleDataMap.nodeList.let { mapsFragment.addNodeMarkers(it) }
    }

    private fun showMarkers() {
        // Draws the route's polylines through the child map fragment, and does nothing while no
        // route is stored.
        val journeyRoute = simpleDataMap ?: return
        mapsFragment.drawPolylinesFromData(journeyRoute.polylineData)
    }

    override val screenName = "SimpleTravelMapFragment"

    override fun showJourney(simpleDataMap: RouteData) {
        this.simpleDataMap = simpleDataMap
        // Before the resumed state the data is only stored and the map is drawn in onResume.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            setupMap()
        } else {
            pendingSetup = true
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_map, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.mapsFragment = childFragmentManager.findFragmentById(R.id.map) as GeneralMapFragment
        this.mapsFragment.setMapReadyListener(this@SimpleTravelMapFragment)
        this.myLocationButton = view.findViewById(R.id.my_location)
    }

    override fun onStart() {
        super.onStart()
        presenter.onValue(this)
        presenter.setJourneyId(travelId)
    }

    override fun onResume() {
        super.onResume()
        // Runs the setup that showJourney deferred. The flag is cleared first so a later resume
        // does not draw the same data again.
        if (pendingSetup) {
            pendingSetup = false
            setupMap()
        }
    }

    /**
     * Triggers the same action as the on-map location button wired in setupMap.
     */
    fun zoomToMyLocation() {
        mapsFragment.requestLocationUpdates()
    }

    /**
     * On a load error the map shows the child fragment's default bounds instead of a route.
     */
    override fun showErrorMessage() {
        mapsFragment.zoomToDefaultBounds()
    }

    /**
     * Data is requested only after the map is stored, so a route loaded through this path arrives
     * after googleMap is set.
     */
    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        loadTripData()
    }
}
