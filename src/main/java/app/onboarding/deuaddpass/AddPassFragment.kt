/*
 * Runs the add-pass onboarding screen and routes what the pass-redemption view model reports to
 * onboarding navigation, dialogs or a device-credential prompt. On view creation it reads the
 * signed-in flag from the arguments, parses the local privacy and terms version numbers from
 * string resources and passes them to the view model's start. It then observes the view model's
 * events and sets up the header. Redemption that fails on authentication can be retried through
 * the keyguard launcher, which refreshes the session before redeeming again. The binding is only
 * valid between onCreateView and onDestroyView.
 */
package app.onboarding.deuaddpass

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.onboarding.deuaddpass.DeuAddPassViewModel.ViewEvent
import app.resources.BaseFragment
import app.di.services.RedeemError
import app.ui.binding.FragmentDeuAddPassBinding
import app.ui.ext.LinkItem
import app.ui.ext.launchDeviceCredentials
import app.ui.ext.setHyperLinkText
import app.ui.ext.showDeviceSecurityWarning
import app.ui.setLoadingObserver
import app.ui.showDefaultErrorDialogOnUiThread
import app.ui.setRetryListeners
import app.ui2.Logger
import app.ui2.SessionManager
import eu.interrail.tortevia.R
import javax.inject.Inject
import nl.obrorex.eurail.ui.onboarding.DeuOnboardingViewModel
import nl.obrorex.eurail.ui.onboarding.OnboardingViewModel
import ui.dialogs.PrivacyPolicyDialog
import ui.dialogs.TermsAndConditionsUpdateDialog
import ui.dialogs.TwoChoicesDialog2

class AddPassFragment : BaseFragment() {
    private var _binding: FragmentDeuAddPassBinding? = null
    /**
     * Throws if read while _binding is null, that is before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private val tag = "DeuAddPassFragment"

    /**
     * Shared with the host activity; getOnboardingViewModel casts it, so the activity must supply
     * a DeuOnboardingViewModel or every navigation call throws ClassCastException.
     */
    private val onboardingViewModel: OnboardingViewModel by activityViewModels()
    /**
     * Built lazily by the injected factory, so injection must be done before the first access in
     * onCreateView.
     */
    private val addPassViewModel: DeuAddPassViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var viewModelFactory: DeuAddPassViewModel.Factory

    @Inject
    lateinit var termsAndConditionsDialogProvider: dagger.Lazy<TermsAndConditionsUpdateDialog>

    @Inject
    lateinit var privacyPolicyDialogProvider: dagger.Lazy<PrivacyPolicyDialog>

