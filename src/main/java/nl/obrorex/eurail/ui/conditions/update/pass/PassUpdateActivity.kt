/*
 * Asks the user to accept updated terms and conditions, the privacy policy, or both, before going
 * on. The launcher passes two flags that onCreate reads back to choose one of three texts, each
 * with links to the matching dialogs. The checkbox only restyles the continue button, and a click
 * sends the matching update request to the view model. The view model's loading stream drives the
 * indicator. Its one-time refresh result either opens the home screen and closes this one, or
 * shows an error dialog.
 */
package nl.obrorex.eurail.ui.conditions.update.pass

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.ViewModelProvider
import app.ui2.ProviderPreferences as PassManager
import app.ui2.OneTimeValue
import ui.dialogs.PrivacyPolicyDialog
import ui.dialogs.SimpleDialog
import ui.dialogs.TermsAndConditionsUpdateDialog
import eu.interrail.tortevia.R
import app.ui.ext.LinkItem
import app.ui.ext.setDisabledButtonStyle
import app.ui.ext.setEnabledButtonStyle
import app.ui.ext.setHyperLinkText
import javax.inject.Inject
import nl.obrorex.eurail.ui.home.HomeActivity
import nl.obrorex.eurail.utils.graphic.LoadingIndicator
import app.di.pass2.PassesViewModel
import app.di.pass2.PassesViewModelFactory
import app.resources.BaseActivity
import eu.interrail.tortevia.R.id as ViewIds

class PassUpdateActivity : BaseActivity() {

    companion object Launcher {

        /**
         * These extra keys must match the ones onCreate reads. If both flags are false, the screen
         * still shows the privacy text and sends the privacy update.
         */
        fun start(activity: Activity, shouldTC: Boolean, shouldPP: Boolean) {
            val intent = Intent(activity, PassUpdateActivity::class.java).apply {
                putExtra("EXTRA_UPDATE_TC", shouldTC)
                putExtra("EXTRA_UPDATE_PP", shouldPP)
            }

            activity.startActivity(intent)
        }
    }

    /**
     * Assigned in onCreate, so observeViewModel and the continue click depend on that assignment
     * having happened first.
     */
    private lateinit var viewModel: PassesViewModel

    @Inject
    lateinit var viewModelFactory: PassesViewModelFactory

    @Inject
    lateinit var navigationEvents: PassManager

    @Inject
    lateinit var termsAndConditionsDialogProvider:
            dagger.Lazy<TermsAndConditionsUpdateDialog>

    @Inject
    lateinit var privacyPolicyDialogProvider: dagger.Lazy<PrivacyPolicyDialog>

    /**
     * The detail string is passed as a LinkItem whose click opens the privacy policy dialog; the
     * other two bind functions follow the same pattern with their own strings.
     */
    private fun bindPrivacyText() {
        val title: TextView = findViewById(ViewIds.title)
        title.text = getString(R.string.mypass_privacy_title)

        val description = getString(R.string.mypass_privacy_description_android)
        val descriptionTc = getString(R.string.mypass_privacy_description_detail_android)

        val description2: TextView = findViewById(ViewIds.description)
        description2.setHyperLinkText(description,
            LinkItem(descriptionTc, onLinkClick = {
                showPrivacyPolicyDialog()
            }))
    }

    /**
     * Two LinkItems here: the conditions string opens the terms dialog, and the privacy string
     * opens the privacy policy dialog.
     */
    private fun bindConditionsAndPrivacyText() {
        val title: TextView = findViewById(ViewIds.title)
        title.text = getString(R.string.mypass_conditions_and_privacy_title)

        val description = getString(R.string.mypass_conditions_and_privacy_description_android)
        val descriptionTc = getString(R.string.mypass_conditions_and_privacy_description_conditions)
        val descriptionPp = getString(R.string.mypass_conditions_and_privacy_description_privacy)

        val description2: TextView = findViewById(ViewIds.description)
        description2.setHyperLinkText(description,
            LinkItem(descriptionTc, onLinkClick = {
                showTermsDialog()
            }),
            LinkItem(descriptionPp, onLinkClick = {
                showPrivacyPolicyDialog()
            }))
    }

    private fun bindConditionsText() {
        val title: TextView = findViewById(ViewIds.title)
        title.text = getString(R.string.mypass_conditions_title)

        val description = getString(R.string.mypass_conditions_description_android)
        val descriptionTc = getString(R.string.mypass_conditions_description_detail_android)

        val description2: TextView = findViewById(ViewIds.description)
        description2.setHyperLinkText(description,
            LinkItem(descriptionTc, onLinkClick = {
                showTermsDialog()
            }))
    }

