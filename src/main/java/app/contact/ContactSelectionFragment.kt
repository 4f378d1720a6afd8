/*
 * Shows a list of contact-topic items supplied by a view model shared across the activity, and
 * swaps itself out when that model reports a navigation state. onCreateView inflates the binding,
 * attaches the adapter, starts observing and only then asks the model to load items, so the state
 * produced by loading reaches a live observer. Because the model comes from activityViewModels,
 * the fragments that replace this one get the same instance and its state.
 */
package app.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.contactus.ContactUsViewModel
import app.di.injector.ContactUsFormEnterQuestionFragment
import app.resources.BaseFragment
import app.resources.ToolbarActivity
import app.ui.binding.ContactUsListBinding
import app.ui.replaceFragmentInParent
import ui.itemlist.AdapterItem
import ui.itemlist.ItemAdapter

class ContactSelectionFragment : BaseFragment() {
    companion object {
        fun newInstance(): ContactSelectionFragment = ContactSelectionFragment()
    }

    /**
     * Emptied by clearViews each time the view is destroyed.
     */
    val viewCache = mutableMapOf<Int, View?>()
    private val fragmentTag = "ContactUsSelectionFragment"
    lateinit var binding: ContactUsListBinding
    val adapter: ItemAdapter<AdapterItem> = ItemAdapter<AdapterItem>()
    private val viewModel: ContactUsViewModel by activityViewModels()

    override val screenName: String
        get() = fragmentTag

    fun clearViews() {
        viewCache.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is lateinit and first set here, so touching it before onCreateView throws.
        binding = ContactUsListBinding.inflate(inflater, container, false)
        setupList()
        observeState()
        // Runs after observeState so the observer is registered before the load produces its first
        // state.
        viewModel.loadInitialItems()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    private fun setupList() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
    }

    /**
     * Observation is tied to viewLifecycleOwner, so it ends with the view. The lambda yields true
     * only for the three named states: each of those branches evaluates to Unit, which is
     * non-null, while the else branch yields null, so any other state gives false.
     */
    fun observeState() {
        viewModel
            .state
            .observeWithFilter(viewLifecycleOwner) {
                // Reports whether the state was handled here.
                when (it) {
                    is ContactUsViewModel.ContactUsState.AddSelectionState -> {
                        (activity as? ToolbarActivity)?.supportActionBar?.title = getString(it.title)
                        adapter.setItems(it.viewItems)
                    }

                    ContactUsViewModel.ContactUsState.ResetState -> navigateToContactForm()
                    ContactUsViewModel.ContactUsState.SelectionChangedState -> navigateToHelp()
                    else -> null
                } != null
            }
    }

    private fun navigateToContactForm() {
        replaceFragmentInParent(ContactUsFormEnterQuestionFragment.create())
    }

    private fun navigateToHelp() {
        // Puts a fresh instance of this same fragment in place, which calls loadInitialItems again
        // when its view is created.
        replaceFragmentInParent(newInstance())
    }
}
