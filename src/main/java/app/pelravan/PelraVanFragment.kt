package app.pelravan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.resources.BaseFragment
import app.search.results.JourneyAdapter
import app.travel.Journey
import app.ui.binding.RecyclerFragmentBinding

/**
 * The planner: the journeys PelraVanViewModel finds for its search, listed by JourneyAdapter.
 */
class PelraVanFragment : BaseFragment(), JourneyAdapter.Listener {

    lateinit var viewModelFactory: PelraVanViewModelFactory

    private val viewModel: PelraVanViewModel by viewModels { viewModelFactory }

    override val screenName: String? = "Planner"

    private var binding: RecyclerFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = RecyclerFragmentBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = JourneyAdapter(false, this)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        binding?.recyclerView?.adapter = adapter
        viewModel.getSearchResults().observe(viewLifecycleOwner) { result ->
            when (result) {
                is PelraVanViewModel.SearchResult.ShowJourneys -> adapter.setJourneys(result.journeys, false)
                is PelraVanViewModel.SearchResult.ShowExtraJourneys -> adapter.setJourneys(result.journeys, false)
                else -> adapter.setJourneys(emptyList(), false)
            }
        }
        viewModel.onScreenShown()
        // A search runs only for a request that has both ends.
        val request = viewModel.getDefaultSearchRequest()
        if (request.hasOriginAndDestination()) viewModel.search(request)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onShowMore() = viewModel.searchLater()

    override fun onShowLess() = viewModel.searchEarlier()

    override fun onJourneySelected(id: String) = Unit

    override fun onJourneyLongPressed(journey: Journey) = viewModel.saveJourney(journey)

    override fun onVisibleJourneys(visibleJourneys: List<Journey>) = Unit
}
