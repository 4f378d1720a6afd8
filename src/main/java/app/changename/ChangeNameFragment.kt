/*
 * Hosts the change-name form and reacts to the result of saving it. The binding lives from
 * onCreateView to onDestroyView and is wired to the view model in onViewCreated. The view model's
 * change-name state then hides the keyboard while the save is in progress. On success or failure
 * the screen navigates back, and the activity-scoped profile view model is notified only when the
 * save returned true.
 */
package app.changename

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.myaccount.MyProfileViewModel
import app.resources.BaseFragment
import app.ui.binding.ChangeNameBinding
import app.ui.ext.hideKeyboard as hideKeyboardView
import app.ui.ext.setTextWithUnderlinedParts
import app.ui.hideKeyboard
import app.ui.navigateBack
import app.ui.setLoadingObserver
import app.ui.setRetryListeners
import app.ui.setToolbarTitleRes
import app.ui.showDefaultErrorDialogOnUiThread
import eu.interrail.tortevia.R

class ChangeNameFragment : BaseFragment() {
    override val screenName = "ChangeNameFragment"

    /**
     * Must be assigned before viewModel is first read, because the viewModels delegate calls this
     * factory lazily; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ChangeNameViewModel.ChangeNameViewModelFactory

    companion object Factory {
        fun create(): ChangeNameFragment = ChangeNameFragment()
    }

    private var binding: ChangeNameBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; calling it outside that window throws
     * a NullPointerException.
     */
    private fun getBinding(): ChangeNameBinding = binding!!

    private val viewModel: ChangeNameViewModel by viewModels { viewModelFactory }

    /**
     * Scoped to the hosting activity rather than this fragment, so it outlives this screen's
     * navigateBack.
     */
    private val userViewModel: MyProfileViewModel by activityViewModels()

    override fun onViewCreated(v: View, bundle: Bundle?) {
        getBinding().setLifecycleOwner(viewLifecycleOwner)
        getBinding().setViewModel(viewModel)

        getBinding().firstError.setTextWithUnderlinedParts(
            R.string.moremenu_myaccount_details_changename_lastname_title,
            R.string.moremenu_myaccount_details_changename_lastname_optional,
        )

        setLoadingObserver(viewModel.getFormState().isLoading, true)

        viewModel.getChangeNameState().observeWithAction(viewLifecycleOwner) { state ->
            when (state) {
                ChangeNameViewModel.ChangeNameResult.InProgress -> hideKeyboard()
                is ChangeNameViewModel.ChangeNameResult.Failure -> handleResult(state.error)
                is ChangeNameViewModel.ChangeNameResult.Success -> onSavedChanged(state.isSuccess)
            }
        }
    }

    private fun handleResult(result: ChangeNameUsecase.ChangeNameException) {
        // Navigates back on every failure. An InvalidNameException then offers to resubmit the
        // same names through the view model.
        navigateBack()
        // Offer a retry with the same names; any other failure shows the generic error
        if (result is ChangeNameUsecase.ChangeNameException.InvalidNameException) {
            // The use case raises InvalidNameException both when offline and on an
            // ApolloException, so this retry covers either case.
            setRetryListeners({
                viewModel.changeName(result.firstName, result.lastName)
            })
        } else {
            showDefaultErrorDialogOnUiThread()
        }
    }

    private fun onSavedChanged(saved: Boolean?) {
        requireView().hideKeyboardView()
        navigateBack()
        // A null saved value is treated like false: the screen still closes but nothing is emitted
        // on the profile view model.
        if (saved == true) {
            userViewModel.emitSecondary()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setToolbarTitleRes(R.string.moremenu_myaccount_details_changename_page_title)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        val localBinding = ChangeNameBinding.inflate(inflater, group, false)
        binding = localBinding
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the binding does not outlive the view; see getBinding.
        binding = null
    }
}
