/*
 * Hosts the connect step of trip duplication. onCreate builds DuplicateTripViewModel, seeds it
 * with the trip id, pass name and passenger name from the intent, and then subscribes to its
 * streams. Loading state drives the container's loader, and a dialog event opens the injected
 * dialog with an item count. Navigation events either close the activity or return the created
 * trip id under "trip-id" with RESULT_OK.
 */
package nl.obrorex.eurail.ui.mytrip.trips.duplicate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.renlatra.RenlaTraDialog
import app.renlatra.DuplicateTripViewModel
import app.renlatra.DuplicateTripViewModelFactory
import javax.inject.Inject
import app.resources.DialogContainerActivity

class RenlaTraConnectingActivity : DialogContainerActivity() {

    @Inject
    lateinit var viewModelFactory: DuplicateTripViewModelFactory

    @Inject
    lateinit var duplicateTripConnectDialog: dagger.Lazy<RenlaTraDialog>

    private lateinit var viewModel: DuplicateTripViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(DuplicateTripViewModel::class.java)

        // The trip id extra is required, and a missing one throws here; the two name extras may be
        // null.
        intent.getStringExtra("EXTRA_TRIP_ID")!!.let {
            viewModel.initialize(it,
                intent.getStringExtra("EXTRA_PASS_NAME"),
                intent.getStringExtra("EXTRA_PASSENGER_NAME"))
        }

        observeViewModel()
    }

    private fun finishWithTripId(tripId: String) {
        val result = Intent().apply {
            putExtra("trip-id", tripId)
        }
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    private fun showConnectDialog(itemsCount: Int) {
        duplicateTripConnectDialog.get().apply {
            // The item count goes in as a fragment argument and is set before show, so the dialog
            // can read it once it is created.
            arguments = Bundle().apply {
                putInt("ARG_ITEMS_COUNT", itemsCount)
            }
            show(
                supportFragmentManager,
                "duplicate-trip-dialog"
            )
        }
    }

    private fun observeViewModel() {
        viewModel.loadingState.observe(
            this,
            Observer {
                setLoading(it)
            }
        )
        viewModel.dialogEvents.observe(
            this,
            Observer {
                // takeOnce keeps an event that is delivered again from opening the dialog a second
                // time.
                val showDialogEvent = it.takeOnce()
                if (showDialogEvent != null) {
                    showConnectDialog(showDialogEvent.itemsCount)
                }
            }
        )
        viewModel.navigationEvents.observe(
            this,
            Observer {
                it.takeOnce()?.run {
                    // Dismiss finishes with no result set, so the caller receives RESULT_CANCELED.
                    when(this) {
                        is DuplicateTripViewModel.ViewEvent.Dismiss -> finish()
                        is DuplicateTripViewModel.ViewEvent.OnTripCreated -> finishWithTripId(tripId)
                    }
                }
            }
        )
    }

    companion object {
        /**
         * travellerName is stored under EXTRA_PASSENGER_NAME, the key onCreate reads.
         */
        fun start(activity: Activity, tripId: String, passName: String, travellerName: String) {
            // Request code 91 is shared with RenlaTraActivity.start.
            activity.startActivityForResult(
                Intent(activity, RenlaTraConnectingActivity::class.java)
                    .putExtra("EXTRA_TRIP_ID", tripId)
                    .putExtra("EXTRA_PASS_NAME", passName)
                    .putExtra("EXTRA_PASSENGER_NAME", travellerName),
                91)
        }
    }

    override fun finish() {
        super.finish()
        // Replaces the exit animation with a fade on every path that calls finish, including
        // finishWithTripId.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}
