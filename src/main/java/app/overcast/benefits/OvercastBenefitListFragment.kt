/*
 * Shows a list of benefits that comes from a view model shared with the hosting activity. After
 * injection, onViewCreated gets that view model, attaches the adapter and observes two streams.
 * New benefit lists replace the adapter's data, and filter values update its filter; each is
 * followed by updateVisibility. The retry button shows the shimmer again and asks the view model
 * to reload.
 */
package app.overcast.benefits

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.injection.ImageCache
import app.resources.BaseFragment
import eu.interrail.tortevia.R.id as ViewIds
import benefit.models.Benefit
import benefits.filter.BenefitFilter
import com.facebook.shimmer.ShimmerFrameLayout
import eu.interrail.tortevia.R
import javax.inject.Inject

/**
 * Shows the overcast benefits in a list, with a shimmer while loading and
 * placeholder views when there are no benefits or all of them are filtered out.
 */
class OvercastBenefitListFragment : BaseFragment() {

    override val screenName = "OvercastBenefitListFragment"

    @Inject
    lateinit var viewModelFactory: BenefitsViewModelFactory

    @Inject
    lateinit var fileManagerService: ImageCache

    @Inject
    lateinit var settingsRepository: AnalyticsTracker

    /**
     * Fetched from the activity's ViewModelProvider, so it outlives this fragment's view and is
     * shared with any other fragment in that activity that asks for the same class.
     */
    private lateinit var viewModel: BenefitsViewModel
    private lateinit var adapter: BenefitsAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var shimmerContainer: ShimmerFrameLayout

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_overcast_benefit_list, container, false)
        recyclerView = rootView.findViewById(ViewIds.recyclerViewBenefits)
        shimmerContainer = rootView.findViewById(ViewIds.shimmerViewContainer)
        rootView.findViewById<RecyclerView>(ViewIds.recyclerViewBenefits).layoutManager =
            LinearLayoutManager(rootView.context)

        rootView.findViewById<Button>(ViewIds.retryButton).setOnClickListener {
            startLoading()
        }

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        viewModel = ViewModelProvider(activity, viewModelFactory).get(BenefitsViewModel::class.java)
        // Taps on a benefit go to the view model rather than being handled here.
        adapter = BenefitsAdapter(fileManagerService) { benefit ->
            viewModel.showBenefit(benefit)
        }
        view.findViewById<RecyclerView>(ViewIds.recyclerViewBenefits).adapter = adapter
        observeViewModel()
    }

    private fun startLoading() {
        shimmerContainer.visibility = View.VISIBLE
        requireView().findViewById<View>(ViewIds.noBenefitsView).visibility = View.GONE
        // The shimmer stays visible until the next benefits value arrives and showBenefits hides
        // it.
        viewModel.loadBenefits(false)
    }

    private fun observeViewModel() {
        // The shimmer is shown before subscribing; if the LiveData already holds a list, observe
        // delivers it at once and the shimmer is hidden again.
        shimmerContainer.visibility = View.VISIBLE

        viewModel.benefits.observe(viewLifecycleOwner, { benefits ->
            showBenefits(benefits)
        })
        viewModel.passRefs.observe(viewLifecycleOwner, { benefitFilter ->
            applyFilter(benefitFilter)
        })
    }

    private fun showBenefits(benefits: List<Benefit>) {
        adapter.setBenefits(benefits)
        updateVisibility()
        shimmerContainer.visibility = View.GONE
    }

    private fun applyFilter(filter: BenefitFilter) {
        adapter.setFilter(filter)
        updateVisibility()
    }

    private fun updateVisibility() {
        // Hiding the shimmer here as well means a filter update alone also clears it.
        shimmerContainer.visibility = View.GONE

        // There are three outcomes. With no benefits, the empty view shows. When the filter hides
        // every benefit, the filtered-empty view shows. Otherwise the list shows. For example, ten
        // benefits with none passing the filter give the filtered-empty view and a hidden list.
        if (adapter.hasBenefits()) {
            // List is not empty
            requireView().findViewById<View>(ViewIds.noBenefitsView).visibility = View.GONE
            requireView().findViewById<View>(ViewIds.noFilteredBenefitsView).visibility =
                if (adapter.hasVisibleBenefits()) View.GONE else View.VISIBLE
            recyclerView.visibility =
                if (adapter.hasVisibleBenefits()) View.VISIBLE else View.GONE
        } else {
            // List is empty
            requireView().findViewById<View>(ViewIds.noFilteredBenefitsView).visibility = View.GONE
            recyclerView.visibility = View.GONE
            requireView().findViewById<View>(ViewIds.noBenefitsView).visibility = View.VISIBLE
        }
    }
}
