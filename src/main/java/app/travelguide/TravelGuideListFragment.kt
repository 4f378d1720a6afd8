/*
 * Shows one guide section as a vertical list, chosen by the GuideSection argument that newInstance
 * writes and onCreate reads. GREEN_ROUTE maps to the view model's guideList, and every other
 * section shows travelTips.
 */
package app.travelguide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.travelguide.GuideAdapter.GuideViewType
import app.ui.binding.FragmentTravelGuideListBinding
import app.ui.setToolbarTitleRes
import guide.GuideSection

class TravelGuideListFragment : BaseGuideFragment() {
    private var binding: FragmentTravelGuideListBinding? = null
    private lateinit var guideType: GuideSection

    private val getBinding: FragmentTravelGuideListBinding
        get() = binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val data = if (guideType == GuideSection.GREEN_ROUTE) {
            viewModel.state.guideList
        } else {
            viewModel.state.travelTips
        }
        setupRecycler(getBinding.recyclerView, data, GuideViewType.VERTICAL)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = arguments
        check(extras != null && extras.containsKey("guide type")) {
            "Invalid instance of ${TravelGuideListFragment::class.java.name} created. " +
                "Use newInstance method."
        }
        // The cast would throw a ClassCastException if the stored value were not a GuideSection;
        // newInstance always stores one.
        guideType = extras.getSerializable("guide type") as GuideSection
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The toolbar title comes from the section's own string resource and is reapplied each
        // time the view is created.
        setToolbarTitleRes(guideType.pageTitleRes)
        binding = FragmentTravelGuideListBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the binding does not outlive the view; getBinding throws after this point.
        binding = null
    }

    override val screenName: String get() = "TravelGuideListFragment"

    companion object {
        fun newInstance(guideType: GuideSection) =
            TravelGuideListFragment().apply {
                arguments = bundleOf("guide type" to guideType)
            }
    }
}
