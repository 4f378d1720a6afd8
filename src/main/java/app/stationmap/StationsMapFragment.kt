/*
 * Shows stations as pins on a Google map, with a bottom-sheet list and a card for the selected
 * station, all driven by a shared StationViewModel. onViewCreated sets up the MapView, pin
 * drawables, view model and list. Each onResume asks for the map, and onMapReady then wires the
 * map listeners. onMapLoaded frames the default area and only then starts observing the view
 * model, so observers never run before the map exists. Taps on markers, the list and the map go
 * back to the view model, and its LiveData redraws the markers and the card. markerStationMap
 * links each drawn pin to its StationModel so that marker clicks can find their station.
 */
package app.stationmap

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.benefit.map.MapUtils
import app.misc.DeviceUtils
import app.resources.BaseFragment
import eu.interrail.tortevia.R.id as ViewIds
import app.ui2.PassFormatter

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior

import eu.interrail.tortevia.R

import nl.obrorex.eurail.data.source.models.Station

class StationsMapFragment : BaseFragment(), OnMapReadyCallback,
    GoogleMap.OnCameraIdleListener,
    GoogleMap.OnMapLoadedCallback, GoogleMap.OnMarkerClickListener,
    GoogleMap.OnMapClickListener, StationClickListener, FavouriteListener {

    /**
     * Must be assigned before onViewCreated runs, since that method builds the view model with it.
     */
    lateinit var viewModelFactory: StationsViewModelFactory

    private lateinit var viewModel: StationViewModel

    private lateinit var extraInfoStationAdapter: StationListAdapter

    /**
     * Last position from viewModel.userLocation, kept so the location marker can be redrawn after
     * the map is cleared.
     */
    private var lastLocation: Location? = null

    private lateinit var mapView: MapView
    /**
     * Null until onMapReady and again after onDestroyView. The null state is also what lets
     * onMapReady know it has not set up this view's map yet.
     */
    private var googleMap: GoogleMap? = null

    private lateinit var defaultUnselectedDrawableMarker: Drawable
    private lateinit var defaultSelectedDrawableMarker: Drawable
    private lateinit var favouriteUnselectedDrawableMarker: Drawable
    private lateinit var favouriteSelectedDrawableMarker: Drawable

    /**
     * Holds the user-location marker added in updateUserLocation, so the old one can be removed
     * before a new one is added.
     */
    private var selectedMarker: Marker? = null

    private val tag: String = "StationsMapFragment"

    /**
     * Filled only by drawStationMarkers and read by onMarkerClick. It is emptied on every redraw
     * because map.clear() removes the markers that serve as its keys.
     */
    private val markerStationMap = mutableMapOf<Marker, StationModel>()

    /**
     * Accuracy circle around the user's position, replaced on every location redraw.
     */
    private var circle: Circle? = null

    // The selected station gets the "active" pin, all others the "inactive" one.
    private fun pickMarkerIcon(
        station: StationModel,
        selectedItem: StationModel?
    ): Drawable {
        // With no selection the run block gives an unselected pin. Example: the selected item is
        // station A. A favourite A gets favouriteSelected, a non-favourite B gets
        // defaultUnselected, and a favourite B gets favouriteUnselected.
        return selectedItem?.let {
            when {
                it.station == station.station -> {
                    if (station.isFavourite) favouriteSelectedDrawableMarker
                    else defaultSelectedDrawableMarker
                }
                station.isFavourite -> favouriteUnselectedDrawableMarker
                else -> defaultUnselectedDrawableMarker
            }
        } ?: run {
            if (station.isFavourite) favouriteUnselectedDrawableMarker
            else defaultUnselectedDrawableMarker
        }
    }

    private fun hideStationCard() {
        val cardView = requireView().findViewById<CardView>(ViewIds.stationCard)
        // A card that is already hidden is left alone, so repeated calls do not replay the
        // slide-out.
        if (cardView.visibility == View.VISIBLE) {
            val animation: Animation = AnimationUtils.loadAnimation(
                context, R.anim.slide_out_bottom
            )
            animation.interpolator = AccelerateInterpolator()
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                // Visibility becomes GONE only after the slide-out ends. Setting it earlier would
                // cut the animation.
                override fun onAnimationEnd(animation: Animation) {
                    requireView().findViewById<CardView>(ViewIds.stationCard).visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            requireView().findViewById<CardView>(ViewIds.stationCard).startAnimation(animation)
        }
    }

    private fun hideZoomMessage() {
        val textView = requireView().findViewById<TextView>(ViewIds.zoomNeededMessage)
        // Does nothing unless the message is showing. Alpha is reset to 1 so the fade always runs
        // from fully opaque.
        if (textView.visibility == View.VISIBLE) {
            requireView().findViewById<TextView>(ViewIds.zoomNeededMessage).alpha = 1f
            requireView().findViewById<TextView>(ViewIds.zoomNeededMessage).animate()
                .alpha(0f)
                .setDuration(300L)
                .setListener(object : AnimatorListenerAdapter() {
                    // INVISIBLE rather than GONE keeps the message's layout space. This listener
                    // stays on the view's animator until showZoomMessage replaces it.
                    override fun onAnimationEnd(animation: Animator) {
                        requireView().findViewById<TextView>(ViewIds.zoomNeededMessage).visibility = View.INVISIBLE
                    }
                })
        }
    }

    private fun moveToDefaultBounds() {
        val builder = LatLngBounds.Builder()
        // Only the northeast and southwest corners are included, so the built bounds match the box
        // that MapUtils returns.
        MapUtils.getBounds().let {
            builder.include(it.northeast)
            builder.include(it.southwest)
        }

        // newLatLngBounds with only a padding needs the map to be laid out. This method runs from
        // onMapLoaded, when it is. The 24dp padding is turned into pixels for the current screen
        // density.
        googleMap?.animateCamera(
            CameraUpdateFactory.newLatLngBounds(
                builder.build(), DeviceUtils.dpToPx(24f).toInt()
            )
        )
    }

    private fun moveCameraToLocation(location: LatLng) {
        // Zoom 12 centres on the user, closer than the default bounds view.
        val cameraPosition = CameraPosition.Builder()
            .target(location)
            .zoom(12f)
            .build()

        googleMap?.animateCamera(
            CameraUpdateFactory.newCameraPosition(cameraPosition)
        )
    }

    private fun refreshStations() {
        // Redraws with the current station list. Nothing happens while that list is still null.
        viewModel.getStationsOnMapValue()?.let { drawStationMarkers(it) }
    }

    // Draws the user's position as a marker with a circle showing the location accuracy.
    private fun updateUserLocation(move: Boolean = false) {
        // Nothing is drawn until a location has arrived.
        lastLocation?.let { loc ->
            val userPosition = LatLng(loc.latitude, loc.longitude)

            // The previous marker and circle are removed first, so repeated updates never leave
            // old location drawings behind.
            selectedMarker?.remove()
            selectedMarker = googleMap?.addMarker(
                MapUtils.createLocationMarker(requireContext(), userPosition)
            )
            // zIndex 4 puts the location marker and circle above station markers, which are added
            // with the default zIndex.
            selectedMarker?.zIndex = 4f

            val blue = Color.argb(255, 0, 153, 255)
            // Same hue as the stroke but with alpha 30 of 255, so the fill is a faint tint over
            // the map.
            val lightBlue = Color.argb(30, 0, 153, 255)
            // The radius is the location's accuracy in metres, so an accuracy of 25 draws a circle
            // 25 m across the map from centre to edge.
            val circleOptions = CircleOptions()
                .center(userPosition)
                .radius(loc.accuracy.toDouble()).strokeColor(blue).fillColor(lightBlue)
                .strokeWidth(2f)
            circle?.remove()
            circle = googleMap?.addCircle(circleOptions)
            circle?.zIndex = 4f

            if (move) {
                moveCameraToLocation(userPosition)
            }
        }
    }

    private fun showStationCard(stationModel: StationModel) {
        requireView().findViewById<TextView>(ViewIds.stationName).text = stationModel.name
        requireView().findViewById<TextView>(ViewIds.stationCountry).text = stationModel.country

        // The click listener captures this stationModel. A later call replaces it with the new
        // station.
        requireView().findViewById<CardView>(ViewIds.stationCard)
            .setOnClickListener { viewModel.openStation(stationModel.station) }

        requireView().findViewById<ImageView>(ViewIds.favouriteIcon)
            .setImageResource(
                if (stationModel.isFavourite) R.drawable.favourites_active
                else R.drawable.favourites_inactive
            )

        requireView().findViewById<ImageView>(ViewIds.favouriteIcon)
            .setOnClickListener {
                // The flag and icon change at once on this local model, before the view model is
                // told. The card reflects the tap without waiting for a redraw.
                when (stationModel.isFavourite) {
                    true -> {
                        stationModel.isFavourite = false
                        requireView().findViewById<ImageView>(ViewIds.favouriteIcon)
                            .setImageResource(R.drawable.favourites_inactive)
                        viewModel.unfavourite(stationModel.station)
                    }
                    false -> {
                        stationModel.isFavourite = true
                        requireView().findViewById<ImageView>(ViewIds.favouriteIcon)
                            .setImageResource(R.drawable.favourites_active)
                        viewModel.onFavouriteClicked(stationModel.station)
                    }
                }
            }

        // A station without a distance hides the field with INVISIBLE, which keeps the card's
        // layout stable.
        if (stationModel.distanceInMeters != null) {
            val formattedDistance =
                PassFormatter.formatDistance(stationModel.distanceInMeters!!.toLong())
            requireView().findViewById<TextView>(ViewIds.stationDistance).text = formattedDistance
            requireView().findViewById<TextView>(ViewIds.stationDistance).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(ViewIds.stationDistance).visibility = View.INVISIBLE
        }

        // The slide-in plays only when the card was hidden. Selecting another station while it
        // shows only updates the text and listeners.
        if (requireView().findViewById<CardView>(ViewIds.stationCard).visibility != View.VISIBLE) {
            requireView().findViewById<CardView>(ViewIds.stationCard).visibility = View.VISIBLE
            val animation: Animation = AnimationUtils.loadAnimation(
                context, R.anim.slide_in_up_medium
            )
            animation.interpolator = DecelerateInterpolator()
            requireView().findViewById<CardView>(ViewIds.stationCard).startAnimation(animation)
        }
    }

    private fun drawStationMarkers(stations: List<StationModel>) {
        // clear() also removes the location marker and circle, which is why updateUserLocation
        // runs next.
        googleMap?.clear()
        markerStationMap.clear()

        // Clearing the map also removed the user location, so it is drawn again.
        updateUserLocation()

        // Read once so every pin in this pass is compared against the same selection.
        val selectedItem = viewModel.getSelectedStation()

        stations.forEach { stationModel ->
            val drawable = pickMarkerIcon(stationModel, selectedItem)
            // Anchor (0.5, 0.5) centres the pin image on the station's coordinate instead of
            // placing its bottom edge there.
            googleMap?.addMarker(
                MarkerOptions()
                    .position(stationModel.station.coordinates.toLatLng())
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromBitmap(DeviceUtils.toBitmap(drawable)))
            )?.let { marker ->
                markerStationMap[marker] = stationModel
            }
        }
    }

    private fun showZoomMessage() {
        val textView = requireView().findViewById<TextView>(ViewIds.zoomNeededMessage)

        if (textView.visibility != View.VISIBLE) {
            // Starts fully transparent so it can fade in over 400 ms.
            textView.alpha = 0f
            textView.visibility = View.VISIBLE
            textView.animate()
                .alpha(1f)
                .setDuration(400L)
                .setListener(null)
        }
    }

    private fun observeViewModel() {
        viewModel.viewMode.observe(viewLifecycleOwner) {
            when (it) {
                // Switching to list mode drops the map selection, which through selectedItem hides
                // the card.
                ViewMode.LIST -> viewModel.clearSelectedStation()
                else -> {}
            }
        }

        viewModel.stationsOnMapWithDistance.observe(viewLifecycleOwner) {
            // An empty station list hides the bottom sheet, while any stations show it and fill
            // both the list and the pins.
            when (it.isEmpty()) {
                true -> requireView().findViewById<View>(ViewIds.bottomSheet).visibility = View.INVISIBLE
                false -> requireView().findViewById<View>(ViewIds.bottomSheet).visibility = View.VISIBLE
            }
            extraInfoStationAdapter.setStations(it)
            drawStationMarkers(it)
        }

        viewModel.userLocation.observe(viewLifecycleOwner) {
            // A new location closes the card and animates the camera to the user.
            if (it != null) {
                lastLocation = it
                hideStationCard()
                updateUserLocation(true)
            }
        }

        viewModel.showLocationHint.observe(viewLifecycleOwner) {
            if (it) {
                showZoomMessage()
                // While the hint shows, the bottom sheet is hidden. The false branch only fades
                // the message out and leaves the sheet to the station observer.
                requireView().findViewById<View>(ViewIds.bottomSheet).visibility = View.INVISIBLE
            } else {
                hideZoomMessage()
            }
        }

        viewModel.selectedItem.observe(viewLifecycleOwner) { stationModel ->
            refreshStations()
            if (stationModel != null) {
                showStationCard(stationModel)
            } else {
                hideStationCard()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
        // Asked again on every resume. onMapReady ignores the repeat calls once the map is stored.
        mapView.getMapAsync(this)
    }

    override fun onAddFavourite(station: Station) {
        // Triggered from the list. Closes the card, whose favourite icon may no longer match the
        // station.
        hideStationCard()
        viewModel.onFavouriteClicked(station)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mapView = requireView().findViewById(ViewIds.map)
        // MapView needs every lifecycle call forwarded. This one starts the chain that onResume,
        // onPause and onDestroyView continue.
        mapView.onCreate(savedInstanceState)

        defaultUnselectedDrawableMarker =
            ContextCompat.getDrawable(view.context, R.drawable.ic_pin_train_inactive)!!
        defaultSelectedDrawableMarker =
            ContextCompat.getDrawable(view.context, R.drawable.ic_pin_train_active)!!
        favouriteUnselectedDrawableMarker =
            ContextCompat.getDrawable(view.context, R.drawable.ic_pin_train_inactive_favourite)!!
        favouriteSelectedDrawableMarker =
            ContextCompat.getDrawable(view.context, R.drawable.ic_pin_train_active_favourite)!!

        // Scoped to the activity, so other fragments of the same activity share this view model
        // instance.
        viewModel = ViewModelProvider(
            requireActivity(),
            viewModelFactory
        )[StationViewModel::class.java]

        extraInfoStationAdapter = StationListAdapter()
        extraInfoStationAdapter.stationClickListener = this
        extraInfoStationAdapter.favouriteListener = this

        // Vertical list in the bottom sheet, sharing one adapter whose click and favourite
        // callbacks come back to this fragment.
        requireView().findViewById<RecyclerView>(ViewIds.stationList).apply {
            layoutManager =
                LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
            adapter = extraInfoStationAdapter
        }
    }

    override fun onRemoveFavourite(station: Station) {
        hideStationCard()
        viewModel.unfavourite(station)
    }

    override val screenName: String? get() = tag

    override fun onCameraIdle() {
        // Runs each time camera movement settles. It reports the new centre and zoom to the view
        // model.
        googleMap?.cameraPosition?.let {
            val target = it.target
            val zoom = it.zoom
            if (target != null && zoom != null) {
                viewModel.onMapCameraChanged(target, zoom)
            }
        }
    }

    override fun onMapLoaded() {
        // Observers are registered here, after the map has loaded, so marker drawing and camera
        // moves always have a map.
        moveToDefaultBounds()
        observeViewModel()
    }

    override fun onMapClick(latLng: LatLng) {
        // A tap on empty map space clears the selection.
        viewModel.clearSelectedStation()
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        // Only station pins are in markerStationMap. A tap on the location marker selects nothing.
        markerStationMap[marker]?.let { stationModel ->
            viewModel.selectItem(stationModel)
        }
        // Returning true consumes the click, so the map neither opens an info window nor recentres
        // on the marker.
        return true
    }

    override fun onMapReady(map: GoogleMap) {
        // Makes the setup run once per view. onDestroyView clears googleMap so the next view's map
        // is set up again.
        if (googleMap != null) return
        try {
            map.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    requireContext(), R.raw.google_map_style
                )
            )
        } catch (e: Throwable) {
            // The map keeps its default style when the custom one can't be applied.
        }

        googleMap = map

        googleMap?.setOnMapLoadedCallback(this)
        googleMap?.setOnCameraIdleListener(this)
        googleMap?.setOnMarkerClickListener(this)
        googleMap?.setOnMapClickListener(this)

        // The GPS button is wired here, after the map is ready, and leaves enabling location to
        // the view model.
        requireView().findViewById<ImageButton>(ViewIds.gpsButton).setOnClickListener {
            viewModel.onEnableGpsClicked()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(
        R.layout.fragment_station_map, container, false
    )

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStationClick(station: StationModel) {
        // Selects the station and collapses the bottom sheet so the pin and card are visible on
        // the map.
        viewModel.selectItem(station)
        BottomSheetBehavior.from(requireView().findViewById<View>(ViewIds.bottomSheet))
            .state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun onDestroyView() {
        // Ends the MapView lifecycle that began in onViewCreated. googleMap is cleared so a later
        // onMapReady sets up the new view.
        mapView.onDestroy()
        googleMap = null
        super.onDestroyView()
    }
}
