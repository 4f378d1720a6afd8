/*
 * Shows benefit locations, narrowed by an optional filter, as clustered markers on a Google map,
 * plus a user-location marker with an accuracy circle. onViewCreated sets up the MapView and an
 * activity-scoped view model, and onResume asks for the map. onMapReady stores the map and waits
 * for it to finish loading; only then are the view model's benefit list and filter observed. Each
 * new list or filter reruns showBenefits, which creates the cluster manager on first use, rebuilds
 * the markers and fits the camera to them. Tapping a marker, or a cluster whose items share one
 * spot, opens a swipeable card pager. onDestroyView drops the map-bound objects so a new view
 * starts setup again.
 */
package app.benefit.map

import android.annotation.SuppressLint
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.location.Location
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.ImageButton
import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.injection.ImageCache
import app.journey.ui.LocationTracker
import app.misc.DeviceUtils
import app.overcast.benefits.BenefitsViewModel
import app.overcast.benefits.BenefitsViewModelFactory
import app.resources.BaseFragment
import eu.interrail.tortevia.R.id as ViewIds
import app.analytics.AnalyticsTracker
import benefit.models.Benefit
import benefit.models.BenefitMapMarker
import benefits.filter.BenefitFilter
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm
import com.google.maps.android.clustering.algo.PreCachingAlgorithmDecorator
import com.google.maps.android.clustering.algo.ScreenBasedAlgorithmAdapter
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator
import com.google.maps.android.ui.SquareTextView
import eu.interrail.tortevia.R
import javax.inject.Inject
import nl.obrorex.eurail.ui.mypass.HeightWrappingViewPager

/**
 * The fragment is its own map, cluster, click and location listener, so every tap and location fix
 * is handled in this class.
 */
