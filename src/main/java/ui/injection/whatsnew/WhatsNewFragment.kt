/*
 * Hosts the what's-new menu, made of a list of navigation items and a progress bar, and driven by
 * events from an activity-scoped WhatsNewViewModel. When the view is created it asks the view
 * model to publish the menu if no event is stored, then observes events. Each event fills the
 * list, swaps the injected NewFeaturesFragment or ReleaseNotesWebFragment into content_frame, or
 * shows an offline dialog. A separate observer on the loading flag toggles the progress bar.
 */
package ui.injection.whatsnew

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.resources.BaseFragment
import app.ui.binding.FragmentWhatsNewBinding
import ui.dialogs.SimpleDialog
import eu.interrail.tortevia.R
import ui.itemlist.ItemAdapter
import javax.inject.Inject
import nav.NavRegularItem
import web.ReleaseNotesWebFragment
import app.ui.replaceFragmentInParent
import app.ui.setToolbarTitleRes
import ui.injection.whatsnew.WhatsNewViewModel.UiState

/**
 * Shows list of navigation items. When any of them is selected displays [NewFeaturesFragment]
 * or [ReleaseNotesWebFragment] in existing [R.id.content_frame]
 */

class WhatsNewFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: WhatsNewViewModelFactory

    @Inject
    lateinit var newFeaturesFragment: NewFeaturesFragment

    @Inject
    lateinit var releaseNotesWebFragment: ReleaseNotesWebFragment

    override val screenName: String = "WhatsNewFragment"

    private lateinit var binding: FragmentWhatsNewBinding
    /**
     * The activity scope means the child feature screen shares this instance and sees the same
     * event stream.
     */
    private val viewModel: WhatsNewViewModel by activityViewModels { viewModelFactory }

    private val adapter = ItemAdapter<NavRegularItem>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWhatsNewBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called before observing, so a freshly created view model already holds the ShowWhatsNew
        // event when observation starts; an event that is already stored is kept rather than
        // replaced by the menu.
        viewModel.showNavigationIfNeeded()
        setupList()
        observeState()
    }

    private fun setupList() {
        setToolbarTitleRes(R.string.whatsnew_title)
        binding.recyclerView.adapter = adapter
    }

    private fun observeState() {
        viewModel.uiEvents.observeWithFilter(
            viewLifecycleOwner,
            block = {
                when (it) {
                    is UiState.ShowNewFeatures -> showNewFeatures()
                    is UiState.ShowReleaseNotes -> showReleaseNotes(it.data)
                    is UiState.ShowWhatsNew -> onNavItems(it.navItems)
                    // Idle is only emitted after a release-notes fetch fails while the network is
                    // unavailable.
                    UiState.Idle -> showOfflineError()
                }
            }
        )

        // Follows the view model's flag, which is set true when a release-notes fetch starts and
        // false once it succeeds or fails.
        viewModel.loadingState.isLoading().observe(viewLifecycleOwner) {
            updateProgress(it)
        }
    }

    private fun showNewFeatures(): Boolean {
        replaceFragmentInParent(newFeaturesFragment, R.id.content_frame)
        return false
    }

    private fun showReleaseNotes(data: String): Boolean {
        // The notes are set on the same injected instance that is then placed into content_frame,
        // so repeated selections reuse one fragment object.
        releaseNotesWebFragment.setReleaseNotes(data)
        replaceFragmentInParent(releaseNotesWebFragment, R.id.content_frame)
        // Runs after the swap, replacing the menu title set in setupList.
        setToolbarTitleRes(R.string.whatsnew_releasenotes_title)
        return true
    }

    private fun showOfflineError(): Boolean {
        SimpleDialog
            .factory
            .newInstance(
                getString(R.string.general_error_activation_offline_title),
                getString(R.string.general_error_activation_offline_text),
                getString(R.string.general_error_activation_gotit)
            ).show(parentFragmentManager, "TAG")
        return true
    }

    private fun onNavItems(items: List<NavRegularItem>): Boolean {
        adapter.setItems(items)
        return true
    }

    private fun updateProgress(isLoading: Boolean) {
        // GONE rather than INVISIBLE, so the bar takes no layout space while nothing is loading.
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }
}
