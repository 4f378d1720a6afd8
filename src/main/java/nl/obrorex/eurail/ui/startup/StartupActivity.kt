/*
 * Entry screen that turns the launch intent into a single navigation step. The injected factory
 * builds DefaultStartupViewModel, and this activity hands it the launch intent and any later one
 * from onNewIntent. Each StartupInstruction the view model emits through LiveData is mapped to one
 * action. Most actions start another activity and then finish this one, so the startup screen does
 * not stay in the back stack. Reset and the invalid-link dialog are the exceptions.
 */
package nl.obrorex.eurail.ui.startup

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import app.resources.BaseActivity
import app.resources.NavigationListener.Destination
import ui.dialogs.GeneralErrorDialog
import eu.interrail.tortevia.R
import java.io.Serializable
import javax.inject.Inject
import startup.DefaultStartupViewModel
import app.di.startup.ReservationFeedbackHolder
import app.di.startup.StartupViewModel
import nl.obrorex.eurail.EurailApplication
import nl.obrorex.eurail.ui.blocking.update.ForceUpdateActivity
import nl.obrorex.eurail.ui.conditions.update.pass.PassUpdateActivity
import nl.obrorex.eurail.ui.home.HomeActivity
import nl.obrorex.eurail.ui.mypass.redeem.magiclink.MagicLinkInstructionActivity
import nl.obrorex.eurail.ui.onboarding.OnboardingActivity
import nl.obrorex.eurail.ui.onboarding.getstarted.GetStartedActivity

class StartupActivity : BaseActivity() {

    @Inject
    lateinit var startupCounterUsecase: ReservationFeedbackHolder

    @Inject
    lateinit var viewModelFactory: StartupViewModel.Factory
    /**
     * The view model is created lazily on first access, so viewModelFactory must already be
     * injected by the time onCreate reads viewModel.
     */
    private val viewModel: DefaultStartupViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.startup_activity)

        // The observer is registered before the intent is handled, so instructions produced by
        // handleIntent reach this activity.
        observeViewModel()
        viewModel.handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent is ignored rather than forwarded.
        intent?.let {
            viewModel.onNewIntent(it)
        }
    }

    private fun observeViewModel() {
        viewModel.instructions.observe(this) { instruction ->
            when (instruction) {
                StartupViewModel.StartupInstruction.UpdateRequired -> launchForceUpdate()
                StartupViewModel.StartupInstruction.Loading -> launchGetStarted()
                StartupViewModel.StartupInstruction.Dismiss -> launchOnboarding()
                // Only re-initializes the application, and only when it is a EurailApplication.
                // The activity is not finished and no screen is started.
                StartupViewModel.StartupInstruction.Reset -> (application as? EurailApplication)?.ensureInitialized()
                StartupViewModel.StartupInstruction.InvalidMagicLink -> showInvalidLinkDialog()
                is StartupViewModel.StartupInstruction.OpenExternalBrowser -> openUrl(instruction.url)
                is StartupViewModel.StartupInstruction.OpenMagicLinkInstruction -> launchMagicLink(instruction.uri)
                is StartupViewModel.StartupInstruction.StartHome -> launchHome(
                    instruction.extras, instruction.uri
                )
                is StartupViewModel.StartupInstruction.UpdatePassConditions -> launchPassUpdate(
                    instruction.TC, instruction.PP
                )
                StartupViewModel.StartupInstruction.Finish -> launchOnboardingFlow(true)
                StartupViewModel.StartupInstruction.Retry -> launchOnboardingFlow(false)
            }
        }
    }

    private fun launchForceUpdate() {
        ForceUpdateActivity.start(this@StartupActivity)
        finish()
    }

    private fun launchMagicLink(uri: Uri?) {
        MagicLinkInstructionActivity.start(this@StartupActivity, uri)
        finish()
    }

    /**
     * Uses the first available source in this order: bundle, then uri, then a plain start. For
     * example, a non-null bundle together with a non-null uri still goes to startWithBundle. Only
     * the plain start calls dispatchStart on the injected holder.
     */
    private fun launchHome(bundle: Bundle?, uri: Uri?) {
        when {
            bundle != null -> HomeActivity.startWithBundle(this, bundle)
            uri != null -> HomeActivity.startWithUri(this, uri)
            else -> {
                startupCounterUsecase.dispatchStart()
                HomeActivity.start(this)
            }
        }
        finish()
    }

    private fun launchPassUpdate(privacyAccepted: Boolean, termsAccepted: Boolean) {
        PassUpdateActivity.start(this, privacyAccepted, termsAccepted)
        finish()
    }

    private fun launchOnboarding() {
        OnboardingActivity.startExpiredLogin(this)
        finish()
    }

    /**
     * true, sent for Finish, starts a fresh onboarding. false, sent for Retry, opens the
     * choose-residence step.
     */
    private fun launchOnboardingFlow(newFlow: Boolean) {
        if (newFlow) OnboardingActivity.startFresh(this)
        else OnboardingActivity.startChooseResidence(this)

        finish()
    }

    private fun launchGetStarted() {
        GetStartedActivity.start(this)
        finish()
    }

    /**
     * The URL is opened only when some activity can handle ACTION_VIEW for it, but this activity
     * finishes either way.
     */
    private fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (intent.resolveActivity(packageManager) != null)
            startActivity(intent)
        finish()
    }

    private fun showInvalidLinkDialog() {
        GeneralErrorDialog.newInstance(
            R.string.activation_multi_invalidlink_title,
            R.string.activation_multi_invalidlink_description
        ).run {
            setListener(object : GeneralErrorDialog.GeneralErrorDialogListener {
                // Finishing waits until the user dismisses the dialog, unlike the other branches,
                // which finish at once.
                override fun onDismiss() = finish()
            })
            show(supportFragmentManager, "invalid-link")
        }
    }

    companion object StartupIntentFactory {

        /**
         * Builds a VIEW intent for this activity that carries the destination as its enum name
         * under EXTRA_REQUEST_SCREEN. EXTRA_OBJECT_ID is added only when objectId is non-null.
         */
        fun createIntent(
            context: Context, screen: Destination, objectId: Serializable? = null
        ): Intent {
            return Intent(context, StartupActivity::class.java).apply {
                action = Intent.ACTION_VIEW
                putExtra("EXTRA_REQUEST_SCREEN", screen.name)
                objectId?.let { putExtra("EXTRA_OBJECT_ID", it) }
            }
        }
    }
}
