/*
 * Inflates the pass activation success screen and connects it to the activity-scoped
 * ActivatePassViewModel. The binding exists only between onCreateView and onDestroyView, and
 * onViewCreated relies on that order for its non-null assertions.
 */
package draratia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.resources.BaseFragment
import app.ui.binding.DraraTiaSuccessBinding

class ListFragment : BaseFragment() {
    private var binding: DraraTiaSuccessBinding? = null
    override val screenName: String = "DraraTiaSuccessFragment"
    /**
     * Scoped to the activity, so this screen shares its state with the other pass activation
     * fragments.
     */
    private val viewModel: ActivatePassViewModel by activityViewModels()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.setPassActivationListener(viewModel)
        // Without a lifecycle owner, LiveData expressions in the layout would not update.
        binding!!.lifecycleOwner = viewLifecycleOwner
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DraraTiaSuccessBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold the destroyed view hierarchy.
        binding = null
    }

    companion object {
        fun create(): ListFragment {
            return ListFragment()
        }
    }
}
