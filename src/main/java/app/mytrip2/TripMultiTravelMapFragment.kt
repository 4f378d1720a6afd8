/*
 * Shows a trip's routes and benefit markers on a Google map, with a swipeable pager of benefit
 * cards kept in step with the highlighted marker. The view model, shared with the activity, drives
 * the screen through LiveData. Before the map is ready, only the benefit label, the visibility
 * toggle and the events are observed. onMapReady stores the map and registers those again,
 * together with the route and selection streams. Route data is drawn as node markers and polylines
 * through the child GeneralMapFragment, benefit cards become markers held on each BenefitCardItem,
 * and pager pages are tied to markers by their list position.
 */
package app.mytrip2

import ui.itemlist.ItemAdapter
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import app.resources.BaseFragment
import app.benefit.ui.BenefitCardItem
import com.google.android.gms.maps.model.LatLng
import login.config.AppConfig
import app.ui.binding.OverviewInfoWindowBinding
import app.ui.binding.StationInfoWindowBinding
import app.ui.binding.TripMapBinding
import ui.dialogs.MessageDialog
import app.ui2.OneTimeValue
import app.ui.setupViewPager
import app.ui.showInfoDialog
import javax.inject.Inject
import benefit.models.Benefit
import nl.obrorex.eurail.ui.benefits.details.BenefitDetailsActivity
import nl.obrorex.eurail.ui.map.GeneralMapFragment
import app.map.PolylineInfo
import app.map.RouteMapData
import app.map.RouteNode
import app.misc.DeviceUtils
import app.overcast.benefits.PassVerificationDialog
import eu.interrail.tortevia.R

/**
 * Code that touches googleMap must run after the child map fragment calls onMapReady, or go
 * through withMap, which checks that the map is initialised.
 */
class TripMultiTravelMapFragment : BaseFragment(), GeneralMapFragment.MapReadyListener {

    @Inject
    lateinit var variantConfigs: AppConfig

    @Inject
    lateinit var viewModelFactory: TripViewModelFactory

    /**
     * Scoped to the activity, so the state outlives this fragment's view; the injected factory
     * must be set before the first access, which happens in onViewCreated.
     */
    private val viewModel: TripViewModel by activityViewModels { viewModelFactory }

    /**
     * One adapter backs both the pager and the marker list, so a page position is also the index
     * of its card and of that card's marker.
     */
    private var markerItems = ItemAdapter<BenefitCardItem>()
    private lateinit var googleMap: com.google.android.gms.maps.GoogleMap
    private lateinit var mapFragment: GeneralMapFragment
    private var binding: TripMapBinding? = null
    /**
     * Route data kept so that setupGoogleMap can draw node markers and polylines again after
     * clearing the map.
     */
    private var mapPins: List<RouteMapData>? = null
    /**
     * Index in markerItems of the marker drawn as selected; null when nothing is highlighted.
     */
    private var selectedIndex: Int? = null

    override val screenName = "TripMultiTravelMapFragment"

    private fun onSelectedBenefitChanged(
        selectedBenefit: OneTimeValue<SelectedBenefit>
    ) {
        // takeOnce yields the value only on its first read, so redelivering the same value after
        // observers are attached again does not reload the markers a second time.
        selectedBenefit.takeOnce()?.let {
            mapFragment.loadMarkers()
        }
    }

    private fun updateBenefitLabel(state: TripBenefitsModelState) = with(binding!!) {
        // The two visibility conditions are equivalent: both views show only when loading has
        // finished and accounts are enabled, so a finished state with accounts off hides both.
        benefitLabelButton.visibility =
            if (state.isFinished && variantConfigs.isAccountEnabled)
                View.VISIBLE
            else
                View.GONE
        numberOfBenefitsText.visibility =
            if (!state.isFinished || !variantConfigs.isAccountEnabled)
                View.GONE
            else
                View.VISIBLE

        numberOfBenefitsText.text = state.items.size.toString()

        // Markers and pages are replaced only from a finished list, never from partial results.
        if (!state.isFinished) return@with
        setBenefits(state.items)
    }

    /**
     * Observed only after onMapReady, so setPins can use googleMap; an empty route list resets the
     * map instead.
     */
    private fun onBenefitsLoaded(items: List<RouteMapData>) {
        if (items.isEmpty()) {
            resetMapView()
            return
        }

        setPins(items)
    }

    private fun handleBenefitEvent(oneTimeEvent: OneTimeValue<BenefitEvent>) {
        // A null from takeOnce means the event was already handled, for example when it is
        // redelivered after observers are attached again.
        val event = oneTimeEvent.takeOnce() ?: return
        when (event) {
            is BenefitEvent.Unlock -> showUnlockDialog(event.benefit)
            is BenefitEvent.OpenDetails -> openBenefitDetails(event.benefit)
            is BenefitEvent.ShowBenefit -> showBenefit(event.benefitId)
        }
    }

