/*
 * Shows one trip's legs in a list and turns the list's callbacks into view-model calls, dialogs,
 * screen navigation and an analytics event. onCreateView inflates the binding, and onViewCreated
 * builds a JourneyDetailsAdapter that gets this fragment as its three listeners, then starts
 * observing the view model. Each travelWithCheckIn value replaces the loading shimmer with the
 * list and hands the trip to the adapter. Each priceLoaded value only redraws the existing rows.
 * The view model is scoped to the host activity, so its data outlives this fragment's view.
 */
package app.di.trip

import app.analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import app.resources.BaseFragment
import app.resources.NavigationListener
import app.model.booking.JourneyLeg
import app.model.booking.Trip
import app.ui.binding.TripDetailListBinding
import app.dates.DateTimeConverter
import ui.dialogs.TrainFacilitiesDialog
import ui.dialogs.TwoChoicesDialog2
import eu.interrail.tortevia.R
import javax.inject.Inject
import nl.obrorex.eurail.data.source.models.Station
import nl.obrorex.eurail.ui.home.HomeActivity
import nl.obrorex.eurail.ui.reservation.guide.ReservationGuideActivity
import org.threeten.bp.LocalDateTime
import app.routes.JourneyDetailsAdapter
import app.routes.ResultListener
import app.routes.TripSelectionListener
import app.trip.rules.attributesOf
import app.stationmap.TripPlannerListener
import app.travel.TrainJourney

class TripDetailListFragment : BaseFragment(), ResultListener, TripSelectionListener, TripPlannerListener {

    /**
     * Read by the lazy viewModel delegate the first time viewModel is touched, so injection must
     * happen before any view-model access.
     */
    @Inject lateinit var viewModelFactory: TravelDetailsViewModelFactory
    @Inject lateinit var analyticsService : AnalyticsTracker

    /**
     * Created lazily and looked up from the host activity, so the same instance survives this
     * fragment's view being destroyed and rebuilt.
     */
    private val viewModel by activityViewModels<TripDetailViewModel> { viewModelFactory }
    /**
     * Assigned in onViewCreated; showTrips and both observers use it, so they must not run before
     * that point.
     */
    private lateinit var listAdapter: JourneyDetailsAdapter

    //region LIFECYCLE

    private var _binding: TripDetailListBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        TripDetailListBinding.inflate(inflater, container, false)
            .let {
                // Kept so that later callbacks can reach the views; the root it returns becomes
                // the fragment's view.
                _binding = it;
                it.rootView
            }

    override val screenName: String? = "TripDetailListFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The fragment is passed once for each listener role the adapter needs, and the
        // login-related flag is read only once, here at creation.
        listAdapter = JourneyDetailsAdapter(
            this,
            this,
            this,
            viewModel.isNetworkUnavailableDueToLogin()
        )
        binding.travelRecyclerView.run {
            // Row heights vary with the leg content, so the list is not declared fixed-size.
            setHasFixedSize(false)
            adapter = listAdapter
        }

        // Observation starts only after the adapter is attached, because both observers call into
        // listAdapter.
        observeData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped to stop it from holding
        // destroyed views.
        _binding = null
    }

    //endregion

    //region LOGIC

    private fun showTrips(trip : Trip, showOpts : Boolean) {
        // Runs on every emission; after the first one, the shimmer is already stopped and hidden.
        binding.shimmerViewContainer.run {
            stopShimmer()
            visibility = View.GONE
        }
        binding.travelRecyclerView.visibility = View.VISIBLE

        listAdapter.setJourney(
            trip
            , showOpts
        )
    }

    //endregion

    //region ACTIONS

    private fun observeData() = viewModel.run {
        // The pair carries the trip first and the options flag second, and these are passed to
        // showTrips in that order.
        travelWithCheckIn.observe(viewLifecycleOwner) { showTrips(it.first, it.second) }
        // The emitted value is ignored; a full refresh lets every row pick up the loaded prices.
        priceLoaded.observe(viewLifecycleOwner) { listAdapter.notifyDataSetChanged() }
    }

    //endregion

    //region DELEGATES

    override fun notifyError(leg: JourneyLeg, travel: Trip) {
        // Only the leg is forwarded to onCheckOutClicked; the travel argument is not used.
        viewModel.onCheckOutClicked(leg)
    }

    override fun notifyCancelled(leg: JourneyLeg) {
        // Deleting a leg needs confirmation: only the second button calls onDeleteClicked, and the
        // first button does nothing.
        val dialog = TwoChoicesDialog2.newInstanceFromResources(
            context = requireContext(),
            title = R.string.mytrip_delete_leg_title_text,
            description = R.string.mytrip_delete_message_text,
            firstButtonText = R.string.mytrip_deleteleg_dialog_cancelbutton_android,
            secondButtonText = R.string.mytrip_deleteleg_dialog_confirmbutton_android
        ).apply {
            setListener(object: TwoChoicesDialog2.TwoChoicesListener {
                override fun onFirstClick() {
                    // “ANNULLER” non ha behavior particolari
                }
                override fun onSecondClick() {
                    viewModel.onDeleteClicked(leg)
                }
            })
        }

        dialog.show(childFragmentManager, "delete-leg-dialog")
    }

    override fun notifyResult(leg: JourneyLeg, travel: Trip) {
        viewModel.onCheckInClicked(leg)
    }

    override fun onDepartureScheduled(station: Station, time: LocalDateTime) {
        // The bundle keys must match the ones the STATION_BOARD destination reads.
        val args = bundleOf("EXTRA_STATION" to station, "EXTRA_DATE_TIME" to time)
        HomeActivity.navigateTo(requireActivity(), NavigationListener.Destination.STATION_BOARD, args)
    }

    override fun onTripSelected(departureStation: Station, arrivalStation: Station, time: LocalDateTime?) {
        // time may be null; it passes through DateTimeConverter before it is stored under
        // EXTRA_DATE.
        val args = bundleOf("EXTRA_DATE" to DateTimeConverter.convert(time), "EXTRA_START_STATION" to departureStation, "EXTRA_END_STATION" to arrivalStation)
        HomeActivity.navigateTo(requireActivity(), NavigationListener.Destination.TRAINS_TIME, args)
    }
    override fun onItemSelected(journeyLeg: TrainJourney) {
        // This dialog goes to parentFragmentManager, while the delete dialog uses
        // childFragmentManager; the event is tracked after show is called.
        TrainFacilitiesDialog.newInstance(attributesOf(journeyLeg)).show(parentFragmentManager, "facilities-dialog")
        analyticsService.trackEvent("Train_ShowFacilities")
    }

    override fun onItemPositionChanged(journeyId: String, action: Int) {

    }

    override fun onItemAction(country: String, journeyLeg: TrainJourney) {
        // The reservation guide opens only when a reservation price is present; otherwise the tap
        // does nothing.
        journeyLeg?.legReservationPriceResource?.data?.let { reservationPrice ->
            startActivity(
                ReservationGuideActivity.createIntent(
                    requireContext(),
                    country,
                    reservationPrice,
                    journeyLeg.operationDays
                )
            )
        }
    }
//endregion

    companion object
}
