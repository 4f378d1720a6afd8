/*
 * Runs the contact-us flow under a toolbar and reacts to the view model's state: an idle state
 * adds the app-selection fragment full screen, and a no-network state shows a two-button error
 * dialog whose retry button calls back into the view model. The view model is created lazily from
 * the injected factory the first time it is read, which happens in observeEvents during onCreate,
 * so viewModelFactory must be set by then. Back presses go to the view model first, and the
 * default handling runs only when it declines them.
 */
package nl.obrorex.eurail.ui.menu.contactus

import android.os.Bundle
import androidx.activity.viewModels
import app.resources.ToolbarActivity
import app.contactus.ContactUsAppSelectionFragment
import app.contactus.ContactUsViewModel
import app.contactus.ContactUsViewModelFactory
import app.di.injector.ContactUsFormEnterQuestionFragment
import ui.dialogs.TwoChoicesDialog2
import eu.interrail.tortevia.R
import javax.inject.Inject
import app.ui.addFragmentToActivityFull
import app.ui.showDialogFragment

class ContactUsActivity : ToolbarActivity() {

    private val titleResId: Int = R.string.faq_title

    override val titleRes: Int get() = this.titleResId

    override val isLoadingAllowed: Boolean get() = true

    @Inject
    lateinit var viewModelFactory: ContactUsViewModelFactory

    val viewModel: ContactUsViewModel by viewModels { this.viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeEvents()
    }

     override fun onBackPressed() {
         // The screen counts as the last one when any attached fragment is the enter-question
         // form; handleBackPressed returning true means the press was consumed.
         val isLastScreen = supportFragmentManager.fragments.any { it is ContactUsFormEnterQuestionFragment }
         if (viewModel.handleBackPressed(isLastScreen)) {
             return
         }
         super.onBackPressed()
     }

    private fun openFaqScreen() {
        addFragmentToActivityFull(ContactUsAppSelectionFragment.create())
    }

    private fun showEmailErrorDialog() {
        // The first button only closes the dialog, and cancellable lets the user dismiss it
        // without choosing either button.
        TwoChoicesDialog2.factory.newInstanceFromResources(context = this,
            title = R.string.zendesk_email_errorpopup_title,
            description = R.string.zendesk_email_errorpopup_text,
            firstButtonText = R.string.zendesk_email_errorpopup_closebutton_text,
            secondButtonText = R.string.zendesk_email_errorpopup_retrybutton_text,
            cancellable = true
        ).apply {
            setListener(
                object : TwoChoicesDialog2.TwoChoicesListener {
                    // Only the second (retry) button is overridden, so retrying is the only choice
                    // that reaches the view model.
                    override fun onSecondClick() {
                        viewModel.onRetryClicked()
                    }
                }
            )
            showDialogFragment(supportFragmentManager)
        }
    }

    fun observeEvents() {
        // the observer reports whether the state was handled
        viewModel.state.observe(this) { state ->
            when (state) {
                // An idle state adds a fresh selection fragment each time it is emitted, and
                // states other than these two are ignored.
                ContactUsViewModel.ContactUsState.IdleState -> openFaqScreen()
                ContactUsViewModel.ContactUsState.NoNetworkState -> showEmailErrorDialog()
                else -> null
            } != null
        }
    }
}
