package app.login.email

import androidx.core.os.bundleOf
import nl.obrorex.eurail.ui.onboarding.OnboardingViewModel

/**
 * The e-mail login screen of the onboarding without pass accounts (RpaOnboardingViewModel): after
 * a login the user chooses the residence, which saves the account's brand.
 */
class EmailLoginFragment : EmailLoginBaseFragment() {

    override fun handleLoginReason(loginMessage: OnboardingViewModel.LoginReason?) {
        loginViewModel.handleEvent(loginMessage)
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
