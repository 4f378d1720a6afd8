/*
 * Lets the user switch support error logging on or off, shows a short device ID, and lets them
 * copy that ID or open the contact page. On view creation it wires the listeners, subscribes to
 * the view model's init event and only then asks for the data. The event fills the ID text, the
 * switch state and the ID container's visibility. Switch changes go back to the view model, which
 * stores them.
 */
package app.errorlog.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.resources.BaseFragment
import app.ui.binding.FragmentEnableErrorLoggingBinding
import app.utils.ClipboardHelper
import tortevia.links.TorteViaLinks
import eu.interrail.tortevia.R
import javax.inject.Inject

class EnableErrorLoggingFragment : BaseFragment() {

    override val screenName = "EnableErrorLoggingFragment"

    companion object Factory {
        fun newInstance(): EnableErrorLoggingFragment {
            return EnableErrorLoggingFragment()
        }
    }

    @Inject
    lateinit var viewModelFactory: ErrorLoggingViewModel.ViewModelFactory

    /**
     * Created lazily on first access with the injected factory, so viewModelFactory must be
     * injected before onViewCreated first reads viewModel.
     */
    private val viewModel: ErrorLoggingViewModel by viewModels { viewModelFactory }

    private lateinit var binding: FragmentEnableErrorLoggingBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEnableErrorLoggingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
        observeEvents()
        viewModel.loadInitData()
    }

    /**
     * Copies whatever ID text is on screen, which is the eight-character prefix set by
     * showInitData, labelled with the device ID string resource.
     */
    private fun shareDeviceId() {
        val text = binding.shortDeviceId.text.toString()
        val clipBoardLabel = getString(R.string.settings_section_support_deviceid)
        ClipboardHelper.copyToClipboard(requireContext(), text, clipBoardLabel)
    }

    private fun sendErrorLogs() {
        TorteViaLinks.openContactUs(requireContext())
    }

    private fun bindListeners() {
        binding.backButton.setOnClickListener { requireActivity().onBackPressed() }
        // Besides storing the choice, this hides the container while the ID text is blank, so
        // switching on before the init data arrives keeps the share row hidden.
        binding.havingTroubleSwitch.setCheckedChangeListener { isSwitchOn ->
            viewModel.updateSupport(isSwitchOn)
            binding.shareDeviceIdContainer.visibility = if (isSwitchOn && binding.shortDeviceId.text.isNotBlank()) View.VISIBLE else View.GONE
        }
        binding.contactUsButton.setOnClickListener { sendErrorLogs() }
        binding.shareDeviceId.setOnClickListener { shareDeviceId() }
    }

    private fun observeEvents() {
        // The type check matches the only event subtype that the view model declares.
        viewModel.getInitDataEvent().observeWithAction(this) { event: ErrorLoggingViewModel.ErrorLoggingEvent ->
            if (event is ErrorLoggingViewModel.ErrorLoggingEvent.ErrorLoggingInitData) {
                showInitData(event)
            }
        }
    }

    private fun showInitData(initData: ErrorLoggingViewModel.ErrorLoggingEvent.ErrorLoggingInitData) {
        binding.shortDeviceId.text = initData.deviceId
        binding.havingTroubleSwitch.isChecked = initData.hasSupport
        binding.shareDeviceIdContainer.visibility = if (initData.hasSupport) View.VISIBLE else View.GONE
    }
}
