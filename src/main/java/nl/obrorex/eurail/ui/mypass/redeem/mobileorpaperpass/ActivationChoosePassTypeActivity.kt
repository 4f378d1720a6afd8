/*
 * The layout is bound to ChoosePassTypeViewModel, and the view model's events become navigation or
 * dialogs: the mobile choice opens the single-pass redeem screen, the paper choice opens trip
 * creation, and FAQ, error and no-network events show dialogs. A Reset event closes the screen.
 * The view model's loading state drives the base activity's loading indicator.
 */
package nl.obrorex.eurail.ui.mypass.redeem.mobileorpaperpass

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import activation.passtype.ChoosePassTypeViewModel
import activation.passtype.ChoosePassTypeViewModel.ChoosePassTypeEvent
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.resources.BaseActivity
import app.ui.binding.ActivityActivationBinding
import eu.interrail.tortevia.R
import javax.inject.Inject
import nl.obrorex.eurail.ui.mypass.redeem.single.RedeemPassActivity
import nl.obrorex.eurail.ui.mytrip.trips.create.NewCreateTripActivity
import ui.dialogs.SimpleDialog
import ui.faq.FaqDialog

/**
 * Add a pass: the traveller chooses between a mobile pass and a paper pass, then goes on to the
 * flow of that type.
 */
class ActivationChoosePassTypeActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ChoosePassTypeViewModel.ChoosePassTypeViewModelFactory

    private val viewModel: ChoosePassTypeViewModel by viewModels { viewModelFactory }

    override val isLoadingAllowed: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityActivationBinding = DataBindingUtil.setContentView(this, R.layout.activity_activation_mpass_or_renvatia)
        binding.setViewModel(viewModel)
        // Without a lifecycle owner the binding would not observe LiveData in the view model, so
        // bound views would not update.
        binding.lifecycleOwner = this

        setLoadingObserver(viewModel.state.loading, false)
        // Every emission goes straight to handleEvent; unlike the Event-wrapped streams in the
        // redeem and trip screens, there is no takeOnce step.
        viewModel.events.observe(this) { handleEvent(it) }
    }

    private fun handleEvent(event: ChoosePassTypeEvent) {
        when (event) {
            ChoosePassTypeEvent.Reset -> finish()
            ChoosePassTypeEvent.OpenMobilePassFlow -> RedeemPassActivity.start(this)
            // The paper flow starts as trip creation with createAndConnectToPass set to true.
            ChoosePassTypeEvent.OpenPaperPassFlow -> NewCreateTripActivity.start(this, createAndConnectToPass = true)
            is ChoosePassTypeEvent.FaqLoaded -> FaqDialog.newInstanceFromFaq(event.faq).show(supportFragmentManager, null)
            // A failed FAQ load shows the generic error title and text with the error confirm
            // button.
            ChoosePassTypeEvent.FaqLoadError -> showError(R.string.general_dialog_error_title, R.string.general_dialog_error_description)
            ChoosePassTypeEvent.NoNetworkError -> showInfoDialog()
        }
    }

    private fun showError(titleResId: Int, textResId: Int) {
        SimpleDialog.factory.newInstanceFromResources(this, titleResId, textResId, R.string.general_dialog_error_button_confirm)
            .show(supportFragmentManager, null)
    }

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, ActivationChoosePassTypeActivity::class.java))
        }
    }
}
