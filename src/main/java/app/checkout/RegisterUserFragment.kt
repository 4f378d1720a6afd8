/*
 * Shows the sign-up form inside onboarding and passes the brand from its arguments to
 * RegisterUserViewModel. The fragment reacts to the view model's events with a keyboard hide, a
 * move to the next onboarding step, retry listeners or error dialogs. Onboarding navigation and
 * loading go through the activity-scoped OnboardingViewModel, which this screen requires to be an
 * RpaOnboardingViewModel. The terms checkbox and the last-name field's validation result are
 * linked so that a valid form scrolls to the bottom.
 */
package app.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.checkout.RegisterNewAccountUsecase.RegisterException
import app.checkout.RegisterUserViewModel.RegisterUserEvent
import app.pass.RailNetwork
import app.resources.BaseFragment
import app.ui.binding.FragmentRegisterUserBinding
import app.ui.ext.LinkConfig
import app.ui.ext.setClickableActions
import app.ui.hideKeyboard
import app.ui.setLoadingObserver
import app.ui.showDefaultErrorDialogOnUiThread
import app.ui.showErrorDialogResOnUiThread
import app.ui.setRetryListeners
import app.ui2.Logger
import eu.interrail.tortevia.R
import nl.obrorex.eurail.ui.onboarding.OnboardingViewModel
import nl.obrorex.eurail.ui.onboarding.RpaOnboardingViewModel
import ui.dialogs.PrivacyPolicyDialog

class RegisterUserFragment : BaseFragment() {

    override val screenName = "RegisterUserFragment"

    companion object {

        /**
         * The brand goes into the arguments Bundle so it is still there when the fragment is
         * recreated. onCreateView reads it back under the same key.
         */
        fun newInstance(brand: RailNetwork): RegisterUserFragment {
            val fragment = RegisterUserFragment()
            val bundle = Bundle()
            bundle.putSerializable(BRAND, brand)
            fragment.arguments = bundle
            return fragment
        }

        private const val BRAND = "BRAND_REGISTER"
    }

    lateinit var binding: FragmentRegisterUserBinding

    /**
     * This must be assigned before onCreateView, because setupViews is the first place
     * registerViewModel is read and that read builds the view model with this factory.
     */
    lateinit var viewModelFactory: RegisterUserViewModel.RegisterUserViewModelFactory
    private val onboardingViewModel by activityViewModels<OnboardingViewModel>()
    private val registerViewModel by viewModels<RegisterUserViewModel> {
        viewModelFactory
    }

    /**
     * The cast runs on each access and throws ClassCastException if the activity's view model is
     * any other OnboardingViewModel.
     */
    private val rpaOnboardingViewModel: RpaOnboardingViewModel
        get() = onboardingViewModel as RpaOnboardingViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRegisterUserBinding.inflate(inflater, container, false)
        setupViews()
        observeViewModel()
        try {
            // A missing or wrong-typed argument makes the cast throw. The error is logged and a
            // generic dialog is shown, and setBrand is not called.
            val brand = arguments?.getSerializable(BRAND) as RailNetwork
            registerViewModel.setBrand(brand)
        } catch (exception: Exception) {
            Logger.errorWithThrowable(message = "Something went wrong with reading out the brand", throwable = exception)
            showDefaultErrorDialogOnUiThread()
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupViews() {
        binding.setUserModel(registerViewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.iconImage.setOnClickListener {
            rpaOnboardingViewModel.showStart()
        }
        // Tapping the terms box re-runs last-name validation, and a valid result there makes the
        // observer below scroll to the bottom.
        binding.termsCheckBox.setOnClickListener {
            binding.lastNameInput.validate(true)
        }
        binding.lastNameInput.validationResultEvent.observeWithAction(viewLifecycleOwner) { isValid ->
            if (isValid) {
                scrollToBottom()
            }
        }
        setupPrivacyPolicyText()
    }

    private fun setupPrivacyPolicyText() {
        binding.titleText.setClickableActions(
            R.string.welcome_myaccount_signup_create_privacypolicy,
            LinkConfig(
                onLinkClick = this::openPrivacyPolicy,
                color = binding.titleText.currentTextColor
            )
        )
    }

    private fun scrollToBottom() {
        // The scroll is posted so it runs after pending layout, when the scroll view knows its
        // full content height.
        binding.scrollView.post {
            kotlin.run {
                binding.scrollView.fullScroll(View.FOCUS_DOWN)
            }
        }
    }

    private fun clearRegisterState() {
        rpaOnboardingViewModel.onContinueClicked()
    }

    private fun openPrivacyPolicy() {
        PrivacyPolicyDialog.newInstance().show(parentFragmentManager, null)
    }

    /**
     * Loading is hidden first in every case so that no error path leaves the onboarding spinner
     * visible.
     */
    private fun handleRegisterError(exception: RegisterException) {
        rpaOnboardingViewModel.hideLoading()
        when (exception) {
            is RegisterException.UserAlreadyExists -> {
                showErrorDialogResOnUiThread(titleRes = R.string.welcome_myaccount_signup_error_userexist_title, descriptionRes = R.string.welcome_myaccount_signup_error_userexist_description)
                Logger.debugWithThrowable(message = "UserAlreadyExists", throwable = exception)
            }
            is RegisterException.NetworkError -> {
                // A retry sends the exact model that failed back through onNextRegisterUser, so
                // the user does not have to re-enter anything.
                setRetryListeners({ registerViewModel.onNextRegisterUser(exception.registrationModel) })
                Logger.debugWithThrowable(message = "Register Network Error", throwable = exception)
            }
            else -> {
                Logger.errorWithThrowable(message = "Register Other errors", throwable = exception)
                showErrorDialogResOnUiThread(descriptionRes = R.string.general_dialog_error_description_technical)
            }
        }
    }

    private fun observeViewModel() {
        // The register view model's loading flag drives this screen's loading indicator.
        setLoadingObserver(registerViewModel.uiFlags.loadingFlag, isRefreshing = true)
        registerViewModel.events.observeWithAction(viewLifecycleOwner) { event ->
            when (event) {
                is RegisterUserEvent.Failed -> handleRegisterError(event.error)
                // On success the fragment only calls onContinueClicked, so the next screen is
                // chosen by the onboarding view model.
                RegisterUserEvent.Success -> clearRegisterState()
                RegisterUserEvent.Loading -> hideKeyboard()
                // A Cleared event re-runs last-name validation without the flag the checkbox
                // passes.
                RegisterUserEvent.Cleared -> {
                    binding.lastNameInput.validate()
                }
            }
        }
    }
}
