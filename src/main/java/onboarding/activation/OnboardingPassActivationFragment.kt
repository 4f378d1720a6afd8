/*
 * Runs the pass-activation step of onboarding. On view creation it wires the bound layout,
 * subscribes to the screen view model's state stream and asks that view model to load pass data.
 * Each emitted state is turned into one UI reaction: a start-date calendar, a device-credential
 * prompt, warning, retry or info dialogs, survey scheduling, or a hand-off to the shared
 * activity-level onboarding view model. A successful credential check feeds back into
 * activatePass, so activation always goes through the same view model. The binding exists only
 * between onCreateView and onDestroyView, and the layout listener is attached only while the
 * fragment is resumed.
 */
package onboarding.activation

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.calendar2.CustomCalendarFragment
import app.resources.BaseFragment
import app.ui.setLoadingObserver
import app.ui.setRetryListeners
import app.ui.showDefaultErrorDialogOnUiThread
import app.ui.showDialogFragment
import app.ui.showErrorDialogOnUiThread
import app.ui.binding.OnboardingPassActivationBinding
import app.ui.ext.launchDeviceCredentials
import app.ui.ext.showDeviceSecurityWarning
import app.ui.ext.underlineText
import app.ui2.Logger
import app.ui2.SessionManager
import draratia.PassportInfoDialog
import tortevia.links.TorteViaLinks
import eu.interrail.tortevia.R
import javax.inject.Inject
import nl.obrorex.eurail.data.source.models.Pass
import nl.obrorex.eurail.service.scheduler.survery.SurveyNotificationWorker
import nl.obrorex.eurail.ui.onboarding.DeuOnboardingViewModel
import nl.obrorex.eurail.ui.onboarding.OnboardingViewModel
import org.threeten.bp.LocalDate
import travel.calendar.SinglePassCalendarState
import travel.calendar.toCalendarPass
import ui.dialogs.SimpleDialog
import ui.dialogs.TwoChoicesDialog2

class OnboardingPassActivationFragment : BaseFragment() {

    private val logTag = "OnboardingPassActivationFragment"

    companion object {
        fun newInstance(): OnboardingPassActivationFragment {
            return OnboardingPassActivationFragment()
        }
    }

    @Inject
    lateinit var factory: OnboardingPassActivationViewModel.ViewModelFactory

    /**
     * Set in onCreateView and cleared in onDestroyView; getBinding() throws outside that window.
     */
    private var binding: OnboardingPassActivationBinding? = null
    /**
     * Activity-scoped, so it is shared with the other onboarding screens. getDeuViewModel() casts
     * it, so the host activity must supply a DeuOnboardingViewModel before PassReady or Continue
     * arrive.
     */
    private val viewModel by activityViewModels<OnboardingViewModel>()
    /**
     * Fragment-scoped and built by the injected factory, which must be injected before
     * setupViews() first touches this property.
     */
    private val passViewModel by viewModels<OnboardingPassActivationViewModel> { factory }