    private fun updateBenefitsBadge(isVisible: Boolean) {
        setMarkersVisible(isVisible)
        binding!!.benefitLabelButton.setText(
            if (isVisible)
                R.string.mytrip_benefitsbadge_hide
            else
                R.string.mytrip_benefitsbadge_show
        )
        // Hiding the benefits also hides the pager and drops the selection index.
        if (!isVisible) clearSelection()
    }

    /**
     * Uses googleMap directly; this is reached only from the map click listener set in addMarkers,
     * so the map exists by then.
     */
    private fun restoreSelection() {
        selectedIndex?.let { previousIndex ->
            markerItems.getItems().getOrNull(previousIndex)?.let { updateMarkerIcon(it, googleMap, false) }
        }
        selectedIndex = null
    }

    /**
     * Giving updateMarkerIcon true or false re-adds the marker as visible, for both the previous
     * marker and the newly selected one.
     */
    private fun selectPage(index: Int) {
        selectedIndex?.let { previousIndex ->
            markerItems.getItems().getOrNull(previousIndex)?.let { item -> withMap { updateMarkerIcon(item, it, false) } }
        }

        markerItems.getItems().getOrNull(index)?.let { selectedMarker ->
            withMap { updateMarkerIcon(selectedMarker, it, true) }
            mapFragment.moveCameraTo(selectedMarker.location)
        }

        // Stored even when no item exists at that index.
        selectedIndex = index
    }

    private fun setBenefits(items: List<BenefitCardItem>) {
        markerItems.setItems(items)
        // The markers are created hidden, because no selection state is passed;
        // updateBenefitsBadge sets their visibility afterwards.
        withMap { addMarkers(items) }
    }

    /** Runs the block once the map is ready (onMapReady); before that the benefits are listed without markers. */
    private fun withMap(block: (com.google.android.gms.maps.GoogleMap) -> Unit) {
        if (::googleMap.isInitialized) block(googleMap)
    }

    private fun setMarkersVisible(visible: Boolean) {
        // Only markers that already exist are toggled; items without a marker are skipped.
        val markers = markerItems.getItems()
        for (item in markers) {
            item.marker?.setVisible(visible)
        }
    }

    /**
     * Bound to the location button after a benefit marker is clicked; like onShowAllClick and
     * onRecenterClick, it only reloads the map fragment's markers.
     */
    private fun onSelectedMarkerClick(view: View) {
        mapFragment.loadMarkers()
    }

    private fun resetMapView() {
        mapFragment.resetMap()
        // The location button's handler changes with the state: recenter after setup, show-all
        // after a reset, selected-marker after a benefit click.
        binding!!.myLocationButton.setOnClickListener(::onShowAllClick)
    }

    private fun openBenefitDetails(benefit: Benefit) {
        BenefitDetailsActivity.start(requireContext(), benefit.body)
    }

    private fun onShowAllClick(view: View) {
        mapFragment.loadMarkers()
    }

    /**
     * Used as the map click listener: tapping the map hides the card pager and redraws the
     * selected marker as unselected; the LatLng is ignored.
     */
    private fun onMapIdle(it: LatLng) {
        hideBenefitPager()
        restoreSelection()
    }

    private fun onMarkerSelected(selection: com.google.android.gms.maps.model.Polyline?) {
        // Acts only on a polyline whose tag is a Marker: opens that marker's info window and
        // animates the camera to it with duration 300.
        val marker = selection?.tag as? com.google.android.gms.maps.model.Marker ?: return
        marker.showInfoWindow()
        mapFragment.animateCamera(marker.position, 300)
    }

