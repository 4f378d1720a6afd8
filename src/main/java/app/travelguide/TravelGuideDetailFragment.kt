/*
 * Shows one GuideItem's body in an embedded web fragment, with an optional action button whose
 * label and target depend on the item's type. newInstance stores the item as a Parcelable under
 * GUIDE_TAG, and onCreate reads it before onCreateView and onViewCreated use it. For a city, the
 * button is shown when availableForEurail is set and selects that city on the shared view model. A
 * tip pointing to the green route list opens the map, and items of any other type hide the button.
 */
package app.travelguide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import app.resources.BaseFragment
import app.ui.addChildFragment
import app.ui.binding.TravelGuideDetailBinding
import app.ui.setToolbarTitle
import web.ReleaseNotesWebFragment
import eu.interrail.tortevia.R
import guide.GuideCity
import guide.GuideItem
import guide.GuideTip
import login.config.AppConfig
import nl.obrorex.eurail.data.source.models.Announcement.AnnouncementCategory

class TravelGuideDetailFragment : BaseFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; getBinding throws outside that window.
     */
    private var binding: TravelGuideDetailBinding? = null
    private lateinit var guide: GuideItem

    lateinit var trackingHelper: AppConfig

    override val screenName: String = "TravelGuideDetailFragment"

    private val viewModel: TravelGuideViewModel by activityViewModels()

    private val getBinding: TravelGuideDetailBinding
        get() = binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After a restore, the FragmentManager re-creates the child fragment itself, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            val guideFragment = ReleaseNotesWebFragment()
            addChildFragment(
                guideFragment,
                R.id.fragment_container,
                addToBackStack = false
            )

            guideFragment.loadContent(guide.body, true)
        }

        with(getBinding) {
            when (guide) {
                is GuideCity -> {
                    // The explicit cast is needed because guide is a mutable lateinit property,
                    // which Kotlin cannot smart-cast.
                    val city = guide as GuideCity
                    setVisible(city.availableForEurail)
                    setTitle(getString(R.string.travel_guides_details_action_title))
                    button.setOnClickListener {
                        openGuide(city)
                    }
                }
                is GuideTip -> {
                    // Only tips that lead to the green route list get an action button.
                    val tip = guide as GuideTip
                    if (tip.actionDestination == AnnouncementCategory.GREEN_ROUTE_LIST) {
                        setVisible(true)
                        button.setOnClickListener { loadDetail() }
                        setTitle(getString(R.string.travel_guides_details_explorebutton_title))
                    }
                }
                else -> {
                    setVisible(false)
                    setTitle("")
                }
            }
        }
    }

    private fun openGuide(guideCity: GuideCity) {
        viewModel.selectCity(guideCity)
    }

    private fun loadDetail() {
        viewModel.openMap()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val extras = arguments
        // Fails fast when the fragment was built without newInstance, instead of crashing later on
        // the uninitialised guide.
        check(extras != null && extras.containsKey("GUIDE_TAG")) {
            "Invalid instance of ${TravelGuideDetailFragment::class.java.name} created. " +
                "Use newInstance"
        }

        // getParcelable returns null when the value is missing or of another type, and
        // checkNotNull turns that into an IllegalStateException.
        guide = checkNotNull(extras.getParcelable<GuideItem>("GUIDE_TAG")) {
            "Cannot start ${TravelGuideDetailFragment::class.java.name}"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Setting the title here reapplies it whenever the view is recreated, such as on return
        // from the back stack.
        setToolbarTitle(guide.name)

        binding = TravelGuideDetailBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy is not kept while the fragment sits
        // on the back stack.
        binding = null
    }

    companion object {
        fun newInstance(guideModel: GuideItem) =
            TravelGuideDetailFragment().apply {
                // Arguments survive recreation, so onCreate can read the item back after a
                // restore.
                arguments = bundleOf("GUIDE_TAG" to guideModel)
            }
    }
}
