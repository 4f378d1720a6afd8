/*
 * Shared base for social-login screens that use the activity's onboarding view model and react to
 * its DEU pass checks. Once the listeners are set, each completion event from the DEU variant
 * subscribes to the login result once and asks for another login attempt. Each result then either
 * updates the pass state or is handled as a blocked, schema or generic error. When the view model
 * is not the DEU variant, nothing is observed and only onViewReady runs.
 */
package app.ui.social

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.di.services.GetDeuPassState
import app.resources.BaseFragment
import app.ui.showDefaultErrorDialogOnUiThread
import app.ui2.Logger
import nl.obrorex.eurail.ui.onboarding.DeuOnboardingViewModel
import nl.obrorex.eurail.ui.onboarding.OnboardingViewModel

abstract class BaseSocialLoginFragment : BaseFragment() {

    private val views: MutableMap<Int, View> = mutableMapOf()

    /**
     * Keeps a second loginResult observer from being added when completion events fire again.
     */
    private var loginResultObserved = false

    protected val viewModel: OnboardingViewModel by activityViewModels()

    // The shared activity view model, when it is the DEU onboarding variant.
    protected val hostActivity: DeuOnboardingViewModel?
        get() = (viewModel as? DeuOnboardingViewModel)

    abstract fun setupListeners()

    open fun onViewReady() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupListeners()
        observeAndSetup()
    }

    fun observeAndSetup() {
        hostActivity?.completionEvents?.observeWithAction(viewLifecycleOwner) {
            observeState()
        }
        // Runs whether or not the host is the DEU variant.
        onViewReady()
    }

    private fun observeState() {
        hostActivity?.let {
            if (!loginResultObserved) {
                loginResultObserved = true
                it.loginResult?.observeWithAction(this) { status ->
                    when (status) {
                        is GetDeuPassState.PassStateError -> handleError(status)
                        is GetDeuPassState.PassStateSuccess -> handlePassResult(status)
                    }
                }
            }

            // Runs on every completion event, not only on the first one.
            it.retryDeuLogin()
        }
    }

    private fun handlePassResult(result: GetDeuPassState.PassStateSuccess) {
        hostActivity?.busy = true
        // Passes true only for the PASS_NOT_BINDED_IN_DEVICE success case, and false for any other
        // success.
        hostActivity?.applyPassState(result == GetDeuPassState.PassStateSuccess.PASS_NOT_BINDED_IN_DEVICE)
    }

    private fun handleError(status: GetDeuPassState.PassStateError) {
        when (status) {
            GetDeuPassState.PassStateError.BLOCKED -> {
                hostActivity?.startDeuLogin(OnboardingViewModel.WelcomeReason.PASS_BLOCKED)
            }
            GetDeuPassState.PassStateError.INVALID_SCHEMA -> {
                hostActivity?.showInvalidSchemaError()
            }
            GetDeuPassState.PassStateError.GENERIC -> {
                // Logged only when the subclass supplies a screen name.
                screenName?.let { Logger.forTag(it).error("GetPassError general error", null) }
                showDefaultErrorDialogOnUiThread()
            }
        }
    }

    open fun clearViews() {
        views.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        clearViews()
    }
}
