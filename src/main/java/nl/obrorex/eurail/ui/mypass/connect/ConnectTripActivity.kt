/*
 * Shows the traveller's trips for a newly added pass and lets the traveller connect the pass to
 * one, create a trip with it, or leave. The view model loads the pass and trips from the pass id,
 * its trips list fills the adapter, and every outcome comes back as a ConnectTripAction.
 * handleAction turns that action into another view-model call, an error dialog or a screen. A trip
 * that already has a pass goes through another screen, whose answer arrives in onActivityResult
 * and then leads to the same connect call.
 */
package nl.obrorex.eurail.ui.mypass.connect

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.trip2.ConnectTripViewModel
import app.di.trip2.ConnectTripViewModel.ConnectTripAction
import app.resources.BaseActivity
import app.trip.Trip
import app.ui.binding.ConnectTripBinding
import eu.interrail.tortevia.R
import javax.inject.Inject
import nl.obrorex.eurail.ui.mypass.details.PassDetailsActivity
import nl.obrorex.eurail.ui.mytrip.trips.duplicate.RenlaTraConnectingActivity
import ui.dialogs.SimpleDialog

/**
 * After a pass is added: connects it to one of the traveller's trips or to a new trip, or skips.
 */
class ConnectTripActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ConnectTripViewModel.ConnectTripViewModelFactory

    private val viewModel: ConnectTripViewModel by viewModels { viewModelFactory }

    private lateinit var binding: ConnectTripBinding

    override val isLoadingAllowed: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ConnectTripBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The companion's start always puts this extra, so a missing id means the screen was
        // started some other way; it fails at once instead of loading nothing.
        val passId = intent.getStringExtra(EXTRA_PASS_ID) ?: throw IllegalStateException("ConnectTripActivity started without a pass id.")

        // Close and skip both just finish, without any view-model call.
        binding.closeButton.setOnClickListener { finish() }
        binding.skipButton.setOnClickListener { finish() }
        binding.createTripButton.setOnClickListener {
            viewModel.trackNewTripPress()
            viewModel.createTripWithPass(binding.tripNameInput.text)
        }
        binding.tripRecyclerView.layoutManager = LinearLayoutManager(this)

        setLoadingObserver(viewModel.loading, false)
        // A new adapter is set each time the list changes, and a tapped pair goes back to the view
        // model unchanged.
        viewModel.trips.observe(this) { trips ->
            binding.tripRecyclerView.adapter = TripAdapter(trips) { viewModel.onTripSelected(it) }
        }
        viewModel.actions.observe(this) { handleAction(it) }
        viewModel.trackPassActivation()
        // The observers are registered before the load starts, so the load's results and actions
        // reach them.
        viewModel.loadPassAndTrips(passId)
    }

    private fun handleAction(action: ConnectTripAction) {
        when (action) {
            // A trip without a pass is chosen: the pass is connected to it, then the pass opens.
            is ConnectTripAction.OpenTrip -> viewModel.connectTripToPass(action.tripId)
            is ConnectTripAction.OpenPass -> openPass(action.passId)
            is ConnectTripAction.TripCreated -> openPass(action.passId)
            is ConnectTripAction.ConfirmTripConnection -> confirmConnection(action)
            // Both failures show the same generic error dialog, and the screen stays open so the
            // traveller can try again.
            ConnectTripAction.ConnectFailed, ConnectTripAction.CreateFailed -> showError()
            is ConnectTripAction.ConnectTripDetails -> Unit
        }
    }

    /**
     * Finishing this screen means Back from the pass details does not return here.
     */
    private fun openPass(passId: String) {
        PassDetailsActivity.startWithPassId(this, passId)
        finish()
    }

    /**
     * The trip already has a pass: the trip is copied for this pass (RenlaTraConnectingActivity,
     * request code 91), and the copy it answers with under "trip-id" gets the pass.
     */
    private fun confirmConnection(action: ConnectTripAction.ConfirmTripConnection) {
        RenlaTraConnectingActivity.start(this, action.tripId, action.passName, action.travellerName)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val tripId = data?.getStringExtra("trip-id")
        // Any other request code, a cancelled result or a missing trip-id is ignored, for example
        // a RESULT_CANCELED with no data.
        if (requestCode == 91 && resultCode == Activity.RESULT_OK && tripId != null) viewModel.connectTripToPass(tripId)
    }

    private fun showError() {
        // The dialog is shown without a tag, so repeated failures can each open one.
        SimpleDialog.factory.newInstanceFromResources(
            this,
            R.string.general_dialog_error_title,
            R.string.general_dialog_error_description,
            R.string.general_dialog_error_button_confirm
        ).show(supportFragmentManager, null)
    }

    /**
     * One row per trip, by name; the flag of each pair is passed back unchanged on a tap.
     */
    private class TripAdapter(
        private val trips: List<Pair<Trip, Boolean>>,
        private val onClick: (Pair<Trip, Boolean>) -> Unit
    ) : RecyclerView.Adapter<TripAdapter.Holder>() {

        class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        )

        /**
         * The listener is set again on every bind, so a recycled row reports the trip it now shows
         * rather than an earlier one.
         */
        override fun onBindViewHolder(holder: Holder, position: Int) {
            val trip = trips[position]
            holder.text.text = trip.first.name
            holder.text.setOnClickListener { onClick(trip) }
        }

        override fun getItemCount() = trips.size
    }

    companion object {
        private const val EXTRA_PASS_ID = "EXTRA_PASS_ID"

        fun start(activity: Activity, passId: String) {
            activity.startActivity(Intent(activity, ConnectTripActivity::class.java).putExtra(EXTRA_PASS_ID, passId))
        }
    }
}