class BenefitMapFragment : BaseFragment(), OnMapReadyCallback, GoogleMap.OnMapLoadedCallback,
    GoogleMap.OnMapClickListener, ClusterManager.OnClusterClickListener<BenefitMapMarker>,
    ClusterManager.OnClusterItemClickListener<BenefitMapMarker>, LocationTracker.LocationListener {
    // region Injected properties
    @Inject
    lateinit var fileManagerService: ImageCache

    @Inject
    lateinit var locationService: LocationTracker

    @Inject
    lateinit var viewModelFactory: BenefitsViewModelFactory

    @Inject
    lateinit var analyticsService: AnalyticsTracker

    // endregion
    // region Private properties
    private var googleMap: GoogleMap? = null
    /**
     * Obtained from the activity's ViewModelProvider, so the benefit list and filter are shared
     * with the activity and outlive this fragment's view.
     */
    private lateinit var viewModel: BenefitsViewModel
    private lateinit var mapView: MapView
    private lateinit var benefitPager: ViewPager
    /**
     * The user-location marker. While it is null, the next location fix creates it and moves the
     * camera; once it exists, later fixes only move it.
     */
    private var currentMarker: Marker? = null
    /**
     * Its radius is the fix's reported accuracy in metres, and it follows the user marker.
     */
    private var accuracyCircle: Circle? = null
    /**
     * The last list received, kept so that a filter change can redraw the markers without new
     * data.
     */
    private var benefits = listOf<Benefit>()
    /**
     * While this is null, every location of every benefit is drawn.
     */
    private var benefitFilter: BenefitFilter? = null
    /**
     * When this is null, the renderer falls back to the library's default item icon.
     */
    private var markerIcon: Drawable? = null
    /**
     * Stops setupClusterManager from building a second manager; onDestroyView resets it.
     */
    private var clusterInitialized = false
    private var clusterManager: ClusterManager<BenefitMapMarker>? = null
    override val screenName: String = "OvercastBenefitMapFragment"

    // endregion
    // region Lifecycle methods
    @SuppressLint("MissingSuperCall")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_benefit_map, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loaded once per view and converted to a bitmap each time an item marker is rendered.
        markerIcon = ResourcesCompat.getDrawable(
            resources,
            R.drawable.benefits_mapmarker_icon, null
        )

        view.findViewById<ImageButton>(ViewIds.myLocationButton).setOnClickListener { onLocationButtonClick(it) }
        benefitPager = view.findViewById<HeightWrappingViewPager>(ViewIds.viewPagerBenefits)
        // Leaves an 8 dp gap between adjacent benefit cards.
        benefitPager.pageMargin = DeviceUtils.dpToPx(8f).toInt()
        benefitPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Only completed page selections are tracked; scrolling and state changes are
                // ignored.
                analyticsService.trackEvent("Benefits_Pin_Swipe")
            }
        })
        mapView = view.findViewById(ViewIds.map)

        // Create the viewModel using the factory
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)[BenefitsViewModel::class.java]

        // MapView needs the lifecycle forwarded by hand; it is resumed here and again in onResume.
        mapView.onCreate(savedInstanceState)
        mapView.onResume()
        try {
            // A failure here is only printed; the map is still requested in onResume.
            context?.applicationContext?.let { MapsInitializer.initialize(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Observation starts only after the map has loaded, so that showBenefits runs with googleMap
     * set and the map laid out, which the bounds-based camera move in zoomToBenefits needs.
     */
    override fun onMapLoaded() {
        observeViewModel()
    }

    /**
     * Observe viewModel
     */
    private fun observeViewModel() {
        // The observers are tied to this fragment's view lifecycle.
        viewModel.benefits.observe(viewLifecycleOwner) { benefits ->
            showBenefits(benefits)
        }
        // Each filter emission redraws the markers from the stored list.
        viewModel.passRefs.observe(viewLifecycleOwner) { benefitFilter ->
            setBenefitFilter(benefitFilter)
        }
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
        // Runs on every resume; onMapReady ignores the repeat calls once a map is stored.
        mapView.getMapAsync(this)
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing these makes onMapReady, setupClusterManager and updateUserLocation start fresh
        // when the view is recreated.
        googleMap = null
        clusterManager = null
        clusterInitialized = false
        currentMarker = null
        accuracyCircle = null
    }

    // endregion
    // region Button Handlers
    @Suppress("UNUSED_PARAMETER")
    private fun onLocationButtonClick(view: View?) {
        // Dropping the marker makes the next fix take the first-fix branch in updateUserLocation,
        // which zooms the camera to the user again.
        currentMarker?.remove()
        currentMarker = null
        // The result comes back through onLocationChanged.
        locationService.requestLocation(activity, this)
    }

    /**
     * Set the benefitFilter and show the benefits again
     *
     */
    private fun setBenefitFilter(filter: BenefitFilter) {
        benefitFilter = filter
        showBenefits(benefits)
    }

    /**
     * Show benefits on Google Map
     *
     * @param benefits the benefits to show
     */
    private fun showBenefits(benefits: List<Benefit>) {
        // Any open card pager is hidden before the markers are rebuilt.
        hideBenefitPager()
        this.benefits = benefits
        setupClusterManager()
        clusterManager?.clearItems()
        val mapMarkers = ArrayList<BenefitMapMarker>()
        for (benefit in this.benefits) {
            for (location in benefit.locations) {
                // The check is true when there is no filter (null != false) or when the filter
                // matches. A benefit with three matching locations gives three markers that share
                // one benefitId.
                if (benefitFilter?.matchesLocation(location, benefit) != false) {
                    mapMarkers.add(BenefitMapMarker(location, benefit.id))
                }
            }
        }
        // With no markers the camera stays where it is, but cluster() still runs so that the old
        // markers are cleared from the map.
        if (mapMarkers.isNotEmpty()) {
            zoomToBenefits(mapMarkers)
            clusterManager?.addItems(mapMarkers)
        }
        clusterManager?.cluster()
    }

    private fun setupClusterManager() {
        if (!clusterInitialized) {
            // The manager is bound to the googleMap held at this moment; showBenefits is first
            // reached from onMapLoaded, after onMapReady has stored it.
            clusterManager = ClusterManager(activity, googleMap)
            clusterManager!!.renderer = BenefitClusterRenderer()
            val algorithm = NonHierarchicalDistanceBasedAlgorithm<BenefitMapMarker>()
            // Items closer than this distance are grouped into one cluster.
            algorithm.setMaxDistanceBetweenClusteredItems(85)
            // The distance algorithm is wrapped so that clusters are recomputed for the visible
            // screen and cached across zoom levels.
            val algorithmWrapper = ScreenBasedAlgorithmAdapter(algorithm)
            val intermediateAlgorithmWrapper =
                PreCachingAlgorithmDecorator(algorithmWrapper)
            clusterManager?.algorithm = intermediateAlgorithmWrapper
            // When the camera comes to rest the manager reclusters; marker and info-window taps
            // are routed through it to the cluster callbacks below.
            googleMap?.setOnCameraIdleListener(clusterManager)
            googleMap?.setOnMarkerClickListener(clusterManager)
            googleMap?.setOnInfoWindowClickListener(clusterManager)
            // Plain map taps come to onMapClick, which hides the pager.
            googleMap?.setOnMapClickListener(this)
            clusterManager?.setOnClusterClickListener(this)
            clusterManager?.setOnClusterItemClickListener(this)
        }
        // Later calls reuse the same manager until onDestroyView clears the flag.
        clusterInitialized = true
    }

    /**
     * Show the benefit pager for a list of benefits
     *
     * @param benefits the benefits to show
     * @return true if the pager was shown
     */
    private fun showBenefitPager(benefits: List<Benefit>): Boolean {
        // An empty list leaves the pager as it is and returns false, which onClusterItemClick
        // passes on as not handled.
        if (benefits.isNotEmpty()) {
            val adapter =
                CardPagerAdapter(benefits, viewModel::showBenefit, fileManagerService)
            // The slide-in runs only when the pager was hidden, so tapping another marker swaps
            // the cards without animating again.
            if (benefitPager.visibility != View.VISIBLE) {
                benefitPager.visibility = View.VISIBLE
                val animation = AnimationUtils.loadAnimation(activity, R.anim.slide_in_bottom)
                animation.interpolator = DecelerateInterpolator()
                benefitPager.startAnimation(animation)
            }
            benefitPager.adapter = adapter
            return true
        }
        return false
    }

    /**
     * Hide the benefit pager
     */
    private fun hideBenefitPager() {
        // Visibility is set to GONE only when the slide-out ends, so the animation stays visible;
        // an already hidden pager is left alone.
        if (benefitPager.visibility == View.VISIBLE) {
            val animation = AnimationUtils.loadAnimation(activity, R.anim.slide_out_top)
            animation.interpolator = AccelerateInterpolator()
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation) {
                    benefitPager.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationStart(animation: Animation) {}
            })
            benefitPager.startAnimation(animation)
        }
    }

    /**
     * Center the Google Map on a specific [LatLng] with an offset on the Y axis
     *
     * @param latLng position
     */
    private fun centerMapOn(latLng: LatLng) {
        // The point is the centre of the MapView in pixels. The offset is computed with integer
        // division first: a height of 802 gives 802 / 4 = 200, then 200 * 3 = 600 px.
        val point = Point(mapView.width / 2, mapView.height / 2)
        val offsetY = mapView.height / 4 * 3
        val offset = MapUtils.computeOffsetLatLng(googleMap, point, latLng, offsetY)
        // The camera pans over 500 ms.
        googleMap?.animateCamera(CameraUpdateFactory.newLatLng(offset), 500, null)
    }

    /**
     * Zoom the Google Map to the center of the benefit list
     */
    private fun zoomToBenefits(benefits: List<BenefitMapMarker>, markerPosition: LatLng?=null) {
        // The bounds cover every marker and the optional extra position; the callers here pass
        // only markers.
        val builder = LatLngBounds.Builder()
        for (benefit in benefits) {
            val position = LatLng(
                benefit.location.latitude.toDouble(),
                benefit.location.longitude.toDouble()
            )
            builder.include(position)
        }
        markerPosition?.let {
            builder.include(markerPosition)
        }
        val bounds = builder.build()
        // When every marker is at one spot the bounds have zero size, so the camera centres on
        // that spot at zoom 12 instead.
        if (bounds.northeast == bounds.southwest) {
            googleMap?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    bounds.northeast,
                    12f
                )
            )
        } else {
            // Keeps the outermost markers 24 dp inside the map edges.
            val padding = DeviceUtils.dpToPx(24f).toInt()
            googleMap?.moveCamera(
                CameraUpdateFactory.newLatLngBounds(
                    builder.build(),
                    padding
                )
            )
        }
    }

    // endregion
    // region GoogleMap listener callbacks
    /**
     * Show the benefit pager when a map marker is clicked
     *
     * @param marker [BenefitMapMarker] clicked
     * @return true if successful
     */
    override fun onClusterItemClick(marker: BenefitMapMarker?): Boolean {
        // The tap is tracked even when no marker arrives.
        analyticsService.trackEvent("Benefits_Pin_Tap")
        if (marker != null) {
            centerMapOn(marker.position)
            // Reads the view model's current list, so the cards show whatever benefits carry this
            // marker's id; with no list loaded yet, nothing is shown.
            val benefits = viewModel.benefits.value?.filter { it.id == marker.benefitId }
                ?: listOf()
            return showBenefitPager(benefits)
        }
        return false
    }

    /**
     * Hide the benefit pager when the map is clicked
     *
     */
    override fun onMapClick(latLng: LatLng) {
        hideBenefitPager()
    }

    /**
     * Set up the map once it is ready.
     */
    override fun onMapReady(map: GoogleMap) {
        // onResume calls getMapAsync every time, and this return keeps the style and load callback
        // from being applied twice.
        if (googleMap != null) {
            // The map has already been set up.
            return
        }
        try {
            // If the style resource fails to load, the default map style stays.
            map.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.google_map_style))
        } catch (exeception: Throwable) {
            // Keep the default map style.
        }
        googleMap = map
        // onMapLoaded then starts observing the view model.
        map.setOnMapLoadedCallback(this)
    }

    override fun onClusterClick(cluster: Cluster<BenefitMapMarker>?): Boolean {
        analyticsService.trackEvent("Benefits_Cluster_Tap")
        if (cluster != null) {
            // Zooming cannot split items that share one coordinate, so their benefits go to the
            // pager; a spread-out cluster is zoomed into instead.
            if (isSinglePosition(cluster)) {
                centerMapOn(cluster.position)
                // Each benefit appears once, however many of the cluster's items point to it.
                val benefits = viewModel.benefits.value?.filter {
                    cluster.items.any { item -> item.benefitId == it.id }
                } ?: emptyList()
                showBenefitPager(benefits)
            } else {
                hideBenefitPager()
                val builder = LatLngBounds.builder()
                // Each pass animates to the bounds built so far, and each animation replaces the
                // previous one. The last pass covers every item with 100 px of padding.
                for (item in cluster.items) {
                    builder.include(item.position)
                    val bounds = builder.build()
                    googleMap?.animateCamera(
                        CameraUpdateFactory.newLatLngBounds(
                            bounds,
                            100
                        )
                    )
                }
            }
        }
        // The tap is always reported as handled, so the map's default marker behaviour does not
        // run.
        return true
    }

    // endregion
    // region Location Services
    override fun onLocationChanged(location: Location?) {
        // Null fixes are ignored.
        if (location != null) {
            updateUserLocation(location)
        }
    }

    /**
     * Update the user marker and accuracy circle on the map, moving the map to show the user.
     *
     * @param location the new user location
     */
    private fun updateUserLocation(location: Location) {
        val latLng = LatLng(
            location.latitude,
            location.longitude
        )
        // Move the map (zoom and/or center) to the user location.
        if (activity != null && currentMarker == null) {
            // First fix since the marker was cleared: the marker and accuracy circle are created
            // at z-index 4 and the camera zooms to 9.5 on the user.
            currentMarker = googleMap?.addMarker(
                MapUtils.markerOptions(
                    requireActivity(),
                    latLng
                )
            )
            currentMarker?.zIndex = 4f
            accuracyCircle = googleMap?.addCircle(
                MapUtils.circleOptions(latLng, location.accuracy)
            )
            accuracyCircle?.zIndex = 4f
            currentMarker?.position?.let {
                googleMap?.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        it,
                        9.5f
                    )
                )
            }
        } else {
            // Update the user location and the accuracy circle.
            currentMarker?.position = latLng
            // Later fixes move the marker and circle without touching the camera.
            accuracyCircle?.center = latLng
            accuracyCircle?.radius = location.accuracy.toDouble()
        }
    }

    // endregion

    inner class BenefitClusterRenderer :
        DefaultClusterRenderer<BenefitMapMarker>(
            activity?.applicationContext,
            googleMap,
            clusterManager
        ) {
        /**
         * Falls back to 0 when there is no activity, which makes the ring stroke and the text
         * padding zero.
         */
        private val density: Float = activity?.resources?.displayMetrics?.density ?: 0f
        private val clusterBackground: ShapeDrawable = ShapeDrawable(OvalShape())
        /**
         * Maps a bucket to its icon. Because the bucket is the exact cluster size, each distinct
         * size is drawn only once.
         */
        private val iconCache = SparseArray<BitmapDescriptor>()
        private val iconGenerator: IconGenerator =
            IconGenerator(activity)

        override fun getBucket(cluster: Cluster<BenefitMapMarker>): Int {
            // The exact item count is the bucket, so a cluster of 23 shows "23" rather than a
            // rounded group.
            return cluster?.size ?: 0
        }

        override fun getClusterText(bucket: Int): String {
            return Integer.toString(bucket)
        }

        // override this to customise the color of the marker by bucket
        override fun getColor(bucket: Int): Int {
            // Every bucket gets the same colour.
            return ContextCompat.getColor(context!!, R.color.blue)
        }

        /**
         * Builds a full-size, half-transparent white oval with the coloured oval inset on top of
         * it, giving a ring 3 dp wide; at density 2 the inset is 6 px on each side.
         */
        private fun createClusterBackground(): LayerDrawable {
            val outline = ShapeDrawable(OvalShape())
            outline.paint.color = 0x80ffffff.toInt() // Transparent white.
            val background =
                LayerDrawable(arrayOf<Drawable>(outline, clusterBackground))
            val strokeWidth = (density * 3).toInt()
            background.setLayerInset(
                1,
                strokeWidth,
                strokeWidth,
                strokeWidth,
                strokeWidth
            )
            return background
        }

        private fun createClusterTextView(context: Context): SquareTextView {
            val clusterTextView = SquareTextView(context)
            clusterTextView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // IconGenerator finds the text view by this id when it sets the icon text and text
            // appearance.
            clusterTextView.id = R.id.amu_text
            // Gives 12 dp of padding on every side, e.g. 24 px at density 2.
            val twelveDpi = (12 * density).toInt()
            clusterTextView.setPadding(twelveDpi, twelveDpi, twelveDpi, twelveDpi)
            return clusterTextView
        }

        override fun onBeforeClusterRendered(
            cluster: Cluster<BenefitMapMarker>,
            markerOptions: MarkerOptions
        ) {
            // Use cached marker icon if it exists
            val bucket = getBucket(cluster)
            // Cached icons are reused, so the colour and text below are applied only the first
            // time a given size appears.
            var descriptor: BitmapDescriptor? = iconCache[bucket]
            if (descriptor == null) {
                // The shared background oval is coloured before the icon is generated, because it
                // is a layer of the generator's background.
                clusterBackground.paint.color = getColor(bucket)
                descriptor =
                    BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon(cluster?.size.toString()))
                iconCache.put(bucket, descriptor)
            }
            markerOptions?.icon(descriptor)
        }

        /**
         * A cluster with one item is drawn as that item's benefit marker.
         */
        override fun shouldRenderAsCluster(cluster: Cluster<BenefitMapMarker>): Boolean {
            // Render as a cluster only when it holds more than one item.
            return (cluster?.size ?: 0) > 1
        }

        /**
         * Draws a BenefitMapMarker on the map.
         */
        override fun onBeforeClusterItemRendered(
            item: BenefitMapMarker,
            markerOptions: MarkerOptions
        ) {
            // The same drawable is converted to a new bitmap for every item marker.
            if (markerIcon != null) {
                markerOptions?.icon(BitmapDescriptorFactory.fromBitmap(DeviceUtils.drawableToBitmap(markerIcon)))
            } else {
                super.onBeforeClusterItemRendered(item, markerOptions) // use default if not valid
            }
        }

        /**
         * Runs after the property initializers above, so density and iconGenerator are already
         * set.
         */
        init {
            // Requires the fragment to be attached to an activity when the renderer is built.
            val multiProfile = createClusterTextView(activity!!.applicationContext)
            iconGenerator.setContentView(multiProfile)
            iconGenerator.setTextAppearance(R.style.amu_ClusterIcon_TextAppearance)
            iconGenerator.setBackground(createClusterBackground())
        }
    }

    /**
     * Counts distinct coordinates by exact latitude and longitude. Three items at (52.1, 4.3) give
     * true; a fourth at (52.1, 4.31) gives false.
     */
    private fun isSinglePosition(cluster: Cluster<BenefitMapMarker>): Boolean {
        val originInt = HashSet<Pair<Double, Double>>()
        val clusterItemsCopy = ArrayList<BenefitMapMarker>()
        for (item in cluster.items) {
            val pair =
                Pair(item.position.latitude, item.position.longitude)
            if (originInt.add(pair)) {
                clusterItemsCopy.add(item)
            }
        }
        return clusterItemsCopy.size == 1
    }
}
