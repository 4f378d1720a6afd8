/*
 * Lets the user redeem a pass by entering a last name and a pass number, accepting the terms, and
 * submitting through RedeemPassViewModel. onCreate builds the view binding and wires the inputs
 * and checkbox so every change re-evaluates whether the submit button is enabled. It then asks the
 * view model for the privacy-policy and terms versions and subscribes to three event streams.
 * Error events become dialogs. A redeemed-pass event sends a local broadcast and then opens
 * ConnectTripActivity for a new pass, or closes the screen otherwise. Each event arrives as a
 * OneTimeValue and is acted on only when takeOnce returns a value.
 */
package nl.obrorex.eurail.ui.mypass.redeem.single

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.resources.ToolbarActivity
import app.ui.binding.RedeemPassBinding
import ui.dialogs.GeneralErrorDialog
import ui.dialogs.MessageDialog
import ui.dialogs.PrivacyPolicyDialog
import ui.dialogs.SimpleDialog
import ui.dialogs.TermsAndConditionsUpdateDialog
import ui.dialogs.TwoChoicesDialog2
import eu.interrail.tortevia.R
import app.ui2.OneTimeValue
import app.ui.ext.LinkConfig
import app.ui.ext.addTextChangedCallback
import extensions.exhaustive
import app.ui.ext.openAppStoreListing
import app.ui.ext.openCurrentAppStore
import app.ui.ext.setClickableActions
import javax.inject.Inject
import javax.inject.Provider
import nl.obrorex.eurail.ui.mypass.connect.ConnectTripActivity
import app.redeem.ui.RedeemPassViewModel

class RedeemPassActivity : ToolbarActivity() {

    //region Properties

    @Inject
    internal lateinit var termsAndConditionsDialogProvider: Provider<TermsAndConditionsUpdateDialog>
    /**
     * Dialogs are obtained through Providers, so get() is called only at the moment a dialog is
     * about to be shown.
     */
    @Inject
    internal lateinit var privacyPolicyDialogProvider: Provider<PrivacyPolicyDialog>
    @Inject
    internal lateinit var viewModelFactory: RedeemPassViewModel.ViewModelFactory

    private lateinit var binding: RedeemPassBinding
    /**
     * The view model is created lazily on first access, so viewModelFactory must already be
     * injected when onCreate first reaches viewModel.
     */
    private val viewModel: RedeemPassViewModel by viewModels { viewModelFactory }

    //endregion

    //region Lifecycle methods

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = RedeemPassBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupTermsCheckbox()

        // Both text fields and the checkbox call the same check, so the button state always
        // reflects all three inputs together.
        binding.inputEditText.addTextChangedCallback { refreshSubmitButton() }
        binding.secondInputEditText.addTextChangedCallback { refreshSubmitButton() }

        binding.termsCheckBox.setOnCheckedChangeListener { _, _ ->
            refreshSubmitButton()
        }

        binding.image.setOnClickListener { finish() }

        // AllCaps is appended to the existing filters rather than replacing them, so any filters
        // the layout already sets stay active while typed letters are upper-cased.
        binding.secondInputEditText.apply {
            filters = filters + InputFilter.AllCaps()
        }

        // Both version strings are parsed with toInt, so a resource value that is not a whole
        // number throws NumberFormatException during onCreate.
        val pp = getString(R.string.version_local_ppmp)
        val tc = getString(R.string.version_local_tcmp)
        viewModel.fetchCouAndPpVersions(ppId = pp.toInt(), couId = tc.toInt())