    private fun showUpdateErrorDialog() {
        val errorDialog = SimpleDialog.newInstance(
            getString(R.string.general_dialog_error_title),
            getString(R.string.general_dialog_error_description),
            getString(R.string.general_button_confirm))
        errorDialog.show(supportFragmentManager, "error-dialog-tag")
    }

    /**
     * Only switches the continue button between its enabled and disabled styles; the checked state
     * is not stored here.
     */
    private fun onAcceptCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            val acceptButton: Button = findViewById(ViewIds.buttonContinue)
            acceptButton.setEnabledButtonStyle()
        } else {
            val acceptButton: Button = findViewById(ViewIds.buttonContinue)
            acceptButton.setDisabledButtonStyle()
        }

    }

    /**
     * Mirrors the text choice in onCreate. (true, true) calls updateBothPasses, and (true, false)
     * calls updateTcPasses. Both (false, true) and (false, false) fall through to updatePpPasses.
     * `and` evaluates both sides but yields the same result as && here.
     */
    private fun onContinueClicked(shouldTC: Boolean, shouldPP: Boolean, view: View) {
        when {
            shouldTC and shouldPP -> {
                viewModel.updateBothPasses()
            }
            shouldTC -> {
                viewModel.updateTcPasses()
            }
            else -> {
                viewModel.updatePpPasses()
            }
        }
    }

    private fun showPrivacyPolicyDialog() {
        // The tag lookup stops a second copy being added while one is already attached, for
        // example after a quick double tap on the link.
        if (supportFragmentManager.findFragmentByTag("privacy-policy-dialog") == null) {
            privacyPolicyDialogProvider.get()
                .apply {
                    setUseMemberPolicy(true)
                }.show(supportFragmentManager, "privacy-policy-dialog")
        }
    }

    private fun showTermsDialog() {
        // Same guard as the privacy dialog, using its own tag so that both dialogs can be checked
        // independently.
        if (supportFragmentManager.findFragmentByTag("terms-dialog") == null) {
            termsAndConditionsDialogProvider.get()
                .apply {
                    setUseMemberTerms(true)
                }.show(supportFragmentManager, "terms-dialog")
        }
    }

    private fun observeViewModel() {
        // Both observers are bound to this activity's lifecycle, so updates stop once it is
        // destroyed.
        viewModel.getIsLoading.observe(this) { onLoadingChanged(it) }
        viewModel.getRefreshEvent.observe(this) { onResultReceived(it) }
    }

    private fun onLoadingChanged(isLoading: Boolean) {
        val loadingIndicator: LoadingIndicator = findViewById(ViewIds.loadingIndicator)
        loadingIndicator.setLoaderEnabled(isLoading)
    }

    /**
     * A null from takeOnce is ignored. True opens home and finishes this activity so Back cannot
     * return here. False shows the error dialog and leaves the screen open for another try.
     */
    private fun onResultReceived(result: OneTimeValue<Boolean>) {
        val success = result.takeOnce()

        if (success != null) {
            if (success) {
                HomeActivity.start(this)
                finish()
            } else {
                showUpdateErrorDialog()
            }
        }
    }

    /**
     * Leaving is possible only through a successful update result.
     */
    override fun onBackPressed() {
        // Prevent closing at any cause
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be set before the bind functions and the findViewById calls below look
        // up their views.
        setContentView(R.layout.activity_update_pass_toc)

        // Missing extras default to true, so a start without flags shows the combined text and
        // later requests both updates.
        val shouldTC = intent.getBooleanExtra("EXTRA_UPDATE_TC", true)
        val shouldPP = intent.getBooleanExtra("EXTRA_UPDATE_PP", true)

        when {
            shouldTC && shouldPP -> bindConditionsAndPrivacyText()
            shouldTC -> bindConditionsText()
            else -> bindPrivacyText()
        }

        // viewModelFactory must already be injected at this point, and the view model is assigned
        // before the observers and the click listener that use it.
        viewModel = ViewModelProvider(this, viewModelFactory).get(PassesViewModel::class.java)

        val acceptCheck: AppCompatCheckBox = findViewById(ViewIds.checkbox)
        acceptCheck.setOnCheckedChangeListener { button, isChecked ->
            onAcceptCheckedChanged(button, isChecked)
        }

        val acceptButton: Button = findViewById(ViewIds.buttonContinue)
        acceptButton.setOnClickListener {
            // The flags read above are captured here, so the request always matches the text the
            // user was shown.
            onContinueClicked(shouldTC, shouldPP, it)
        }

        observeViewModel()
    }
}
