/*
 * Hosts the change-password screen by binding its layout to a fragment-scoped
 * ChangePasswordViewModel and reacting to the view model's events. A failed change leaves the
 * screen and then shows an error dialog. For a network failure it instead installs a retry that
 * resubmits the same three passwords. Success also leaves the screen and calls emitTertiary on the
 * activity-scoped MyProfileViewModel. The binding exists only between onCreateView and
 * onDestroyView.
 */
package app.changepassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.myaccount.MyProfileViewModel
import app.resources.BaseFragment
import app.ui.binding.FragmentChangePasswordBinding
import app.ui.ext.hideKeyboard
import app.ui.hideKeyboard
import app.ui.navigateBack
import app.ui.setLoadingObserver
import app.ui.setToolbarTitleRes
import app.ui.showDefaultErrorDialogOnUiThread
import app.ui.showErrorDialogResOnUiThread
import app.ui.setRetryListeners
import eu.interrail.tortevia.R
import javax.inject.Inject

class ChangePasswordFragment : BaseFragment() {

    private var binding: FragmentChangePasswordBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so it may only be used while the
     * view exists.
     */
    private val requireBinding get() = binding!!

    @Inject
    lateinit var viewModelFactory: ChangePasswordViewModel.ChangePasswordViewModelFactory
    /**
     * Created lazily on first access, so viewModelFactory must already be injected by then.
     */
    private val viewModel: ChangePasswordViewModel by viewModels { viewModelFactory }
    /**
     * Scoped to the activity, so this instance is shared with any other fragment of the same
     * activity that requests it.
     */
    private val userViewModel: MyProfileViewModel by activityViewModels()
    override val screenName: String = "ChangePasswordFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitleRes(R.string.moremenu_myaccount_details_changepassword_currentpassword_page_title)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentChangePasswordBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Lets data-bound LiveData in the layout observe the view's lifecycle rather than the
        // fragment's.
        requireBinding.lifecycleOwner = viewLifecycleOwner
        requireBinding.setViewModel(viewModel)
        setLoadingObserver(viewModel.flags.loading, true)
        viewModel.events.observeWithAction(viewLifecycleOwner) {
            when (it) {
                ChangePasswordViewModel.ViewEvent.LoadingEvent -> hideKeyboard()
                is ChangePasswordViewModel.ViewEvent.ErrorEvent -> handleResult(it.error)
                ChangePasswordViewModel.ViewEvent.SuccessEvent -> submitPassword()
                ChangePasswordViewModel.ViewEvent.ValidatingEvent -> requireBinding.confirmPasswordInput.validate()
                else -> {}
            }
        }
    }

    private fun handleResult(result: ChangePasswordUsecase.ChangePasswordException) {
        // The screen is left first for every error, so the dialog or retry listener appears on
        // whatever screen navigateBack returns to.
        navigateBack()
        when (result) {
            ChangePasswordUsecase.ChangePasswordException.WrongPasswordException -> showIncorrectPasswordError()
            ChangePasswordUsecase.ChangePasswordException.PasswordMismatchException -> showPasswordMismatchError()
            ChangePasswordUsecase.ChangePasswordException.UnknownChangePasswordException -> showDefaultErrorDialogOnUiThread()
            is ChangePasswordUsecase.ChangePasswordException.NetworkUnavailableException -> setRetryListeners({
                viewModel.changePassword(result.currentPassword, result.newPassword, result.newPasswordRepeat)
            })
        }
    }

    private fun submitPassword() {
        requireView().hideKeyboard()
        navigateBack()
        userViewModel.emitTertiary()
    }

    private fun showIncorrectPasswordError() {
        showErrorDialogResOnUiThread(
            R.string.moremenu_myaccount_details_changepassword_error_incorrectpassword_title,
            R.string.moremenu_myaccount_details_changepassword_error_description,
            cancelable = true
        )
    }

    private fun showPasswordMismatchError() {
        showErrorDialogResOnUiThread(
            R.string.textvalidation_password_match,
            R.string.moremenu_myaccount_details_changepassword_error_description,
            cancelable = true
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the destroyed view hierarchy is not held while the fragment instance itself
        // lives on.
        binding = null
    }

    companion object {
        fun newInstance() = ChangePasswordFragment()
    }
}
