package app.items.di

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.resources.BaseFragment
import app.ui.binding.RecyclerFragmentBinding

/**
 * My trips: the trips MyTripsViewModel loads, listed by TripOverviewAdapter.
 */
class TripOverviewFragment : BaseFragment(), TripOverviewAdapter.TripActionListener {

    lateinit var viewModelFactory: TripOverviewViewModelFactory

    private val viewModel: MyTripsViewModel by viewModels { viewModelFactory }

    override val screenName: String? = "MyTrips"

    private var binding: RecyclerFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = RecyclerFragmentBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = TripOverviewAdapter(requireContext(), emptyList(), this)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        binding?.recyclerView?.adapter = adapter
        viewModel.trips.observe(viewLifecycleOwner) { resource ->
            resource.data?.let { adapter.items = it }
        }
        viewModel.refreshTrips()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun openTrip(tripId: String) = viewModel.onTripIdSelected(tripId)

    override fun deleteTrip(trip: TripModel) = Unit

    override fun editTrip(trip: TripModel) = viewModel.onTripPressed(trip)

    override fun renlaTra(trip: TripModel) = Unit

    override fun pinTrip(trip: TripModel) = viewModel.onTripPinned(trip)

    override fun unpinTrip(trip: TripModel) = viewModel.onTripUnpinned(trip)
}
