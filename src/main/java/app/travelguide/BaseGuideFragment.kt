/*
 * Base for guide screens that lists GuideItem data in RecyclerViews through GuideAdapter and sends
 * every item click to the activity-scoped TravelGuideViewModel. Call setupRecycler from
 * onViewCreated or later, once fileManagerService has been assigned, because it needs
 * viewLifecycleOwner.
 */
package app.travelguide

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.injection.ImageCache
import app.resources.BaseFragment
import app.travelguide.GuideAdapter.GuideClickListener
import app.travelguide.GuideAdapter.GuideViewType
import guide.GuideItem

abstract class BaseGuideFragment : BaseFragment(), GuideClickListener {

    lateinit var fileManagerService: ImageCache

    val viewModel: TravelGuideViewModel by activityViewModels()

    /**
     * Setup a [RecyclerView] using a custom [GuideAdapter].
     */
    fun <T : GuideItem> setupRecycler(
        recyclerView: RecyclerView,
        data: LiveData<out List<T>>,
        viewType: GuideViewType
    ) {
        // Submitting the current value shows items at once; a null value leaves the list empty
        // until the observer below delivers data.
        val guideAdapter = GuideAdapter(viewType, this, fileManagerService).apply {
            submitList(data.value)
        }

        recyclerView.layoutManager = viewType.getLayoutManager(recyclerView.context)
        recyclerView.addItemDecoration(viewType.getItemDecoration(recyclerView.context))
        recyclerView.adapter = guideAdapter
        recyclerView.setHasFixedSize(true)

        // Observing with viewLifecycleOwner stops updates once the view is destroyed.
        data.observe(viewLifecycleOwner) { guideAdapter.submitList(it) }
    }

    override fun onGuideClicked(guideModel: GuideItem) {
        viewModel.showGuideList(guideModel)
    }
}