    private fun onMarkerClick(marker: com.google.android.gms.maps.model.Marker): Boolean {
        // In the Maps API, returning true consumes the click and suppresses the default centring
        // and info window, while false lets them happen; with benefits shown, the click selects
        // the benefit through the view model instead.
        if (viewModel.benefitsVisible.value == true) {
            binding!!.myLocationButton.setOnClickListener(::onSelectedMarkerClick)
            selectMarker(marker)
            return true
        } else if (marker.tag as? RouteNode != null) {
            val attentionSmallBitmap = DeviceUtils.drawableToBitmap(
                ContextCompat.getDrawable(requireContext(), R.drawable.map_marker_selected))
            marker.setIcon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(attentionSmallBitmap))
            return false
        }
        return true
    }

    private fun findPageIndex(items: ItemAdapter<*>, benefitId: String): Int? {
        // Non-card items never match; a benefit id that is not in the list gives null.
        val index = items.getItems().indexOfFirst {
            (it as? BenefitCardItem)?.benefitData?.benefit?.id == benefitId
        }
        return if (index >= 0) index else return null
    }

    /**
     * Only markers tagged with a BenefitCardItem select anything; no marker state changes here.
     */
    private fun selectMarker(marker: com.google.android.gms.maps.model.Marker) {
        (marker.tag as? BenefitCardItem)?.let { benefitMarker ->
            viewModel.selectBenefit(benefitMarker.benefitData.benefit)
        }
    }

    private fun showBenefit(benefitId: String) {
        val pageIndex = findPageIndex(markerItems, benefitId) ?: return
        selectPage(pageIndex)

        // A second request for the card already on screen opens it instead of scrolling: with the
        // pager visible at page 2 and the benefit at index 2, openBenefit runs.
        if (binding!!.benefitPager.currentItem == pageIndex
            && binding!!.benefitPager.isVisible
        ) {
            viewModel.openBenefit(markerItems.getItems()[pageIndex].benefitData.benefit)
            return
        }

        binding!!.benefitPager.isVisible = true
        // Posted so that the scroll runs after the now-visible pager has been processed; when the
        // page actually changes, onPageSelected calls selectPage again for the same index.
        binding!!.benefitPager.post { binding!!.benefitPager.setCurrentItem(pageIndex, true) }
    }

    private fun clearSelection() {
        hideBenefitPager()
        selectedIndex = null
    }

    private fun hideBenefitPager() {
        binding!!.benefitPager.isVisible = false
    }

    private fun addMarkers(benefits: List<BenefitCardItem>) {
        for (item in benefits) {
            updateMarkerIcon(item, googleMap)
        }
        // Registered on every call; each call replaces the previous map click listener.
        googleMap.setOnMapClickListener(::onMapIdle)
    }

    // Replaces the item's marker; a marker added without a selection state starts hidden
    private fun updateMarkerIcon(item: BenefitCardItem, map: com.google.android.gms.maps.GoogleMap, isSelected: Boolean? = null) {
        // With no state given, the icon for the unselected state is used.
        val icon: com.google.android.gms.maps.model.BitmapDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(getBitmap(item.getIconFor(isSelected ?: false)))
        // The old marker is removed first, so each item holds at most one marker on the map.
        item.marker?.remove()
        item.marker = null
        // If addMarker returns null, the item is left without a marker.
        val marker = map.addMarker(
            com.google.android.gms.maps.model.MarkerOptions().icon(icon).position(item.location).anchor(0.5f, 0.5f).visible(isSelected != null)
        ) ?: return
        // The tag links a click back to its card; onMarkerClick and selectMarker read it.
        marker.setTag(item)
        item.marker = marker
    }

    private fun Fragment.getBitmap(resId: Int): Bitmap =
        DeviceUtils.bitmapFromResource(resId, requireContext(), 1.0f)

    private fun setPins(pins: List<RouteMapData>) {
        mapPins = pins
        setupGoogleMap()
    }

    private fun addPinMarkers() {
        val pins = mapPins ?: return
        for (pin in pins) {
            mapFragment.addNodeMarkers(pin.nodeList)
        }
    }

    private fun addPinLabels() {
        val pins = mapPins ?: return
        for (pin in pins) {
            mapFragment.drawPolylines(pin.polylineData)
        }
    }

    private fun showUnlockDialog(benefit: Benefit) {
        val dialogFragment = PassVerificationDialog.newInstance(benefit.id)
        dialogFragment.listener = (object : PassVerificationDialog.Listener {
            override fun onVerified(unLockedBenefit: Benefit) {
                openBenefitDetails(unLockedBenefit)
                dialogFragment.dismiss()
            }

            override fun onVerificationFailed() {
                showInfoDialog()
            }

            override fun onNoBenefit() {
                MessageDialog.newInstance(
                    R.string.overcastbenefit_eligibility_invalidpassnumber_title,
                    R.string.overcastbenefit_eligibility_invalidpassnumber_description,
                    R.string.overcastbenefit_eligibility_invalidpassnumber_actionbutton_text,
                    null,
                    false
                ).show(parentFragmentManager, null)
            }
        })
        dialogFragment.show(parentFragmentManager, null)
    }

    private fun setupGoogleMap() {
        // clear() removes every marker and polyline, benefit markers included, before the route is
        // drawn again from mapPins.
        googleMap.clear()
        binding!!.myLocationButton.setOnClickListener(::onRecenterClick)

        // A single adapter instance, with its two inflated layouts, serves every info window until
        // setupGoogleMap runs again.
        googleMap.setInfoWindowAdapter(MarkerInfoAdapter(layoutInflater))
        googleMap.setOnPolylineClickListener(::onMarkerSelected)
        googleMap.setOnMarkerClickListener(::onMarkerClick)

        addPinMarkers()
        addPinLabels()

        googleMap.setOnMapLoadedCallback(::onMapLoaded)
    }

    private fun onRecenterClick(view: View) {
        mapFragment.loadMarkers()
    }

    /**
     * The new value comes back through benefitsVisible into updateBenefitsBadge.
     */
    private fun onBenefitsBadgeClick(view: View) {
        viewModel.toggleBenefitsVisibility()
    }

    // Tags the map container once the map has finished loading
    private fun onMapLoaded() {
        binding?.tripMapContainer?.tag = "MAP_READY_TAG"
    }

    private fun getBinding(): TripMapBinding = binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast throws if tripMap is not a GeneralMapFragment; the listener set here leads to
        // onMapReady.
        mapFragment = childFragmentManager
            .findFragmentById(R.id.tripMap) as GeneralMapFragment
        mapFragment.setMapReadyListener(this)

        with(getBinding().benefitPager) {
            adapter = markerItems
            setupViewPager()

            // Swiping the pager moves the marker highlight and the camera through selectPage.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    selectPage(position)
                }
            })
        }
        // The benefit list, its label and its events need no map: they run before it is ready.
        viewModel.benefitsState.observe(viewLifecycleOwner, ::updateBenefitLabel)
        viewModel.benefitsVisible.observe(viewLifecycleOwner, ::updateBenefitsBadge)
        viewModel.benefitEvent.observe(viewLifecycleOwner, ::handleBenefitEvent)
    }

    override fun onMapReady(map: com.google.android.gms.maps.GoogleMap) {
        googleMap = map
        // Observers are attached again here, with the route and selection ones whose handlers use
        // googleMap, so the benefits listed before the map was ready get their markers.
        viewModel.benefitsState.removeObservers(viewLifecycleOwner)
        viewModel.benefitsVisible.removeObservers(viewLifecycleOwner)
        viewModel.benefitEvent.removeObservers(viewLifecycleOwner)
        observeViewModel()
    }

    private fun observeViewModel() {
        // Route data reaches onBenefitsLoaded, which draws pins on the now-ready map.
        viewModel.getBenefitsLiveData().observe(viewLifecycleOwner, ::onBenefitsLoaded)
        viewModel.selectedBenefit.observe(viewLifecycleOwner, ::onSelectedBenefitChanged)
        viewModel.benefitsState.observe(viewLifecycleOwner, ::updateBenefitLabel)
        viewModel.benefitsVisible.observe(viewLifecycleOwner, ::updateBenefitsBadge)
        viewModel.benefitEvent.observe(viewLifecycleOwner, ::handleBenefitEvent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding exists only between here and onDestroyView, and every binding!! depends on
        // that window.
        binding = TripMapBinding.inflate(inflater, container, false)
        val container = getBinding()
        container.benefitLabelButton.setOnClickListener(::onBenefitsBadgeClick)
        return container.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared once the view is destroyed; observers tied to viewLifecycleOwner stop delivering
        // at the same point.
        binding = null
    }

    class MarkerInfoAdapter(layoutInflater: LayoutInflater) : com.google.android.gms.maps.GoogleMap.InfoWindowAdapter {

        /**
         * Both layouts are inflated once and reused for every marker's info window.
         */
        private val markerBinding = StationInfoWindowBinding.inflate(layoutInflater)
        private val pinBinding = OverviewInfoWindowBinding.inflate(layoutInflater)

        override fun getInfoContents(marker: com.google.android.gms.maps.model.Marker): View? {
            return bindMarkerView(marker, markerBinding)
        }

        private fun bindMarkerView(marker: com.google.android.gms.maps.model.Marker, binding: StationInfoWindowBinding): View? {
            (marker.tag as? RouteNode)?.let {
                binding.stationName.text = it.stationName
            }
            return binding.root
        }

        private fun bindPinView(marker: com.google.android.gms.maps.model.Marker, binding: OverviewInfoWindowBinding): View? {
            (marker.tag as PolylineInfo?)?.let {
                binding.travelInfoText.text = it.routeLabel
                binding.dateText.text = it.departureDate
                binding.arrivalDepartureTime.text = it.startEndTime
            }
            return binding.root
        }

        // Markers tagged with route info get the overview window, all others the station window
        override fun getInfoWindow(marker: com.google.android.gms.maps.model.Marker): View? {
            // In the Maps API, a non-null view from getInfoWindow replaces the whole window,
            // including its frame.
            return if (marker.tag is PolylineInfo) {
                bindPinView(marker, pinBinding)
            } else {
                bindMarkerView(marker, markerBinding)
            }
        }
    }

    companion object
}
