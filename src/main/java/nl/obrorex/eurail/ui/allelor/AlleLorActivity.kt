/*
 * Shows an activation screen and reacts to its view model. onCreate places the data-bound layout
 * in the toolbar parent's content frame, then watches two LiveData streams. The card data stream
 * only toggles the loading indicator. The activation state stream picks an info dialog, a generic
 * error dialog, a snackbar or an external web page. The view model is built lazily from the
 * injected factory, so the factory must be set before onCreate first reads viewModel.
 */
package nl.obrorex.eurail.ui.allelor

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.viewModels
import app.ui2.Resource
import app.ui.binding.ActivityAlleLorBinding
import eu.interrail.tortevia.R
import app.allelor.EycaViewModel
import app.allelor.EycaViewModelFactory
import app.ui.showInfoDialog
import app.ui.ext.showSnackbarInView
import javax.inject.Inject
import app.resources.ToolbarActivity
import ui.dialogs.SimpleDialog
import eu.interrail.tortevia.R.id as ViewIds

class AlleLorActivity : ToolbarActivity() {

    companion object Launcher {
        fun start(context: Context) {
            val intent = Intent(context, AlleLorActivity::class.java).apply {
                // REORDER_TO_FRONT brings an existing instance of this activity to the front
                // instead of stacking a new one on top.
                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            }
            context.startActivity(intent)
        }
    }

    override val titleRes: Int = R.string.eyca_title

    override val isLoadingAllowed: Boolean = true

    /** The @Inject-annotated field will be auto-magically filled with dependency injection */
    @Inject
    lateinit var viewModelFactory: EycaViewModelFactory

    /** The usual initialization to have android data binding generate bindings for us.*/
    private lateinit var binding: ActivityAlleLorBinding

    val viewModel: EycaViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // attachToRoot is true, so the inflated layout becomes a child of the content frame, which
        // must already exist in the view tree when this runs.
        binding = ActivityAlleLorBinding.inflate(layoutInflater, findViewById<FrameLayout>(ViewIds.content_frame), true)
        binding.setViewModel(viewModel)
        // Without a lifecycle owner, LiveData used by the layout's bindings would not push changes
        // into the views.
        binding.lifecycleOwner = this

        observeEvents()
    }

    private fun observeEvents() {
        // Every result that is not Loading hides the indicator, whether it carries data or an
        // error.
        viewModel.cardStatusSource.cardData.observe(this) { result ->
            onActivationResult(result)
        }
        viewModel.state.observe(this) { action: EycaViewModel.ActivationState ->
            when (action) {
                is EycaViewModel.ActivationState.NoNetwork -> showInfoDialog()

                is EycaViewModel.ActivationState.Error -> showGenericErrorDialog()

                is EycaViewModel.ActivationState.Activated -> showSnackbarInView(R.string.eyca_activation_toast_text)

                is EycaViewModel.ActivationState.ExternalSite -> openWebPage()
            }
        }
    }

    private fun onActivationResult(result: Resource<*>) {
        // this is deciding on whether or not we'll show the loading indicator
        if (result is Resource.Loading) {
            showLoading()
        } else {
            hideLoading()
        }
    }

    private fun openWebPage() {
        val url = getString(R.string.eyca_web_page)
        // The URL comes from a string resource and goes to whichever app handles ACTION_VIEW for
        // it, typically a browser.
        val launchIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

        startActivity(launchIntent)
    }

    /**
     * The dialog is shown without a tag, so repeated errors can each add another copy.
     */
    private fun showGenericErrorDialog() {
        SimpleDialog.factory
            .newInstance(
                title = getString(R.string.general_dialog_error_title),
                description = getString(R.string.general_dialog_error_description),
                buttonText = getString(R.string.general_dialog_error_button_confirm)
            )
            .show(supportFragmentManager, null)
    }
}