        observeViewModel()
    }

    //endregion

    //region Private methods

    private fun observeViewModel() {
        setLoadingObserver(viewModel.getLoading(), true)

        // Giving the binding the view model and a lifecycle owner lets layout expressions observe
        // the view model's LiveData and stop when this activity is destroyed.
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this

        viewModel.getRedeemErrorEvent().observe(this, Observer(::handleState))
        viewModel.getRedeemedPassEvent().observe(this, Observer(::handleRedeemResult))
        viewModel.getMessageEvent().observe(this, Observer(::handleFinishRequest))
    }

    //endregion

    //region Private methods

    private fun setupTermsCheckbox() {
        // The links reuse the checkbox's current text colour so they match the surrounding label.
        val color = binding.termsCheckBox.currentTextColor
        // The two LinkConfig actions are passed in order, with terms first and privacy policy
        // second, for the clickable parts of the description string.
        binding.termsCheckBox.setClickableActions(
            R.string.activation_addpass_conditions_description_android,
            LinkConfig({ showTerms() }, color = color),
            LinkConfig({ showPrivacyPolicy() }, color = color)
        )
    }

    private fun showErrorDialog(titleResId: Int, textResId: Int, okResId: Int) {
        SimpleDialog.factory.newInstanceFromResources(this, titleResId, textResId, okResId).show(supportFragmentManager, null)
    }

    //endregion

    //region Overridden methods

    override val isLoadingAllowed get() = isEnabled

    //endregion

    //region Callback methods

    private fun handleState(event: OneTimeValue<RedeemPassViewModel.RedeemError>) {
        // A null from takeOnce means the event was already consumed, so nothing is shown again.
        event.takeOnce()?.let { error ->
            when (error) {
                RedeemPassViewModel.RedeemError.NO_CONNECTION -> showInfoDialog()
                RedeemPassViewModel.RedeemError.INVALID_INPUT -> showActivationMismatchError()
                RedeemPassViewModel.RedeemError.PASS_ACTIVATED_ON_DIFFERENT_DEVICE -> showAlreadyActivatedError()
                RedeemPassViewModel.RedeemError.PASS_ALREADY_ADDED -> showAlreadyAddedError()
                RedeemPassViewModel.RedeemError.WRONG_APP_BRAND -> showWrongAppDialog()
                RedeemPassViewModel.RedeemError.PASS_BOUND_TO_OTHER_DEVICE -> showBoundToOtherDeviceDialog()
                RedeemPassViewModel.RedeemError.INVALID_STATE -> showInvalidStateDialog()
                // Any error not listed above falls through to the general error dialog. The
                // exhaustive call makes the when be treated as an expression.
                RedeemPassViewModel.RedeemError.INVALID_SCHEMA -> showUpdateRequiredDialog()
                else -> showGeneralError()
            }.exhaustive
        }
    }

    private fun handleRedeemResult(event: OneTimeValue<RedeemPassViewModel.ShowRedeemedPass>) {
        // The result carries the pass id and whether the pass is new. These two values decide
        // between navigating on and simply finishing.
        event.takeOnce()?.let { result -> handleRedeemSuccess(result.passId, result.isNewPass) }
    }

    private fun handleFinishRequest(event: OneTimeValue<*>) {
        // Whatever message value arrives, only its presence matters: any non-null content closes
        // the screen.
        if (null != event.takeOnce()) {
            finish()
        }
    }

    private fun showGeneralError() {
        showErrorDialog(R.string.general_dialog_error_title, R.string.general_dialog_error_description, R.string.general_dialog_error_button_confirm)
    }

    private fun showActivationMismatchError() {
        showErrorDialog(R.string.general_error_activation_mismatch_title, R.string.general_error_activation_mismatch_text, R.string.general_error_activation_gotit)
    }

    private fun showAlreadyActivatedError() {
        showErrorDialog(R.string.general_error_activation_alreadyactivated_title, R.string.general_error_activation_alreadyactivated_text, R.string.general_error_activation_gotit)
    }

    private fun showAlreadyAddedError() {
        showErrorDialog(R.string.mypass_redeem_alreadyadded_title, R.string.mypass_redeem_alreadyadded_description, R.string.mypass_redeem_alreadyadded_button)
    }

    private fun showWrongAppDialog() {
        val dialog = MessageDialog.newInstance(
            R.string.activation_wrongapp_deu_title,
            R.string.activation_wrongapp_deu_description,
            R.string.activation_wrongapp_button,
            null
        )
        dialog.setListener(object : MessageDialog.ActionListener {
            // The action button opens the app's store listing. Dismissing the dialog does nothing.
            override fun onAction() = this@RedeemPassActivity.openAppStoreListing()
            override fun onDismiss() = Unit
        })
        dialog.show(supportFragmentManager, null)
    }

    private fun showBoundToOtherDeviceDialog() {
        val dialog = TwoChoicesDialog2.factory.newInstanceFromResources(
            this,
            R.string.activation_alreadyredeemed_title,
            R.string.activation_alreadyredeemed_subtitle,
            R.string.activation_alreadyredeemed_buttonno,
            R.string.activation_alreadyredeemed_buttonyes
        )
        dialog.setListener(object : TwoChoicesDialog2.TwoChoicesListener {
            override fun onFirstClick() = Unit
            // The second button re-submits the redeem with whatever the two fields currently
            // contain. The first button only closes the dialog.
            override fun onSecondClick() = submitRedeem()
        })
        dialog.show(supportFragmentManager, null)
    }

    private fun showInvalidStateDialog() {
        GeneralErrorDialog.factory.newInstance().show(supportFragmentManager, null)
    }

    private fun showUpdateRequiredDialog() {
        val dialog = MessageDialog.newInstance(
            R.string.general_error_updaterequired_title,
            R.string.general_error_updaterequired_text,
            R.string.general_error_updaterequired_store,
            R.string.general_error_updaterequired_close
        )
        dialog.setListener(object : MessageDialog.ActionListener {
            override fun onAction() = this@RedeemPassActivity.openCurrentAppStore()
            override fun onDismiss() = Unit
        })
        dialog.show(supportFragmentManager, null)
    }

    private fun showPrivacyPolicy() {
        // Checking for an existing fragment with this tag keeps repeated link taps from stacking
        // several privacy dialogs.
        if (supportFragmentManager.findFragmentByTag("privacy-policy-dialog") == null) {
            val dialog = privacyPolicyDialogProvider.get()
            dialog.setUseMemberPolicy(true)
            dialog.show(supportFragmentManager, "privacy-policy-dialog")
        }
    }

    private fun showTerms() {
        // The same tag guard applies here. Confirm mode and member terms are set before show so
        // the dialog opens already configured.
        if (supportFragmentManager.findFragmentByTag("terms-dialog") == null) {
            val dialog = termsAndConditionsDialogProvider.get()
            dialog.enableConfirmMode()
            dialog.setUseMemberTerms(true)
            dialog.show(supportFragmentManager, "terms-dialog")
        }
    }

    private fun handleRedeemSuccess(passId: String, isNewPass: Boolean) {
        // The broadcast goes out before either branch, so listeners refresh whether the pass is
        // new or was already known.
        broadcastPassStateUpdated()
        if (isNewPass) {
            openConnectTrip(passId)
        } else {
            finish()
        }
    }

    private fun broadcastPassStateUpdated() {
        // LocalBroadcastManager delivers only inside this process. Receivers must register for
        // exactly this action string.
        val upIntent = Intent("ACTION_PASS_STATE_UPDATED")
        LocalBroadcastManager.getInstance(this).sendBroadcast(upIntent)
    }

    private fun openConnectTrip(passId: String) {
        ConnectTripActivity.start(this, passId)
        // Finishing right after starting the next screen removes this form from the back stack.
        finish()
    }

    private fun refreshSubmitButton() = with(binding) {
        // For example, a last name "Smith" with an empty pass number and the box checked gives
        // false, so the button stays disabled until all three inputs are filled in.
        actionButton.isEnabled = !secondInputEditText.text.isNullOrEmpty() && !inputEditText.text.isNullOrEmpty() && termsCheckBox.isChecked
    }

    private fun submitRedeem() = with(binding) {
        // inputEditText holds the last name and secondInputEditText the pass number. The view
        // model takes them in the reverse order: pass number first, then last name.
        val lastNameText = inputEditText.text.toString()
        val passNumberText = secondInputEditText.text.toString()
        viewModel.redeemNewPass(passNumberText, lastNameText)
    }

    //endregion

    companion object {

        //region Public methods

        fun start(activity: Activity) {
            // A plain explicit intent with no extras, because the screen needs no input from its
            // caller.
            val intent = Intent(activity, RedeemPassActivity::class.java)
            activity.startActivity(intent)
        }

        //endregion

    }

    /**
     * A constant true that isLoadingAllowed reads through its getter each time it is asked.
     */
    private val isEnabled = true

}
