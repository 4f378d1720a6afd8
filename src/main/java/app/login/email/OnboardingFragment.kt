/*
 * Drives the onboarding login screen on top of the shared email login fragment. handleLoginReason
 * wires the observers and the views for the given reason. After a successful email login, the
 * Finished event calls continueDeuLoginProcess. Its pass-state result goes either to error
 * handling (schema, blocked, generic) or to binding handling, which marks the onboarding model
 * busy and applies a bound or not-bound flag. The views get navigation handlers, an email
 * prefilled from stored credentials, and a dialog or feedback block chosen from the reason.
 */
package app.login.email

import android.text.method.LinkMovementMethod
import android.view.View
import app.di.services.GetDeuPassState
import app.errorlog.settings.EnableErrorLoggingFragment
import app.ui.addFragmentToParent
import app.ui.ext.underlineText
import app.ui.showDefaultErrorDialogOnUiThread
import app.ui.social.SocialLoginFragment
import app.ui2.Logger
import tortevia.links.TorteViaLinks
import eu.interrail.tortevia.R
import nl.obrorex.eurail.ui.onboarding.DeuOnboardingViewModel
import nl.obrorex.eurail.ui.onboarding.OnboardingViewModel
import ui.dialogs.TwoChoicesDialog2

class OnboardingFragment : EmailLoginBaseFragment() {

    /**
     * Casts the base fragment's onboardingViewModel on each access; a different subtype makes this
     * throw ClassCastException.
     */
    private val viewModel: DeuOnboardingViewModel
        get() = onboardingViewModel as DeuOnboardingViewModel

    override fun handleLoginReason(reason: OnboardingViewModel.LoginReason?) {
        // Observers are set up before the views, so handleEvent's logout for a WelcomeReason
        // happens before bindViews shows the dialog for that same reason.
        observeViewModel(reason)
        bindViews(reason)
    }

    private fun handlePassError(error: GetDeuPassState.PassStateError) {
        // Only INVALID_SCHEMA, BLOCKED and GENERIC act; any other error value is ignored.
        when (error) {
            GetDeuPassState.PassStateError.INVALID_SCHEMA -> {
                viewModel.showInvalidSchemaError()
            }

            GetDeuPassState.PassStateError.BLOCKED -> {
                // BLOCKED reuses the welcome-reason dialog with PASS_BLOCKED, so it also updates
                // the feedback block from that reason.
                showErrorDialog(
                    OnboardingViewModel.WelcomeReason.PASS_BLOCKED
                )
            }

            GetDeuPassState.PassStateError.GENERIC -> {
                Logger.forTag(screenName).error("GetPassError general error", null)
                showDefaultErrorDialogOnUiThread()
            }

            else -> {
            }
        }
    }

    private fun handlePassBinding(binding: GetDeuPassState.PassStateSuccess) {
        // busy is set before the state is checked, so it stays set even for values that fall into
        // the empty else branch.
        onboardingViewModel.busy = true
        when (binding) {
            // Not bound maps to applyPassState(true); the four success states below map to false.
            GetDeuPassState.PassStateSuccess.PASS_NOT_BINDED_IN_DEVICE -> {
                onPassNotBound()
            }

            GetDeuPassState.PassStateSuccess.SUCCESS_EXPIRED,
            GetDeuPassState.PassStateSuccess.SUCCESS_ACTIVE,
            GetDeuPassState.PassStateSuccess.SUCCESS_FIX,
            GetDeuPassState.PassStateSuccess.ALREADY_REDEEMED -> {
                onPassBound()
            }

            else -> {
            }
        }
    }

    private fun observeViewModel(reason: OnboardingViewModel.LoginReason?) {
        loginViewModel.handleEvent(reason)
        // Both observers are tied to viewLifecycleOwner and stop with the view; only Finished
        // continues the onboarding flow.
        loginViewModel.events2.observeWithAction(viewLifecycleOwner) { event ->
            if (event == EmailLoginViewModel.LoginUiEvent.Finished) {
                viewModel.continueDeuLoginProcess()
            }
        }
        // A result that is neither a PassStateError nor a PassStateSuccess is dropped.
        viewModel.loginResult.observeWithAction(viewLifecycleOwner) { loginResult ->
            when (loginResult) {
                is GetDeuPassState.PassStateError -> {
                    handlePassError(loginResult)
                }

                is GetDeuPassState.PassStateSuccess -> {
                    handlePassBinding(loginResult)
                }

                else -> {
                    // Unknown state, ignore
                }
            }
        }
    }

