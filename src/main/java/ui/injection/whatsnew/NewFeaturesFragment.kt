/*
 * Displays the list of new feature items in a pager, using the activity-scoped view model it
 * shares with the what's-new screen. The view is inflated first. Then the toolbar title and
 * adapter are set, and only after that does the fragment observe UI events, passing the items of a
 * ShowNewFeatures event to the adapter.
 */
package ui.injection.whatsnew

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.resources.BaseFragment
import app.ui.binding.FeaturesNewBinding
import eu.interrail.tortevia.R
import ui.itemlist.ItemAdapter
import javax.inject.Inject
import newfeatures.NewFeatureItem
import app.ui.setToolbarTitleRes

class NewFeaturesFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: WhatsNewViewModelFactory

    override val screenName: String = "NewFeaturesFragment"

    private lateinit var binding: FeaturesNewBinding
    /**
     * Created lazily on first access in observeUiState, so viewModelFactory must already be
     * injected by then; the activity scope gives this fragment the same instance the hosting
     * what's-new fragment uses.
     */
    private val viewModel: WhatsNewViewModel by activityViewModels { viewModelFactory }

    private val adapter = ItemAdapter<NewFeatureItem>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FeaturesNewBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        observeUiState()
    }

    private fun setupView() {
        setToolbarTitleRes(R.string.whatsnew_newfeatures_title)
        binding.pagerNewFeatures.adapter = adapter
    }

    private fun observeUiState() {
        viewModel
            .uiEvents
            .observeWithFilter(viewLifecycleOwner) {
                // Any event other than ShowNewFeatures yields false and leaves the adapter
                // unchanged.
                when (it) {
                    is WhatsNewViewModel.UiState.ShowNewFeatures -> onNewFeatures(it.newFeaturesItems)
                    else -> false
                }
            }
    }

    private fun onNewFeatures(items: List<NewFeatureItem>): Boolean {
        adapter.setItems(items)
        return true
    }
}
