package app.di.factory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.resources.BaseFragment
import app.ui.binding.RecyclerFragmentBinding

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
        viewModel.loadPassesOnce()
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
