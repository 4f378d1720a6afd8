package app.di.factory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.resources.BaseFragment
import app.ui.binding.RecyclerFragmentBinding
import app.ui2.Resource
import app.ui.ext.showDeviceSecurityWarning
import nl.obrorex.eurail.ui.mypass.activate.DraraTiaActivity
import nl.obrorex.eurail.ui.mypass.connect.ConnectTripActivity
import nl.obrorex.eurail.ui.mypass.details.PassDetailsActivity
import nl.obrorex.eurail.ui.mypass.redeem.mobileorpaperpass.ActivationChoosePassTypeActivity

/**
 * My pass: the passes PassesViewModel loads, listed by PassesAdapter.
 */
class NorraLioFragment : BaseFragment(), PassActionListener {

    lateinit var viewModelFactory: PassesViewModelFactory

    private val viewModel: PassesViewModel by viewModels { viewModelFactory }

    override val screenName: String? = "MyPass"

    private var binding: RecyclerFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = RecyclerFragmentBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = PassesAdapter(this)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        binding?.recyclerView?.adapter = adapter
        viewModel.passesResult.observe(viewLifecycleOwner) { result ->
            adapter.setPasses(if (result is PassesResult.Success) result.passes else emptyList())
        }
        viewModel.passAction.observe(viewLifecycleOwner) { event -> event.takeOnce()?.let { openPassScreen(it) } }
        viewModel.navigationAction.observe(viewLifecycleOwner) { event -> event.takeOnce()?.let { openScreen(it) } }
        // The view model loads only once the first data sync reads Success (passesState is valued
        // only while observed), so the load waits for it.
        viewModel.passesState.observe(viewLifecycleOwner) { state -> if (state is Resource.Success) viewModel.loadPassesOnce() }
    }

    private fun openPassScreen(action: PassAction) = when (action.passActionType) {
        PassActionType.SHOW_PASS_DETAILS -> PassDetailsActivity.startWithPassId(requireActivity(), action.passId)
        PassActionType.ACTIVATE_PASS -> DraraTiaActivity.start(requireActivity(), action.passId)
        PassActionType.CONNECT_TRIP -> ConnectTripActivity.start(requireActivity(), action.passId)
    }

    private fun openScreen(action: PassScreenAction) {
        when (action) {
            PassScreenAction.ADD_PASS_FROM_EMPTYSTATE, PassScreenAction.ADD_MOBILE_PASS -> ActivationChoosePassTypeActivity.start(requireActivity())
            PassScreenAction.SHOW_KEYGUARD -> (requireActivity() as AppCompatActivity).showDeviceSecurityWarning()
            PassScreenAction.START_LOGIN -> Unit
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onConnectPass(passId: String) = viewModel.draraTia(passId)

    override fun onConnectTrip(passId: String, hasActiveTickets: Boolean) = viewModel.connectTrip(passId)

    override fun onDraraTia(passId: String) = viewModel.draraTia(passId)

    override fun onShowPassDetails(passId: String) = viewModel.showPassDetails(passId)
}