    /**
     * Registered as a property initializer, because result launchers must be registered before the
     * fragment is started. Only RESULT_OK refreshes the session and retries redemption with false;
     * any other result is logged and the user stays on this screen.
     */
    private val keyGuardLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            Logger.forTag("[KeyGuard]").info("KeyGuard success")
            SessionManager(requireContext()).refreshSession()
            addPassViewModel.redeemPassInternal(false)
        } else {
            Logger.forTag("[KeyGuard]").info("KeyGuard fail")
        }
    }

    /**
     * With an internal keyguard the system credential prompt is launched, otherwise a security
     * warning is shown; if the fragment has no activity, or it is not an AppCompatActivity,
     * nothing happens.
     */
    private fun updateKeyGuard(hasInternalKeyGuard: Boolean) {
        if (hasInternalKeyGuard) {
            activity?.let { it.launchDeviceCredentials(keyGuardLauncher) }
        } else {
            (activity as? AppCompatActivity)?.let { activity -> activity.showDeviceSecurityWarning() }
        }
    }

    private fun getOnboardingViewModel() = onboardingViewModel as DeuOnboardingViewModel

    /**
     * Schema errors stay in onboarding, a pass on another device or a blocked pass send the user
     * back to email login with the back stack cleared, and generic errors show the default dialog.
     */
    private fun handleActivationError(error: RedeemError) {
        when (error) {
            RedeemError.INVALID_SCHEMA -> getOnboardingViewModel().showInvalidSchemaError()
            RedeemError.PASS_ACTIVATED_ON_DIFFERENT_DEVICE -> updateOnboardingState(OnboardingViewModel.WelcomeReason.PASS_ACTIVATED_ON_DIFFERENT_DEVICE)
            RedeemError.BLOCKED -> updateOnboardingState(OnboardingViewModel.WelcomeReason.PASS_BLOCKED)
            RedeemError.GENERIC -> showDefaultErrorDialogOnUiThread()
        }
    }

    private fun updateOnboardingState(reason: OnboardingViewModel.WelcomeReason) {
        getOnboardingViewModel().navigateToEmailLogin(reason, clearBackstack = true)
    }

    /**
     * Turns the two substrings of the welcome text into highlighted links that open the terms or
     * privacy dialog.
     */
    private fun setupConditionsText() {
        val tc = getString(R.string.mypass_conditions_and_privacy_description_conditions)
        val privacy = getString(R.string.mypass_conditions_and_privacy_description_privacy)
        val welcomeString = getString(R.string.welcome_redeem_conditions_description_android)

        binding.titleText.setHyperLinkText(welcomeString,
            LinkItem(tc, onLinkClick = { showTermsDialog() }, highlighted = true),
            LinkItem(privacy, onLinkClick = { showPrivacyPolicyDialog() }, highlighted = true))
    }

    /**
     * A fresh sign-in shows the icon and the redeem title; a returning user gets the returning
     * title without the icon.
     */
    private fun updateHeader(hasJustSignedIn: Boolean) {
        binding.iconImage.isVisible = hasJustSignedIn
        binding.footerText.setText(if (hasJustSignedIn) R.string.welcome_redeem_title else R.string.welcome_redeem_returning_title)
        setupConditionsText()
    }

    private fun showPassAlreadyBoundDialog() {
        val dialog = TwoChoicesDialog2.newInstanceFromResources(requireContext(),
            R.string.general_error_redemption_pass_activated_other_device_title,
            R.string.general_error_redemption_pass_redeemed_other_device_text,
            R.string.generic_go_back,
            R.string.generic_confirm,
            isVertical = false, cancellable = true)

        // Go back returns to email login with a cleared back stack; confirm calls redeemPass
        // again.
        dialog.setListener(object : TwoChoicesDialog2.TwoChoicesListener {
            override fun onFirstClick() {
                getOnboardingViewModel().navigateToEmailLogin(OnboardingViewModel.WelcomeReason.GENERIC, true)
            }

            override fun onSecondClick() {
                addPassViewModel.redeemPass()
            }
        })
        dialog.show(parentFragmentManager, "error-pass-already-bound-dialog")
    }

    private fun showPrivacyPolicyDialog() {
        // The tag lookup keeps rapid taps from stacking a second copy of the dialog.
        if (parentFragmentManager.findFragmentByTag("privacy-policy-dialog") == null) {
            privacyPolicyDialogProvider.get().apply {
                setUseMemberPolicy(true)
            }.show(parentFragmentManager, "privacy-policy-dialog")
        }
    }

    private fun showTermsDialog() {
        if (parentFragmentManager.findFragmentByTag("terms-dialog") == null) {
            termsAndConditionsDialogProvider.get().apply {
                enableConfirmMode()
                setUseMemberTerms(true)
            }.show(parentFragmentManager, "terms-dialog")
        }
    }

    private fun observeViewModel() {
        addPassViewModel.events.observe(this) { event: ViewEvent ->
            when (event) {
                // Active and expired passes lead to the same already-activated screen; event types
                // not listed fall into the empty else branch and are ignored.
                ViewEvent.ActivePassEvent,
                ViewEvent.ExpiredPassEvent -> getOnboardingViewModel().showPassAlreadyActivated()
                is ViewEvent.NotConnected -> setRetryListeners(event.onRetry)
                is ViewEvent.RedeemErrorEvent -> handleActivationError(event.error)
                ViewEvent.AlreadyRedeemedElsewhereEvent -> showPassAlreadyBoundDialog()
                is ViewEvent.AuthProblemEvent -> updateKeyGuard(event.hasInternalKeyGuard)
                is ViewEvent.RedeemedEvent -> getOnboardingViewModel().showIntroScreen()
                else -> {}
            }
        }
        setLoadingObserver(addPassViewModel.loadingState.combinedLoading, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The key must match the one written in newInstance; without arguments requireArguments
        // throws, and a missing key gives false.
        val hasJustSignedIn = requireArguments().getBoolean("HAS_JUST_SIGNED_IN", false)
        // toInt throws NumberFormatException if these resources do not hold plain integer text.
        val ppmp = getString(R.string.version_local_ppmp).toInt()
        val tcmp = getString(R.string.version_local_tcmp).toInt()

        addPassViewModel.start(ppmp, tcmp)

        observeViewModel()
        updateHeader(hasJustSignedIn)
    }

    override val screenName: String get() {
        return tag
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Hands the view model to the data-binding layout, and the view lifecycle owner lets
        // LiveData bound in the layout update the views.
        _binding = FragmentDeuAddPassBinding.inflate(inflater, container, false).apply {
            setAddPassModel(addPassViewModel)
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive while the fragment
        // instance survives.
        _binding = null
    }

    companion object {
        /**
         * Stores the flag in the arguments so it survives recreation and is read back in
         * onViewCreated.
         */
        fun newInstance(hasJustSignedIn: Boolean): AddPassFragment {
            val result = AddPassFragment()
            result.arguments = bundleOf("HAS_JUST_SIGNED_IN" to hasJustSignedIn)
            return result
        }
    }
}
