package app.items.di

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.resources.BaseFragment
import app.ui.ext.openCurrentAppStore
import app.ui.binding.OverviewTripBinding
import eu.interrail.tortevia.R
import nl.obrorex.eurail.ui.mytrip.trips.duplicate.RenlaTraActivity
import nl.obrorex.eurail.ui.onboarding.OnboardingActivity
import ui.dialogs.MessageDialog

/**
 * My trips: the trips MyTripsViewModel loads, listed by TripOverviewAdapter; with none, the empty
 * state (its buttons start a trip or the sign-in). A new trip is made in CreateTripActivity (name and
 * an unused pass); a trip opens TripActivity; its menu edits,
 * pins or deletes it.
 */
class TripOverviewFragment : BaseFragment(), TripOverviewAdapter.TripActionListener {

    lateinit var viewModelFactory: TripOverviewViewModelFactory

    private val viewModel: MyTripsViewModel by viewModels { viewModelFactory }

    override val screenName: String? = "MyTrips"

    private var binding: OverviewTripBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = OverviewTripBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewBinding = binding ?: return
        val adapter = TripOverviewAdapter(requireContext(), emptyList(), this)
        viewBinding.daysRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.daysRecyclerView.adapter = adapter
        viewBinding.emptyState.lifecycleOwner = viewLifecycleOwner
        viewBinding.emptyState.setViewModel(viewModel)
        view.findViewById<View>(R.id.newTripButton).setOnClickListener { viewModel.onNewTripFromOverview() }
        viewModel.trips.observe(viewLifecycleOwner) { resource ->
            resource.data?.let {
                adapter.items = it
                viewBinding.emptyState.root.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            }
        }
        viewModel.isLoading.observe(viewLifecycleOwner) { viewBinding.loadingIndicator.setLoaderEnabled(it) }
        viewModel.tripIdLiveData.observe(viewLifecycleOwner) { event ->
            event.takeOnce()?.let { open(TRIP_SCREEN, it) }
        }
        viewModel.navigationEventLiveData.observe(viewLifecycleOwner) { event ->
            when (event.takeOnce()) {
                MyTripsViewModel.NavigationEvent.CREATE_TRIP -> open(CREATE_TRIP_SCREEN, null)
                MyTripsViewModel.NavigationEvent.START_LOGIN -> startActivity(OnboardingActivity.createLoginIntent(requireContext()))
                MyTripsViewModel.NavigationEvent.SHOW_INVALID_SCHEMA -> showUpdateRequiredDialog()
                MyTripsViewModel.NavigationEvent.DEU_PASS_UNBINDED -> startActivity(OnboardingActivity.createPassUnboundIntent(requireContext()))
                null -> Unit
            }
        }
    }

    /** A pass of a schema this version can't read: the update-required dialog, as onboarding and redeem show it. */
    private fun showUpdateRequiredDialog() {
        val dialog = MessageDialog.newInstance(
            R.string.general_error_updaterequired_title,
            R.string.general_error_updaterequired_text,
            R.string.general_error_updaterequired_store,
            R.string.general_error_updaterequired_close
        )
        dialog.setListener(object : MessageDialog.ActionListener {
            override fun onAction() = requireActivity().openCurrentAppStore()
            override fun onDismiss() = Unit
        })
        dialog.show(parentFragmentManager, "INVALID-SCHEMA")
    }

    override fun onResume() {
        super.onResume()
        // Back from the create or edit screen: a new trip may be started again, and the list is reloaded.
        viewModel.resetCreateTripFlag()
        viewModel.refreshTrips()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun openTrip(tripId: String) = viewModel.onTripIdSelected(tripId)

    override fun deleteTrip(trip: TripModel) = viewModel.onTripPressed(trip)

    override fun editTrip(trip: TripModel) = open(EDIT_TRIP_SCREEN, trip.tripId)

    override fun duplicateTrip(trip: TripModel) = RenlaTraActivity.start(requireActivity(), trip.tripId)

    override fun pinTrip(trip: TripModel) = viewModel.onTripPinned(trip)

    override fun unpinTrip(trip: TripModel) = viewModel.onTripUnpinned(trip)

    /**
     * The trip screens are opened by name, with the trip id under the extra each reads
     * (TripActivity.start, EditTripActivity.start), so that this tab is not held out of the build
     * while one of them still is.
     */
    private fun open(screen: String, tripId: String?) {
        val intent = Intent().setClassName(requireContext(), screen)
        if (tripId != null) intent.putExtra("EXTRA_TRIP_ID", tripId)
        startActivity(intent)
    }

    private companion object {
        const val TRIP_SCREEN = "nl.obrorex.eurail.ui.mytrip.main.TripActivity"
        const val EDIT_TRIP_SCREEN = "nl.obrorex.eurail.ui.mytrip.edit.EditTripActivity"
        const val CREATE_TRIP_SCREEN = "nl.obrorex.eurail.ui.mytrip.trips.create.CreateTripActivity"
    }
}
