/*
 * Landing screen of the travel guide: two horizontal strips, fed from the shared view model's
 * guideList and travelTips, plus underlined retry and action buttons. The layout binds directly to
 * the view model, so the binding needs the view's lifecycle owner to keep its LiveData expressions
 * current.
 */
package app.travelguide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.travelguide.GuideAdapter.GuideViewType
import app.ui.binding.FragmentTravelGuideOverviewBinding
import app.ui.ext.underlineText
import app.ui.setToolbarTitleRes
import eu.interrail.tortevia.R

class TravelGuideOverviewFragment : BaseGuideFragment() {
    private var binding: FragmentTravelGuideOverviewBinding? = null

    private val getBinding: FragmentTravelGuideOverviewBinding
        get() = binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(getBinding) {
            // The this@ qualifier is needed because, inside with, viewModel would resolve to the
            // binding's own viewModel property.
            setupRecycler(
                guideList,
                this@TravelGuideOverviewFragment.viewModel.state.guideList,
                GuideViewType.HORIZONTAL
            )
            setupRecycler(
                featuredList,
                this@TravelGuideOverviewFragment.viewModel.state.travelTips,
                GuideViewType.HORIZONTAL
            )
            setViewModel(this@TravelGuideOverviewFragment.viewModel)
            // Without a lifecycle owner, LiveData expressions in the layout are evaluated once and
            // never update.
            lifecycleOwner = viewLifecycleOwner
            retryButton.underlineText()
            actionButton.underlineText()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // load toolbar
        setToolbarTitleRes(R.string.travel_guides_overview_title)
        binding = FragmentTravelGuideOverviewBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    /**
     * The binding is cleared after the view is destroyed, so getBinding must not be used once this
     * has run.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override val screenName: String get() = "TravelGuideOverviewFragment"

    companion object {
        fun newInstance() = TravelGuideOverviewFragment()
    }
}
