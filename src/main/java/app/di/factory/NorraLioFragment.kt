/*
 * Binds the pass list screen to PassesViewModel. onViewCreated wires the adapter, the buttons and
 * the LiveData observers to the view lifecycle, and the observers turn view-model state into the
 * visibility of the add button, the loader, and the empty and error states. One-shot events from
 * the view model open pass screens or other activities. Taps in the adapter come back to this
 * fragment as PassActionListener calls and are forwarded to the view model. The binding and the
 * broadcast receiver last from view creation until onDestroyView, which releases both.
 */
package app.di.factory

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.resources.BaseFragment
import app.ui.binding.FragmentNorraLioBinding
import app.ui2.Resource
import app.ui.ext.showDeviceSecurityWarning
import nl.obrorex.eurail.ui.mypass.activate.DraraTiaActivity
import nl.obrorex.eurail.ui.mypass.connect.ConnectTripActivity
import nl.obrorex.eurail.ui.mypass.details.PassDetailsActivity
import nl.obrorex.eurail.ui.mypass.redeem.mobileorpaperpass.ActivationChoosePassTypeActivity
import nl.obrorex.eurail.ui.onboarding.OnboardingActivity

/**
 * My pass: the passes PassesViewModel loads, listed by PassesAdapter; with none, the empty state
 * (add a pass, or log in). A pass changed elsewhere (ACTION_PASS_STATE_UPDATED) reloads the list.
 */
class NorraLioFragment : BaseFragment(), PassActionListener {

    /**
     * Must be set before viewModel is first read, because the viewModels delegate builds the view
     * model lazily from this factory; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: PassesViewModelFactory

    private val viewModel: PassesViewModel by viewModels { viewModelFactory }

    override val screenName: String? = "MyPass"

    /**
     * Non-null only between onCreateView and onDestroyView, so the fragment does not keep the view
     * hierarchy after its view is destroyed.
     */
    private var binding: FragmentNorraLioBinding? = null

    /**
     * Reads nothing from the intent; any broadcast it receives triggers a full refreshPasses().
     */
    private val passStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = viewModel.refreshPasses()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = FragmentNorraLioBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the binding is missing, nothing is wired up.
        val viewBinding = binding ?: return
        val adapter = PassesAdapter(this)
        viewBinding.passRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.passRecyclerView.adapter = adapter
        viewBinding.emptyStateBinding.lifecycleOwner = viewLifecycleOwner
        viewBinding.emptyStateBinding.setViewModel(viewModel)
        // Both states start hidden. The passesResult and passesState observers decide when either
        // one appears.
        viewBinding.emptyStateBinding.root.visibility = View.GONE
        viewBinding.errorStateBinding.root.visibility = View.GONE
        viewBinding.addPassButton.setOnClickListener { viewModel.onAddPassClick() }
        // GONE removes the add button from the layout entirely, not just from sight, whenever
        // isAddPassEnabled is false.
        viewModel.isAddPassEnabled.observe(viewLifecycleOwner) { viewBinding.addPassButton.visibility = if (it) View.VISIBLE else View.GONE }
        viewModel.isLoading.observe(viewLifecycleOwner) { viewBinding.loadingIndicator.setLoaderEnabled(it) }
        // Any result other than Success clears the list. The empty state shows only for
        // PassesResultEmpty, so any other non-Success result leaves both the list and the empty
        // state blank.
        viewModel.passesResult.observe(viewLifecycleOwner) { result ->
            adapter.setPasses(if (result is PassesResult.Success) result.passes else emptyList())
            viewBinding.emptyStateBinding.root.visibility = if (result is PassesResult.PassesResultEmpty) View.VISIBLE else View.GONE
        }
        // A screen opens only when takeOnce() returns an action; a null result is ignored.
        viewModel.passAction.observe(viewLifecycleOwner) { event -> event.takeOnce()?.let { openPassScreen(it) } }
        viewModel.navigationAction.observe(viewLifecycleOwner) { event -> event.takeOnce()?.let { openScreen(it) } }
        // The view model loads only once the first data sync reads Success (passesState is valued
        // only while observed), so the load waits for it.
        // A sync that failed or timed out shows the error state; retry starts the sync again.
        viewBinding.errorStateBinding.retryButton.setOnClickListener { viewModel.onFirstSyncCompleted() }
        viewModel.passesState.observe(viewLifecycleOwner) { state ->
            viewBinding.errorStateBinding.root.visibility = if (state is Resource.Error) View.VISIBLE else View.GONE
            if (state is Resource.Success) viewModel.loadPassesOnce()
        }
        // This runs on every onViewCreated, and the matching unregister in onDestroyView keeps one
        // registration per view.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(passStateReceiver, IntentFilter("ACTION_PASS_STATE_UPDATED"))
    }

    /**
     * Used as an expression, this when must cover every PassActionType, so a new type will not
     * compile until it is handled here.
     */
    private fun openPassScreen(action: PassAction) = when (action.passActionType) {
        PassActionType.SHOW_PASS_DETAILS -> PassDetailsActivity.startWithPassId(requireActivity(), action.passId)
        PassActionType.ACTIVATE_PASS -> DraraTiaActivity.start(requireActivity(), action.passId)
        PassActionType.CONNECT_TRIP -> ConnectTripActivity.start(requireActivity(), action.passId)
    }

    private fun openScreen(action: PassScreenAction) {
        when (action) {
            // Both add actions open the same pass-type chooser.
            PassScreenAction.ADD_PASS_FROM_EMPTYSTATE, PassScreenAction.ADD_MOBILE_PASS -> ActivationChoosePassTypeActivity.start(requireActivity())
            // The cast assumes the host is an AppCompatActivity; any other host throws
            // ClassCastException.
            PassScreenAction.SHOW_KEYGUARD -> (requireActivity() as AppCompatActivity).showDeviceSecurityWarning()
            PassScreenAction.START_LOGIN -> startActivity(OnboardingActivity.createLoginIntent(requireContext()))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The receiver is removed before the binding is cleared, mirroring the registration in
        // onViewCreated, so a later broadcast cannot reach a fragment without a view.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(passStateReceiver)
        binding = null
    }

    /**
     * Connecting a pass and activating one both go to viewModel.activatePass, so the two paths
     * behave the same.
     */
    override fun onConnectPass(passId: String) = viewModel.activatePass(passId)

    override fun onConnectTrip(passId: String, hasActiveTickets: Boolean) = viewModel.connectTrip(passId)

    override fun onActivatePass(passId: String) = viewModel.activatePass(passId)

    override fun onShowPassDetails(passId: String) = viewModel.showPassDetails(passId)
}
