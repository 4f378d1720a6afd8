/*
 * The intent's link goes to the magic-link view model, whose pass list fills a
 * PassOverviewAdapter; the adapter's callbacks come back through this activity as selection
 * changes and per-pass actions. The add button redeems the selected pass through the second view
 * model, and a redeemed-pass event makes the first view model reload its passes. Its navigation
 * events open the activation, connect-trip or pass-details screen, and its manual-add event opens
 * the single-pass redeem screen. Both view model factories must be assigned before onCreate,
 * because the viewModels delegates read them on first access there.
 */
package nl.obrorex.eurail.ui.mypass.redeem.magiclink

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AnalyticsTracker
import app.di.factory.PassActionType
import app.norralio.PassOverviewAdapter
import app.norralio.RedeemPassViewModel as MagicLinkViewModel
import app.norralio.RedeemPassViewModelFactory
import app.redeem.ui.RedeemPassViewModel
import app.resources.BaseActivity
import androidx.recyclerview.widget.RecyclerView
import dagger.Lazy
import eu.interrail.tortevia.R
import nl.obrorex.eurail.ui.mypass.activate.DraraTiaActivity
import nl.obrorex.eurail.ui.mypass.connect.ConnectTripActivity
import nl.obrorex.eurail.ui.mypass.details.PassDetailsActivity
import nl.obrorex.eurail.ui.mypass.redeem.single.RedeemPassActivity
import ui.dialogs.PrivacyPolicyDialog
import ui.dialogs.SimpleDialog
import ui.dialogs.TermsAndConditionsUpdateDialog

/**
 * Redeem by magic link: lists the passes the link carries, redeems the one selected and opens the
 * next step (activation, connect trip or pass details) for a redeemed pass.
 */
class RedeemPassMagicLinkActivity : BaseActivity(), PassOverviewAdapter.PassOverviewActions {

    lateinit var analyticsTracker: AnalyticsTracker
    lateinit var passSummaryProvider: Lazy<PrivacyPolicyDialog>
    lateinit var tripSearchListener: RedeemPassViewModel.ViewModelFactory
    lateinit var passInfoProvider: Lazy<TermsAndConditionsUpdateDialog>
    lateinit var magicLinkState: RedeemPassViewModelFactory

    /**
     * Created lazily from the factory in magicLinkState, so that field is first read when onCreate
     * touches this view model.
     */
    private val magicLinkViewModel: MagicLinkViewModel by viewModels { magicLinkState }
    private val redeemViewModel: RedeemPassViewModel by viewModels { tripSearchListener }

    private lateinit var passRecyclerView: RecyclerView
    private lateinit var addPassButton: View
    private var adapter: PassOverviewAdapter? = null

    override val isLoadingAllowed: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_redeem_pass_magic_link)
        passRecyclerView = findViewById(R.id.passRecyclerview)
        addPassButton = findViewById(R.id.addPassBtn)
        passRecyclerView.layoutManager = LinearLayoutManager(this)
        addPassButton.setOnClickListener { redeemSelectedPass() }

        // Both version numbers come from string resources parsed with toInt, which throws if a
        // resource is not an integer.
        redeemViewModel.fetchCouAndPpVersions(ppId = getString(R.string.version_local_ppmp).toInt(), couId = getString(R.string.version_local_tcmp).toInt())
        setLoadingObserver(magicLinkViewModel.getIsProcessing(), false)
        // Each emission builds a new adapter, so any selection in the previous list is dropped.
        magicLinkViewModel.getMagicLinkViewData().observe(this) { data ->
            adapter = PassOverviewAdapter(data, this).also { passRecyclerView.adapter = it }
        }
        // Each of these handlers runs only when takeOnce() yields a value.
        magicLinkViewModel.getNavigationAction().observe(this) { event -> event.takeOnce()?.let { openNextStep(it) } }
        magicLinkViewModel.getAddPassManuallyEvent().observe(this) { event -> event.takeOnce()?.let { RedeemPassActivity.start(this) } }
        // A successful redeem does not navigate here; it only asks the magic-link view model to
        // reload its passes.
        redeemViewModel.getRedeemedPassEvent().observe(this) { event -> event.takeOnce()?.let { magicLinkViewModel.reloadPasses() } }
        redeemViewModel.getRedeemErrorEvent().observe(this) { event -> event.takeOnce()?.let { showRedeemError() } }

        // Called after every observer is attached; an intent without data never reaches the view
        // model.
        intent.data?.let { magicLinkViewModel.onUriReceived(it) }
    }

    private fun redeemSelectedPass() {
        // Does nothing when no list has arrived yet or nothing is selected; otherwise redeems with
        // the selected pass's number and last name.
        adapter?.getSelectedPassModel()?.let { redeemViewModel.redeemPass(it.passNumber, it.lastName) }
    }

    private fun openNextStep(action: MagicLinkViewModel.RedeemPassAction) {
        when (action.passActionType) {
            // Only activation receives the action's uriString besides the pass id.
            PassActionType.ACTIVATE_PASS -> DraraTiaActivity.start(this, action.passId, action.uriString)
            PassActionType.CONNECT_TRIP -> ConnectTripActivity.start(this, action.passId)
            PassActionType.SHOW_PASS_DETAILS -> PassDetailsActivity.startWithPassId(this, action.passId)
        }
    }

    private fun showRedeemError() {
        SimpleDialog.factory.newInstanceFromResources(
            this,
            R.string.general_dialog_error_title,
            R.string.general_dialog_error_description,
            R.string.general_dialog_error_button_confirm
        ).show(supportFragmentManager, null)
    }

    override fun openPassDetails(passNumber: String, isTicketAssigned: Boolean) = magicLinkViewModel.showPassDetails(passNumber)

    override fun onSelectionChanged() {
        // Hidden both when no adapter exists yet and when the adapter reports no selection.
        addPassButton.visibility = if (adapter?.hasSelection() == true) View.VISIBLE else View.GONE
    }

    /**
     * Like openPassDetails, this routes to showPassDetails, here with a pass id.
     */
    override fun onPassInfo(passId: String) = magicLinkViewModel.showPassDetails(passId)

    override fun activate(passId: String) = magicLinkViewModel.activatePass(passId)

    override fun deactivate(passId: String) = magicLinkViewModel.removePass(passId)

    override fun onAddManualClick() = magicLinkViewModel.addPassManually()

    companion object {
        fun start(activity: Activity, uri: Uri) {
            activity.startActivity(Intent(activity, RedeemPassMagicLinkActivity::class.java).setData(uri))
        }
    }
}
