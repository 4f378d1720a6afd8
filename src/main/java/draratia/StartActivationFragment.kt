/*
 * Shows the first activation screen by data binding it to the activity-scoped
 * ActivatePassViewModel. It also turns a FAQ string in the feedback block into a link that has the
 * view model load the change-travel-day FAQ.
 */
package draratia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.resources.BaseFragment
import app.ui.binding.DraraTiaStartBinding
import app.ui.ext.LinkConfig
import app.ui.ext.setClickableActions
import eu.interrail.tortevia.R

class StartActivationFragment : BaseFragment() {
    override val screenName: String? = "StartActivationFragment"
    private var _binding: DraraTiaStartBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!

    // Shared with the hosting activity
    private val viewModel by activityViewModels<ActivatePassViewModel>()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DraraTiaStartBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.setViewModel(viewModel)
        // Lets LiveData in the binding follow the view's lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.feedbackBlock.setClickableActions(R.string.activation_intro_travel_change_faq_android, LinkConfig(
            {
                viewModel.loadChangeTravelDayFaq()
            },
            color = binding.feedbackBlock.currentTextColor
        ))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy, since the fragment can outlive its view.
        _binding = null
    }
}
