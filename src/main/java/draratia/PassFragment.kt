/*
 * Shows the pass activation detail form, bound to the activity-scoped ActivatePassViewModel.
 * onCreateView creates the binding, and onViewCreated wires the layout, shows the change-block
 * notice and starts observing the view model. A DateSelectedState event writes the chosen date as
 * text into a label. The todayFlag value switches the top label between a first-travel-date
 * warning and the clickable change-block notice. The binding is nulled in onDestroyView.
 */
package draratia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.resources.BaseFragment
import app.ui.binding.FragmentDraraTiaDetailBinding
import app.ui.ext.LinkConfig
import app.ui.ext.setClickableActions
import app.ui.ext.underlineText
import eu.interrail.tortevia.R
import org.threeten.bp.format.DateTimeFormatter

class PassFragment : BaseFragment() {
    private var binding: FragmentDraraTiaDetailBinding? = null
    override val screenName: String = "DraraTiaDetailFragment"
    private val viewModel: ActivatePassViewModel by activityViewModels()

    /**
     * True shows the plain warning; false restores the change-block text with its link.
     */
    private fun onFirstDateChanged(isChanged: Boolean) {
        if (isChanged) {
            binding!!.topErrorLabel.setText(R.string.activation_form_firsttraveldate_warning)
        } else {
            showChangeBlock()
        }
    }

    private fun showChangeBlock() {
        // The link inside the text loads the change-travel-day FAQ through the view model, so the
        // label stays clickable in this state.
        binding!!.topErrorLabel.setClickableActions(
            R.string.activation_form_travelday_change_block_android,
            LinkConfig(onLinkClick = {
                viewModel.loadChangeTravelDayFaq()
            })
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.setViewModel(viewModel)
        binding!!.lifecycleOwner = viewLifecycleOwner
        binding!!.secondNameTitle.underlineText()
        // Shown at once so the label has content before todayFlag first delivers a value.
        showChangeBlock()

        // The lambda returns true only for DateSelectedState and false for every other event type.
        viewModel.events.observeWithFilter(viewLifecycleOwner) { event ->
            when (event) {
                is ActivatePassViewModel.ActivatePassState.DateSelectedState -> {
                    // Formats as two-digit day and month with a four-digit year, separated by
                    // dashes.
                    binding!!.firstNameError.setText(event.date.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")))
                    true
                }
                else -> false
            }
        }

        // Observed with the view lifecycle, so updates stop once onDestroyView has cleared the
        // binding.
        viewModel.uiState.todayFlag.observe(viewLifecycleOwner, ::onFirstDateChanged)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDraraTiaDetailBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