    /**
     * Runs on every layout pass of the tree, including keyboard-driven resizes, and only scrolls
     * when the ID field has focus.
     */
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        onFocusScrollToBottom()
    }

    /**
     * Registered at construction time, as the Activity Result API requires; the outcome is handled
     * by onKeyguardResult.
     */
    private val keyguardLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onKeyguardResult(result)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews()
        observeEvents()
        loadPassData()
    }

    override fun onPause() {
        super.onPause()
        // Paired with the add in onResume, so each resume/pause cycle attaches at most one
        // listener.
        getBinding().eurailIdText.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onResume() {
        super.onResume()
        getBinding().eurailIdText.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    override val screenName: String get() {
        return logTag
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OnboardingPassActivationBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * True asks for device credentials and activates only after a successful result. False only
     * shows a warning and never activates. Either call is skipped if the fragment is detached, and
     * the warning is also skipped if the host is not an AppCompatActivity.
     */
    private fun applySecureFlag(activateSecureFlag: Boolean) {
        if (activateSecureFlag) {
            activity?.let { it.launchDeviceCredentials(keyguardLauncher) }
        } else {
            (activity as? AppCompatActivity)?.let { it.showDeviceSecurityWarning() }
        }
    }

    private fun getDeuViewModel() = viewModel as DeuOnboardingViewModel

    private fun getBinding(): OnboardingPassActivationBinding {
        val current = binding
        // Throws a NullPointerException if called before onCreateView or after onDestroyView.
        return current!!
    }

    private fun onKeyguardResult(activityResult: ActivityResult) {
        if (activityResult.resultCode == Activity.RESULT_OK) {
            Logger.forTag("[KeyGuard]").info("KeyGuard success")
            // The session is refreshed before the activation request that follows a successful
            // check.
            SessionManager(requireContext()).refreshSession()
            passViewModel.activatePass()
        } else {
            // Nothing is retried on failure or cancel, so the user stays on this screen.
            Logger.forTag("[KeyGuard]").info("KeyGuard fail")
        }
    }

    private fun onFocusScrollToBottom() {
        with(getBinding()) {
            if (eurailIdText.hasFocus()) {
                // Posting defers the scroll until after the current layout pass. scrollToBottom
                // passes the viewport height as the y offset, so a height of 800 requests offset
                // 800.
                scrollView.post { scrollToBottom(this) }
            }
        }
    }

    private fun scrollToBottom(viewBinding: OnboardingPassActivationBinding) {
        viewBinding.scrollView.scrollTo(0, viewBinding.scrollView.height)
    }

    private fun loadPassData() {
        passViewModel.loadPassData()
    }

    private fun handleSurvey(pass: Pass, activateSurvey: Boolean) {
        // The survey is scheduled only when the pass has an end date and the flag is true. The DEU
        // activation hand-off below runs in every case.
        pass.endDate?.let { endDate ->
            if (activateSurvey) {
                SurveyNotificationWorker.scheduleNotification(requireContext(), endDate)
            }
        }
        getDeuViewModel().handleDeuPassActivation(passActivated = true)
    }

    private fun requestPermissionSetup() {
        TorteViaLinks.openActivationInfo(requireContext())
    }

    private fun observeEvents() {
        // Shows and hides the loading indicator from the form's loading LiveData.
        this.setLoadingObserver(passViewModel.formState.loading, true)
        // The when covers every ViewState, with one UI reaction per state.
        passViewModel.state.observeWithAction(viewLifecycleOwner) { viewState ->
            when (viewState) {
                is OnboardingPassActivationViewModel.ViewState.PassLoaded -> {
                    showActivationDialog(viewState.pass, viewState.date)
                }

                is OnboardingPassActivationViewModel.ViewState.PassReady -> {
                    handleSurvey(viewState.pass, viewState.isDeuVariant)
                }

                is OnboardingPassActivationViewModel.ViewState.PassportError -> {
                    // A passport error retries activation, while NoNetwork below retries loading
                    // the pass data.
                    setRetryListeners({
                        passViewModel.activatePass()
                    })
                }

                is OnboardingPassActivationViewModel.ViewState.KeyguardState -> {
                    applySecureFlag(viewState.isKeyguardEnabled)
                }

                OnboardingPassActivationViewModel.ViewState.Continue -> {
                    continueOnboarding()
                }

                OnboardingPassActivationViewModel.ViewState.GenericError -> {
                    showDefaultErrorDialogOnUiThread()
                }

                OnboardingPassActivationViewModel.ViewState.Expired -> {
                    showTodayWarning()
                }

                // This state opens a non-cancelable dialog whose confirm button reloads the pass
                // data.
                OnboardingPassActivationViewModel.ViewState.LoadSuccess -> {
                    showRetryDialog()
                }

                OnboardingPassActivationViewModel.ViewState.NoNetwork -> {
                    setRetryListeners({
                        passViewModel.loadPassData()
                    })
                }

                OnboardingPassActivationViewModel.ViewState.Finish -> {
                    showInfoDialog()
                }

                OnboardingPassActivationViewModel.ViewState.Cancelled -> {
                    // Opens the external activation-info link.
                    requestPermissionSetup()
                }
            }
        }
    }

    private fun setupViews() {
        getBinding().skipButton.underlineText()
        getBinding().toggleCreatePassword.underlineText()
        // The layout binds directly to passViewModel. It needs the view lifecycle owner to observe
        // LiveData and stop observing once the view is destroyed.
        getBinding().setViewModel(passViewModel)
        getBinding().lifecycleOwner = viewLifecycleOwner
    }

    private fun showTodayWarning() {
        val dialog = TwoChoicesDialog2.factory.newInstanceFromResources(
            requireContext(),
            R.string.general_dialog_activateday_validitychange_today_warning_title,
            R.string.general_dialog_activateday_validitychange_today_warning_message,
            R.string.general_dialog_activateday_validitychange_today_warning_apply,
            R.string.general_dialog_activateday_validitychange_today_warning_cancel,
            cancellable = true,
            icon = R.drawable.ic_warning,
        )
        // Only the first choice has behaviour here.
        dialog.setListener(object : TwoChoicesDialog2.TwoChoicesListener {
            override fun onFirstClick() {
                // Repeats activation with ignoreExpiremessage set to true.
                passViewModel.activatePass(ignoreExpiremessage = true)
            }
        })
        dialog.showDialogFragment(childFragmentManager)
    }

    private fun showActivationDialog(pass: Pass, date: LocalDate?) {
        val selDay = date
        // The calendar starts from the pass converted to its calendar form, preselecting date when
        // it is non-null.
        val calendarPass = pass.toCalendarPass()
        val state = SinglePassCalendarState(calendarPass, selDay)
        CustomCalendarFragment.showFromFragment(this, state) {
            // Only the start date of the picked selection is passed back, and the user then
            // confirms activation in the layout.
            passViewModel.setSelectedDate(it.startDate)
        }
    }

    private fun showInfoDialog() {
        // The fixed tag identifies this dialog in the child fragment manager.
        PassportInfoDialog.newInstance().show(childFragmentManager, "INFO_DIALOG_TAG")
    }

    private fun showRetryDialog() {
        showErrorDialogOnUiThread(
            description = getString(R.string.mypass_datanotready_retry),
            cancelable = false,
            listener = object : SimpleDialog.SimpleDialogListener {
                override fun onConfirmed() {
                    passViewModel.loadPassData()
                }
            }
        )
    }

    private fun continueOnboarding() {
        // Leaves this step by switching the shared onboarding flow to its no-pass state.
        getDeuViewModel().showNoPassState()
    }
}
