/*
 * Shows one GuideRoute as a map with a dashed line and one marker per route point, above a pager
 * of its cities, and keeps the highlighted marker in step with the current page. The route arrives
 * as a Parcelable argument set by newInstance. onViewCreated requests the map asynchronously and
 * builds the pager at once, so pages can be selected before the map exists. selectedIndex is the
 * shared state: onPageSelected only records it while markers is empty, addMarkers uses it for the
 * first icons, marker taps move the pager, and the index is saved across recreation.
 */
package app.di.fields

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import app.countries.CountryRepository
import app.ui.SpacingItemDecoration
import app.ui.binding.GreenRouteDetailBinding
import app.ui.ext.dpToPx
import app.injection.ImageCache
import app.misc.DeviceUtils
import app.resources.BaseFragment
import app.travelguide.TravelGuideViewModel
import app.ui.setToolbarTitle
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.PolylineOptions
import eu.interrail.tortevia.R
import guide.GuideCity
import guide.GuideRoute
import javax.inject.Inject

class GreenRouteDetailFragment : BaseFragment(), OnMapReadyCallback,
        CityAdapter.OnCityClickListener, GoogleMap.OnMarkerClickListener {

    private val tag = "GreenRouteDetailFragment"

    private val guideViewModel: TravelGuideViewModel by activityViewModels()

    private lateinit var latLngs: List<LatLng>
    /**
     * The four icons are made on first use because requireContext needs an attached fragment;
     * route ends use the 16 drawables and inner points the 12 ones.
     */
    private val endMarkerBitmap: BitmapDescriptor by lazy {
        DeviceUtils.bitmapDescriptorFromDrawable(requireContext(), R.drawable.circle_accent_16)
    }
    private val selectedEndMarkerBitmap: BitmapDescriptor by lazy {
        DeviceUtils.bitmapDescriptorFromDrawable(requireContext(), R.drawable.circle_accent_selected_16)
    }
    private val selectedMiddleMarkerBitmap: BitmapDescriptor by lazy {
        DeviceUtils.bitmapDescriptorFromDrawable(requireContext(), R.drawable.circle_accent_selected_12)
    }
    private val middleMarkerBitmap: BitmapDescriptor by lazy {
        DeviceUtils.bitmapDescriptorFromDrawable(requireContext(), R.drawable.circle_accent_12)
    }

    /**
     * Indexed like latLngs and the pager pages; an entry is null where addMarker returned null,
     * and the list stays empty until onMapReady runs.
     */
    private var markers: List<Marker?> = ArrayList()
    private var selectedIndex: Int = 0
    private lateinit var map: GoogleMap
    private lateinit var guideRoute: GuideRoute
    private var binding: GreenRouteDetailBinding? = null
    @Inject
    lateinit var tracker: CountryRepository

    @Inject
    lateinit var fileManagerService: ImageCache

    private lateinit var cityAdapter: CityAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments
        // error throws IllegalStateException, so a fragment built without newInstance fails at
        // creation instead of later.
        if (args == null || !args.containsKey("guide")) {
            error("Invalid instance of ${GreenRouteDetailFragment::class.java.name} created. Use newInstance")
        }
        guideRoute = args.getParcelable("guide")!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        guideRoute.cities?.let {
            // With cities present, the title names the first and last city; a null list falls back
            // to the route name.
            val toolbarTitle = getString(R.string.travel_guides_route_detail_title, it[0].name, it.last().name)
            setToolbarTitle(toolbarTitle)
        } ?: run {
            setToolbarTitle(guideRoute.name)
        }

        val b = GreenRouteDetailBinding.inflate(inflater, container, false)
        binding = b

        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Restores the page chosen before recreation; setupViewPager then opens the pager on it
        // and addMarkers draws it as selected.
        savedInstanceState?.apply {
            selectedIndex = getInt("lastSelectedItem", 0)
        }
        initMap()
        setupViewPager()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("lastSelectedItem", selectedIndex)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override val screenName: String get() {
        return tag
    }

    override fun onCityClicked(city: GuideCity) {
        guideViewModel.showGuideList(city)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.map = googleMap

        // A failure to load or apply the raw style is swallowed, and the map keeps its default
        // look.
        try {
            googleMap.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    requireContext(),
                    R.raw.google_map_style
                )
            )
        } catch (ignored: Throwable) {
            // ignored
        }

        // A route without points gives an empty list, which means no line, no markers and no
        // camera move.
        latLngs = guideRoute.latLngs ?: emptyList()

        addRoutePolyline(googleMap)
        addMarkers(googleMap)

        // Skipped if the view was destroyed before the map became ready, since binding is then
        // null.
        binding?.let { fitMapBounds(it) }
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        // A marker's position in markers is its pager page. Paging there triggers onPageSelected,
        // which swaps the icons. Returning true consumes the tap so the map's default marker
        // handling does not run, while a marker not in the list returns false.
        val pagerIndex = markers.indexOfFirst { it?.id == marker.id }
        if (pagerIndex != -1) {
            binding!!.viewPager.setCurrentItem(pagerIndex, true)
            return true
        }
        return false
    }

    private fun initMap() {
        val mapFragment = childFragmentManager
            .findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    private fun setupViewPager() {
        val binding = binding!!
        with(binding.feedback) {
            // The feedback view keeps its space but is hidden when every city is available; its
            // link returns to the route list.
            isInvisible = guideRoute.areAllCitiesAvailable()
            setOnLinkClickListener {
                guideViewModel.backToList()
            }
        }

        cityAdapter = CityAdapter(this, this.fileManagerService)

        with(binding.viewPager) {
            adapter = cityAdapter
            cityAdapter.submitList(guideRoute.cities)

            addItemDecoration(
                SpacingItemDecoration.SpacingDecorationBuilder(requireContext())
                    .setHorizontalSpacingDp(8)
                    .includeEdge(true)
                    .build()
            )
            // Keeps up to five pages on each side of the current one alive, so nearby city
            // thumbnails are not reloaded on every swipe.
            offscreenPageLimit = 5

            // The callback is registered before setCurrentItem, so selection changes made there
            // are seen by onPageSelected.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    this@GreenRouteDetailFragment.onPageSelected(position)
                }
            })
            setCurrentItem(selectedIndex)
        }
    }

    private fun isFirstOrLast(index: Int): Boolean {
        // The first and last positions are judged against latLngs, which also sizes markers, not
        // against the city list.
        return index == 0 || index == latLngs.size - 1
    }

    private fun getMarkerBitmap(index: Int, isSelected: Boolean): BitmapDescriptor {
        return if (isFirstOrLast(index)) {
            if (isSelected) selectedEndMarkerBitmap else endMarkerBitmap
        } else {
            if (isSelected) selectedMiddleMarkerBitmap else middleMarkerBitmap
        }
    }

    private fun addMarkers(googleMap: GoogleMap) {
        markers = latLngs.mapIndexed { i, gl ->
            val marker = MarkerOptions()
                .position(gl)
                .icon(getMarkerBitmap(i, i == selectedIndex))
                .anchor(0.5f, 0.5f)
            // The tag stores the point's index alongside the marker.
            googleMap.addMarker(marker)?.apply { tag = i }
        }
        googleMap.setOnMarkerClickListener(this)
    }

    private fun addRoutePolyline(googleMap: GoogleMap) {
        val polylineOptions = PolylineOptions()
            .color(ContextCompat.getColor(requireContext(), R.color.colorAccent))
            .width(3f.dpToPx())
            .pattern(listOf(Dash(8f.dpToPx()), Gap(8f.dpToPx())))
            .addAll(latLngs)
        googleMap.addPolyline(polylineOptions)
    }

    private fun fitMapBounds(b: GreenRouteDetailBinding) {
        if (latLngs.isEmpty()) return
        val boundsBuilder = LatLngBounds.Builder()
        latLngs.forEach { latLng ->
            boundsBuilder.include(latLng)
        }
        // These values are passed as the width and height of the camera area, with 48 dp padding.
        // For example, a 1000 px tall map with a 200 px pager gives 1000 − 300 = 700 px of height.
        val bottomPadding = (b.map.measuredHeight - b.viewPager.measuredHeight * 1.5).toInt()
        val horizontalPadding = b.map.measuredWidth
        val update = CameraUpdateFactory.newLatLngBounds(
            boundsBuilder.build(),
            horizontalPadding, bottomPadding, 48.dpToPx()
        )
        map.moveCamera(update)
    }

    fun onPageSelected(index: Int) {
        // check index is valid
        if (index < 0) {
            return
        }
        // Before the map is ready only the index is stored, and addMarkers later draws that marker
        // as selected.
        if (markers.isEmpty()) {
            selectedIndex = index
            return
        }
        // select current item
        markers[index]?.apply {
            setIcon(getMarkerBitmap(index, true))
        }
        // deselect item before
        if (selectedIndex != index) {
            markers[selectedIndex]?.apply {
                setIcon(getMarkerBitmap(selectedIndex, false))
            }
        }
        selectedIndex = index
    }

    companion object {

        /**
         * Returns a new instance of [GreenRouteDetailFragment].
         */
        fun newInstance(guideRoute: GuideRoute): GreenRouteDetailFragment {
            val fragment = GreenRouteDetailFragment()
            // The key "guide" must match the one onCreate checks and reads.
            fragment.arguments = bundleOf("guide" to guideRoute)

            return fragment
        }
    }
}
