/*
 * Base screen for email sign-in. It inflates the view binding, wires the EmailLoginViewModel into
 * the layout, and turns the view model's events into UI reactions. A Loading event hides the
 * keyboard. A Failure event goes to handleError, which chooses a retry, a dialog or logging
 * according to the exception type. The OnboardingViewModel is shared with the host activity and
 * owns the loading state and the navigation to password reset. Subclasses implement
 * handleLoginReason, which gets the reason read from the arguments once observers and listeners
 * are in place.
 */
package app.login.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.account.LoginUseCase.LoginException.AuthorizationException
import app.account.LoginUseCase.LoginException.InvalidCredentialsException
import app.account.LoginUseCase.LoginException.UnknownLoginException
import app.login.email.EmailLoginBaseViewModel.LoginEvent
import app.resources.BaseFragment
import app.ui.binding.FragmentEmailLoginBinding
import app.ui.ext.hideKeyboard
import app.ui.setLoadingObserver
import app.ui.setRetryListeners
import app.ui.showErrorDialogResOnUiThread
import app.ui2.Logger
import eu.interrail.tortevia.R
import nl.obrorex.eurail.ui.onboarding.OnboardingActivity
import nl.obrorex.eurail.ui.onboarding.OnboardingViewModel
import nl.obrorex.eurail.ui.onboarding.OnboardingViewModel.LoginReason
import ui.dialogs.SimpleDialog

abstract class EmailLoginBaseFragment : BaseFragment() {

    override val screenName: String = "EmailLoginFragment"

    protected val onboardingViewModel: OnboardingViewModel by activityViewModels()

    protected val loginViewModel: EmailLoginViewModel by viewModels { viewModelFactory }

    /**
     * This must be assigned before loginViewModel is first read in onViewCreated, because the lazy
     * viewModels delegate reads it then. Reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: EmailLoginViewModel.EmailLoginViewModelFactory

    private var _binding: FragmentEmailLoginBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView. Outside that window the !! throws a
     * NullPointerException.
     */
    protected val binding: FragmentEmailLoginBinding
        get() = _binding!!

    // Keeps the focused email field in view when the layout changes, e.g. when the keyboard opens
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        with(binding) {
            if (emailInput.hasFocus()) {
                // Posting defers the scroll until the current layout pass has finished, so it uses
                // the new size.
                contentScroll.post { scrollToBottom(this) }
            }
        }
    }

    private fun scrollToBottom(binding: FragmentEmailLoginBinding) {
        binding.contentScroll.scrollTo(0, binding.contentScroll.height)
    }

    private fun handleError(e: Throwable) {
        // Clears the shared loading state before any branch runs, so that every error path ends
        // the loading.
        onboardingViewModel.hideLoading()

        when (e) {
            is InvalidCredentialsException -> {
                // A retry logs in again with the email and password carried on the exception
                // itself.
                setRetryListeners({
                    loginViewModel.login(e.email, e.password)
                })
            }
            is AuthorizationException -> {
                // If attemptsExceeded is true, the exceeded title and description are used. If it
                // is false, the general pair is used. Both cases share the confirm label.
                val title = if (e.attemptsExceeded) {
                    R.string.welcome_myaccount_signin_error_authorization_exceeded_title
                } else {
                    R.string.welcome_myaccount_signin_error_authorization_title
                }

                val message = if (e.attemptsExceeded) {
                    R.string.welcome_myaccount_signin_error_authorization_exceeded_description
                } else {
                    R.string.welcome_myaccount_signin_error_authorization_description
                }

                SimpleDialog
                    .newInstanceFromResources(
                        requireContext(),
                        title,
                        message,
                        R.string.welcome_myaccount_signin_error_authorization_confirm,
                        cancellable = true
                    )
                    .show(childFragmentManager, null)
            }
            // Matched by equality rather than by type. If the host is not an OnboardingActivity,
            // the as? cast yields null and no dialog is shown.
            UnknownLoginException -> {
                (activity as? OnboardingActivity)?.showWrongAppDialog()
            }
            else -> {
                // Any other failure is logged under the screen name and shown as a generic
                // technical error.
                Logger.forTag(screenName).error("general error", e)

                showErrorDialogResOnUiThread(
                    descriptionRes = R.string.general_dialog_error_description_technical
                )
            }
        }
    }

    private fun requestPrimaryAction() {
        onboardingViewModel.navigateToResetPassword()
    }

    private fun navigateBack() {
        parentFragmentManager.popBackStack()
    }

    private fun setupListeners() = with(binding) {
        // Gives the layout its view model and ties data-bound updates to the view's lifecycle, not
        // the fragment's.
        setViewModel(loginViewModel)
        lifecycleOwner = viewLifecycleOwner

        // Tapping the email label requests password reset. Tapping the logo pops this fragment
        // from the parent back stack.
        emailLabel.setOnClickListener { requestPrimaryAction() }
        logoImage.setOnClickListener { navigateBack() }
    }

    private fun observeState() {
        setLoadingObserver(loginViewModel.state.errorState)

        // Observed with viewLifecycleOwner so that event handling follows the same lifetime as the
        // binding.
        loginViewModel.events
            .observeWithAction(viewLifecycleOwner) { event ->
                when (event) {
                    LoginEvent.Loading -> view?.hideKeyboard()
                    is LoginEvent.Failure -> handleError(event.cause)
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireArguments throws IllegalStateException when there are no arguments. A missing or
        // wrongly typed reason becomes null through as?, so handleLoginReason must accept null.
        val loginMessage = requireArguments().getSerializable("LOGIN_REASON_KEY") as? LoginReason

        // Observers and listeners are set first, so handleLoginReason runs against a view model
        // and binding that are already wired.
        observeState()
        setupListeners()
        handleLoginReason(loginMessage)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = FragmentEmailLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the binding does not outlive its view. Nothing may read binding
        // after this point.
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        // Added here and removed in onPause, using the same listener instance, so scrolling
        // happens only while the screen is resumed.
        binding.emailInput.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onPause() {
        super.onPause()

        binding.emailInput.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Called once from each onViewCreated with the reason from the arguments, or null.
     */
    abstract fun handleLoginReason(loginMessage: LoginReason?)

    companion object {

        // Builds an OnboardingFragment and stores the reason under LOGIN_REASON_KEY, the same key
        // that onViewCreated reads back.
        fun newInstance(loginReason: LoginReason?): OnboardingFragment = OnboardingFragment()
            .also { fragment ->
                fragment.arguments = bundleOf(
                    "LOGIN_REASON_KEY" to loginReason
                )
            }
    }
}
