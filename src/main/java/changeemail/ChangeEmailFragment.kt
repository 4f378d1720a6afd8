/*
 * Lets the user submit a new email address through a layout that is data-bound to
 * ChangeEmailViewModel. Its uiState drives the loading indicator, and its events drive the
 * outcome. A LoadingEvent hides the keyboard. A SuccessEvent or FailureEvent first navigates back,
 * then either notifies the activity-scoped MyProfileViewModel or shows an error, with a retry hook
 * for retryable failures. viewModelFactory has to be assigned before the view is created, because
 * emailViewModel is first read in onViewCreated.
 */
package changeemail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.myaccount.MyProfileViewModel
import app.resources.BaseFragment
import app.ui.hideKeyboard
import app.ui.navigateBack
import app.ui.setLoadingObserver
import app.ui.setToolbarTitleRes
import app.ui.showDefaultErrorDialogOnUiThread
import app.ui.showErrorDialogResOnUiThread
import app.ui.setRetryListeners
import app.ui.binding.FragmentChangeEmailBinding
import eu.interrail.tortevia.R

class ChangeEmailFragment : BaseFragment() {

    companion object {
        fun create(): ChangeEmailFragment {
            return ChangeEmailFragment()
        }
    }

    private val tag = "ChangeEmailFragment"

    private var binding: FragmentChangeEmailBinding? = null
    /**
     * Non-null accessor that is valid only between onCreateView and onDestroyView; reading it
     * outside that window throws because binding is null.
     */
    private val bind get() = binding!!

    /**
     * Must be assigned before emailViewModel is first accessed, or the viewModels delegate reads
     * an uninitialized lateinit property and throws.
     */
    lateinit var viewModelFactory: ChangeEmailViewModel.ChangeEmailViewModelFactory

    private val emailViewModel: ChangeEmailViewModel by viewModels {
        viewModelFactory
    }

    /**
     * Scoped to the activity, so the same instance is shared with other fragments hosted by that
     * activity.
     */
    private val myAccountViewModel by activityViewModels<MyProfileViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitleRes(
            R.string.moremenu_myaccount_details_changeemail_page_title
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentChangeEmailBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bind.lifecycleOwner = viewLifecycleOwner
        bind.setViewModel(emailViewModel)

        setLoadingObserver(emailViewModel.uiState.progress, true)

        emailViewModel.events.observeWithAction(viewLifecycleOwner) {
            when (it) {
                ChangeEmailViewModel.ChangeEmailEvent.LoadingEvent -> {
                    hideKeyboard()
                }
                is ChangeEmailViewModel.ChangeEmailEvent.FailureEvent -> {
                    handleChangeError(it.error)
                }
                is ChangeEmailViewModel.ChangeEmailEvent.SuccessEvent -> {
                    handleChangeSuccess()
                }
            }
        }
    }

    override val screenName get() = tag

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment does not keep the destroyed view hierarchy while it
        // remains on the back stack.
        binding = null
    }

    private fun showEmailExistsError() {
        showErrorDialogResOnUiThread(
            R.string.moremenu_myaccount_details_changeemail_error_emailexists_title,
            R.string.moremenu_myaccount_details_changeemail_error_emailexists_subtitle
        )
    }

    private fun handleChangeError(
        error: Throwable
    ) {
        // Every failure branch navigates back first, before the retry listener or error dialog is
        // set up.
        navigateBack()
        // A retryable error carries the address that failed, so the retry resubmits exactly that
        // address through the view model.
        if (error is ChangeEmailUsecase.ChangeEmailException.RetryableEmailError) {
            setRetryListeners({
                emailViewModel.changeEmail(error.newEmail)
            })
        } else if (error is ChangeEmailUsecase.ChangeEmailException.EmailAlreadyExists) {
            showEmailExistsError()
        } else {
            showDefaultErrorDialogOnUiThread()
        }
    }

    private fun handleChangeSuccess() {
        navigateBack()
        myAccountViewModel.emitPrimary()
    }
}