    private fun bindViews(reason: OnboardingViewModel.LoginReason?) {
        with(binding) {
            passwordHeader.instruction.movementMethod = LinkMovementMethod.getInstance()
            emailHeader.requestFirstPasswordButton.setOnClickListener { onSendFeedback() }
            emailHeader.openSocialLoginButton.setOnClickListener { navigateToHelp() }
            emailLabel.underlineText()
            helpText.underlineText()
            helpText.setOnClickListener { navigateToContactForm() }
            logoImage.visibility = View.INVISIBLE

            // Prefill the email from the stored credentials
            val emailError = loginViewModel.state.emailError
            // When stored credentials hold an email, it is filled in and loading is set to true,
            // which feeds combinedEnabled in the login model.
            if (emailError != null) {
                emailInput.setText(emailError)
                loginViewModel.setLoading(true)
            }
        }
        if (reason is OnboardingViewModel.WelcomeReason) {
            showErrorDialog(reason)
        }

        // EXPIRED_LOGIN shows only the feedback block, never with the contact-us link text; other
        // simple reasons show nothing here.
        if (reason is OnboardingViewModel.SimpleLoginReason && reason == OnboardingViewModel.SimpleLoginReason.EXPIRED_LOGIN) {
            showFeedbackBlock(reason.additionalFeedbackNote, false)
        }
    }

    private fun onSendFeedback() {
        viewModel.navigateToSetPassword()
    }

    /**
     * Opens the contact-us link through TorteViaLinks; both the dialog's second button and the
     * feedback block link call it.
     */
    private fun openPlayStore() {
        TorteViaLinks.openContactUs(requireContext())
    }

    private fun onPassNotBound() {
        viewModel.applyPassState(true)
    }

    private fun onPassBound() {
        viewModel.applyPassState(false)
    }

    private fun showErrorDialog(reason: OnboardingViewModel.WelcomeReason) {
        val title = reason.title
        val description = reason.description
        val additionalFeedbackNote = reason.additionalFeedbackNote
        val showContactUs = reason.showContactUs

        // Without both a title and a description no dialog appears, but the feedback block below
        // is still updated.
        if (title != null && description != null) {
            val dialog = TwoChoicesDialog2.newInstanceFromResources(
                requireContext(),
                title,
                description,
                R.string.generic_close,
                R.string.generic_contact_us,
                cancellable = true
            )
            // Both buttons dismiss the dialog; only the second also opens the contact link.
            dialog.setListener(object : TwoChoicesDialog2.TwoChoicesListener {
                override fun onFirstClick() {
                    dialog.dismiss()
                }

                override fun onSecondClick() {
                    dialog.dismiss()
                    openPlayStore()
                }
            })
            dialog.show(parentFragmentManager, null)
        }
        showFeedbackBlock(additionalFeedbackNote, showContactUs)
    }

    private fun showFeedbackBlock(textRes: Int?, showContactUs: Boolean) {
        // A null textRes hides the block; otherwise the link click listener is attached whether or
        // not showContactUs adds the link text.
        if (textRes != null) {
            binding.feedbackBlock.visibility = View.VISIBLE
            if (showContactUs) {
                binding.feedbackBlock.setLinkText(R.string.generic_contact_us)
            }
            binding.feedbackBlock.setTextHolder(textRes)
            binding.feedbackBlock.setOnLinkClickListener { openPlayStore() }
        } else {
            binding.feedbackBlock.visibility = View.GONE
        }
    }

    private fun navigateToHelp() {
        addFragmentToParent(this, SocialLoginFragment.create())
    }

    private fun navigateToContactForm() {
        addFragmentToParent(this, EnableErrorLoggingFragment.newInstance())
    }

}
