/*
 * Shows the details of one journey as a list, with a shimmer placeholder until the data arrives.
 * On view creation it builds the list adapter, starts the shimmer and observes the search results
 * held by the activity-scoped view model. When an enabled result arrives, it picks the trip whose
 * code matches the JOURNEY_ID argument and posts its display to the next main-loop pass, which
 * stops the shimmer and hands the journey to the adapter. As the adapter's listener it opens train
 * details, the facilities dialog, the reservation guide or the station board, logging analytics
 * for the first two.
 */
package app.di.searchdetails

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AnalyticsTracker
import app.policy.ShortChangePolicy
import app.resources.BaseFragment
import app.resources.NavigationListener
import app.stationmap.TripPlannerListener
import app.subcomponents.TripSelection
import app.travel.Journey
import app.travel.TrainJourney
import app.trip.rules.LegUtils
import app.trip.rules.attributesOf
import app.ui.binding.SearchDetailsListBinding
import javax.inject.Inject
import nl.obrorex.eurail.data.source.models.Station
import nl.obrorex.eurail.ui.home.HomeActivity
import nl.obrorex.eurail.ui.reservation.guide.ReservationGuideActivity
import nl.obrorex.eurail.ui.pelravan.searchdetails.SearchDetailsViewModel
import nl.obrorex.eurail.ui.pelravan.train.TrainDetailActivity
import org.threeten.bp.LocalDateTime
import ui.dialogs.TrainFacilitiesDialog

class SearchListFragment : BaseFragment(), TripPlannerListener {

    private val tag = "SearchListFragment"

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep the inflated
     * views once its view is gone.
     */
    private var _binding: SearchDetailsListBinding? = null

    // This property is only valid between onCreateView and onDestroyView.
    private val binding: SearchDetailsListBinding
        get() = _binding!!

    @Inject
    lateinit var viewModelFactory: SearchDetailsViewModel.SearchDetailsViewModelFactory

    @Inject
    lateinit var shortChangePolicy: ShortChangePolicy

    @Inject
    lateinit var analyticsService: AnalyticsTracker

    /**
     * Assigned only in setupRecyclerView, so calling notifyDataChanged before onViewCreated throws
     * an uninitialized-property error.
     */
    private lateinit var adapter: JourneyDetailsAdapter

    /**
     * Scoped to the hosting activity, so this fragment observes the same results object the
     * activity and its other fragments use.
     */
    private val searchViewModel: SearchDetailsViewModel by activityViewModels()

    /**
     * Last journey handed to the adapter, written only by showJourney.
     */
    private var journey: Journey? = null

    companion object {
        /**
         * Results whose isEnabled is false are ignored, and so is an enabled result with no trip
         * matching JOURNEY_ID. In both cases the shimmer keeps running. requireArguments throws if
         * the fragment was created without arguments.
         */
        private fun handleJourneyResult(fragment: SearchListFragment, journey: TripSelection) {
            if (journey.isEnabled) {
                val journeyId = fragment.requireArguments().getString("JOURNEY_ID")
                LegUtils.findByCode(journey.trips, journeyId)?.let { selectedJourney ->
                    Handler().post { showJourneyDeferred(fragment, selectedJourney) }
                }
            }
        }

        private fun showJourneyDeferred(fragment: SearchListFragment, journey: Journey) {
            fragment.showJourney(journey)
        }
    }

    private fun setupRecyclerView() {
        val binding = binding

        // A missing EXPANDED_ITEMS key reads as false.
        val expandedItems = requireArguments().getBoolean("EXPANDED_ITEMS")

        // The fragment passes itself as the adapter's listener, so item callbacks arrive in the
        // onItem and onDeparture overrides below.
        adapter =
            JourneyDetailsAdapter(false, expandedItems, this, shortChangePolicy)
        binding.searchDetailsList.layoutManager = LinearLayoutManager(requireContext())
        binding.searchDetailsList.setHasFixedSize(false)
        binding.searchDetailsList.adapter = adapter

        // The shimmer keeps animating until showJourney or onDestroyView stops it.
        binding.shimmerViewContainer.startShimmer()
    }

    /**
     * Swaps the placeholder for the list before updating the adapter. It reads binding, so it must
     * run while the view exists.
     */
    private fun showJourney(journey: Journey) {
        this.journey = journey

        binding.shimmerViewContainer.stopShimmer()
        binding.shimmerViewContainer.visibility = View.GONE
        binding.searchDetailsList.visibility = View.VISIBLE

        adapter.setJourney(journey)
    }

    private fun observeJourneyData() {
        // Tied to the view lifecycle, so the observer is removed in onDestroyView. A recreated
        // view receives the latest result again when it re-observes.
        searchViewModel.results.observe(viewLifecycleOwner) { journey: TripSelection ->
            handleJourneyResult(this, journey)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupRecyclerView()
        observeJourneyData()
    }

    override val screenName: String get() {
        return tag
    }

    override fun onItemPositionChanged(journeyId: String, coachId: Int) {
        TrainDetailActivity.start(context, journeyId, coachId)
        analyticsService.trackEvent("Train_ShowDetails")
    }

    /**
     * Opens the facilities dialog for the leg under the FACILITIES_DIALOG tag, then logs the
     * event.
     */
    override fun onItemSelected(journeyLeg: TrainJourney) {
        TrainFacilitiesDialog.newInstance(attributesOf(journeyLeg))
            .show(parentFragmentManager, "FACILITIES_DIALOG")
        analyticsService.trackEvent("Train_ShowFacilities")
    }

    @SuppressLint("NotifyDataSetChanged")
    fun notifyDataChanged() {
        // Rebinds every row, because the adapter is not told which items changed.
        adapter.notifyDataSetChanged()
    }

    override fun onItemAction(country: String, journeyLeg: TrainJourney) {
        if (journeyLeg != null) {
            // The guide opens only when the leg's reservation price resource holds data; otherwise
            // the tap does nothing.
            val legReservationPrice = journeyLeg.legReservationPriceResource?.data
            if (legReservationPrice != null) {
                val intent = ReservationGuideActivity.createIntent(
                    requireContext(),
                    country,
                    legReservationPrice,
                    journeyLeg.operationDays
                )
                startActivity(intent)
            }
        }
    }

    override fun onDepartureScheduled(origin: Station, dateTime: LocalDateTime) {
        val args = bundleOf(
            "EXTRA_STATION" to origin,
            "EXTRA_DATE_TIME" to dateTime
        )

        // Passes the origin station and time to the home activity, which opens the station board
        // with them.
        HomeActivity.navigate(requireActivity(), NavigationListener.Destination.STATION_BOARD, args)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
            : View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = SearchDetailsListBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the animation before the binding is dropped, while the views are still reachable.
        binding.shimmerViewContainer.stopShimmer()
        _binding = null
    }
}
