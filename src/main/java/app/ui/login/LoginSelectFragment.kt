/*
 * Shows the login choices screen and sends each tap to the OnboardingViewModel it shares with its
 * activity. newInstance stores a LoginReason in the arguments, and onCreate reads it back before
 * the view exists. onViewCreated then uses that reason to set whether the buttons are enabled and
 * to pick the titles. The view binding exists only from onCreateView until onDestroyView.
 */
package app.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import app.resources.BaseFragment
import app.ui.binding.LoginSelectBinding
import auth.SocialProvider
import eu.interrail.tortevia.R
import nl.obrorex.eurail.ui.onboarding.OnboardingViewModel
import nl.obrorex.eurail.ui.onboarding.RpaOnboardingViewModel

class LoginSelectFragment : BaseFragment() {

    private var binding: LoginSelectBinding? = null
    /**
     * This throws if called while binding is null, that is before onCreateView or after
     * onDestroyView.
     */
    private fun getBinding() = binding!!

    private val tag: String = "LoginSelectFragment"

    /**
     * This default is always replaced in onCreate by the reason passed to newInstance.
     */
    private var loginReason: OnboardingViewModel.LoginReason = OnboardingViewModel.SimpleLoginReason.ONBOARDING

    /**
     * The model is scoped to the host activity, so other fragments of that activity see the same
     * navigation state.
     */
    private val viewModel: OnboardingViewModel by activityViewModels()

    private fun navigateBack() {
        viewModel.showStart()
    }

    /**
     * The click acts only when the shared model is an RpaOnboardingViewModel; otherwise the cast
     * yields null and nothing happens.
     */
    private fun onBackPressedFromWelcome() = (viewModel as? RpaOnboardingViewModel)?.onGuestClicked()

    private fun onWelcomeBack() = (viewModel as? RpaOnboardingViewModel)?.onRegisterClicked()

    private fun openEmailLogin() = viewModel.navigateToEmailLogin(loginReason, false)

    private fun loginWithFacebook() = viewModel.startSocialLogin(SocialProvider.FACEBOOK)

    private fun loginWithGoogle() = viewModel.startSocialLogin(SocialProvider.GOOGLE)

    private fun setupClickListeners() {
        getBinding().run {
            button4.setOnClickListener { loginWithGoogle() }
            button3.setOnClickListener { loginWithFacebook() }
            button2.setOnClickListener { openEmailLogin() }
            button1.setOnClickListener { onWelcomeBack() }
            button5.setOnClickListener {
                onBackPressedFromWelcome()
            }
            imageView.setOnClickListener {
                navigateBack()
            }
        }
    }

    /**
     * Any reason other than these three leaves the layout's own texts. Only EXPIRED_LOGIN also
     * sets the subtitle.
     */
    private fun updateTitles() {
        if (loginReason == OnboardingViewModel.SimpleLoginReason.ONBOARDING) {
            getBinding().textView2.setText(R.string.welcome_myaccount_signup_login_title_text)
        } else if (loginReason == OnboardingViewModel.SimpleLoginReason.MENU_LOGIN) {
            getBinding().textView2.setText(R.string.welcome_myaccount_signup_login_text)
        } else if (loginReason == OnboardingViewModel.SimpleLoginReason.EXPIRED_LOGIN) {
            getBinding().textView2.setText(R.string.welcome_myaccount_signup_relogin_title_text)
            getBinding().textView1.setText(R.string.welcome_myaccount_signup_relogin_subtitle_text)
        }
    }

    companion object {
        /**
         * The reason must be non-null, because onCreate casts the stored value to a non-null
         * LoginReason.
         */
        fun newInstance(reason: OnboardingViewModel.LoginReason?) = LoginSelectFragment().apply {
            arguments = bundleOf(
                "show_welcome" to reason
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key matches the one newInstance writes, and this runs before onViewCreated, so
        // button state and titles see the passed reason.
        loginReason = requireArguments().getSerializable("show_welcome") as OnboardingViewModel.LoginReason
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LoginSelectBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupClickListeners()
        // Buttons are disabled only for MENU_LOGIN; for every other reason they are enabled.
        getBinding().setButtonsEnabled(loginReason != OnboardingViewModel.SimpleLoginReason.MENU_LOGIN)
        updateTitles()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the old view tree be collected while the fragment instance
        // itself stays alive.
        binding = null
    }

    /**
     * The screen name is always the fixed tag string.
     */
    override val screenName: String? get() = tag
}
