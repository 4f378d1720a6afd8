package app.login.email

import android.view.View
import androidx.core.os.bundleOf
import app.errorlog.settings.EnableErrorLoggingFragment
import app.ui.addFragmentToParent
import app.ui.social.SocialLoginFragment
import nl.obrorex.eurail.ui.onboarding.OnboardingViewModel

/**
 * The e-mail login screen of the onboarding without pass accounts (RpaOnboardingViewModel): after
 * a login the user chooses the residence, which saves the account's brand.
 */
class EmailLoginFragment : EmailLoginBaseFragment() {

    override fun handleLoginReason(loginMessage: OnboardingViewModel.LoginReason?) {
        loginViewModel.handleEvent(loginMessage)
        // Help and social login open as on OnboardingFragment; setting a first password is the
        // pass-account flow's (DeuOnboardingViewModel), so it is not shown here.
        binding.helpText.setOnClickListener { addFragmentToParent(this, EnableErrorLoggingFragment.newInstance()) }
        binding.emailHeader.openSocialLoginButton.setOnClickListener { addFragmentToParent(this, SocialLoginFragment.create()) }
        binding.emailHeader.requestFirstPasswordButton.visibility = View.GONE
        loginViewModel.events2.observeWithAction(viewLifecycleOwner) { event ->
            if (event == EmailLoginViewModel.LoginUiEvent.Finished) {
                onboardingViewModel.startFlow(OnboardingViewModel.LoginSource.CHOOSE_RESIDENCE)
            }
        }
    }

    companion object {
        fun newInstance(loginReason: OnboardingViewModel.LoginReason?) = EmailLoginFragment().apply {
            arguments = bundleOf("LOGIN_REASON_KEY" to loginReason)
        }
    }
}
