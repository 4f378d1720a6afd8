/*
 * The trip id from the intent feeds TripViewModel.init once, and the view model then drives the
 * screen through LiveData: the title, a loading flag and one-shot events for errors, navigation,
 * share text and the in/out deactivation prompt. Tab buttons swap one fragment at a time into
 * tripContainer, starting with the list. Results from the travel details screen come back through
 * onActivityResult and become delete, open-my-pass or reload calls on the view model. The
 * companion builds the launch intent and passes the date as its ISO string.
 */
package nl.obrorex.eurail.ui.mytrip.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.mytrip2.TripErrorCode
import app.mytrip2.DeactivateInOutModel
import app.mytrip2.TripListFragment
import app.mytrip2.TripMultiTravelMapFragment
import app.mytrip2.TripStatisticsFragment
import app.mytrip2.TripViewModel
import app.mytrip2.TripViewModelFactory
import app.resources.BaseActivity
import dagger.Lazy
import eu.interrail.tortevia.R
import nl.obrorex.eurail.ui.home.HomeActivity
import nl.obrorex.eurail.ui.mytrip.detail.TripDetailActivity
import org.threeten.bp.LocalDate
import travel.TripManager
import ui.dialogs.SimpleDialog
import ui.dialogs.TwoChoicesDialog2
import ui.faq.FaqDialog

/**
 * One trip: its days and travels, its statistics and its map, one at a time under three tabs; the
 * trip is shared as a link (TripViewModel.shareTrip). The fragments share the activity's
 * TripViewModel; TripActivityInjector fills the fields.
 */
class TripActivity : BaseActivity() {

    /**
     * Each tab's fragment comes from a dagger Lazy, which returns the same instance on every
     * get(), so switching tabs reuses fragments.
     */
    lateinit var dialogFaqLazy: Lazy<FaqDialog>
    lateinit var tripListLazy: Lazy<TripListFragment>
    lateinit var tripMapLazy: Lazy<TripMultiTravelMapFragment>
    lateinit var tripStatsLazy: Lazy<TripStatisticsFragment>
    lateinit var viewModelFactory: TripViewModelFactory

    private val viewModel: TripViewModel by viewModels { viewModelFactory }

    override val isLoadingAllowed: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trip)
        // Without a trip id the screen closes at once; return finish() leaves onCreate before any
        // view is wired.
        val tripId = intent.getStringExtra(EXTRA_TRIP_ID) ?: return finish()
        // The extra is written by LocalDate.toString, so parse reads it back in ISO yyyy-MM-dd
        // form; a missing extra gives a null date.
        val date = intent.getStringExtra(EXTRA_DATE)?.let { LocalDate.parse(it) }

        findViewById<android.view.View>(R.id.tripBackButton).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tripEditButton).setOnClickListener {
            // The edit screen is started by class name and receives the same trip-id extra key.
            startActivity(Intent().setClassName(this, "nl.obrorex.eurail.ui.mytrip.edit.EditTripActivity").putExtra(EXTRA_TRIP_ID, tripId))
        }
        findViewById<TextView>(R.id.tripShareButton).setOnClickListener { viewModel.shareTrip() }
        findViewById<TextView>(R.id.tripTabJourneys).setOnClickListener { show(tripListLazy.get()) }
        findViewById<TextView>(R.id.tripTabStatistics).setOnClickListener { show(tripStatsLazy.get()) }
        findViewById<TextView>(R.id.tripTabMap).setOnClickListener { show(tripMapLazy.get()) }

        setLoadingObserver(viewModel.loading)
        viewModel.tripNameLiveData.observe(this) { findViewById<TextView>(R.id.tripTitle).text = it }
        viewModel.errorEvents.observe(this) { event -> event.takeOnce()?.let { showError(it) } }
        viewModel.navigationEvents.observe(this) { event -> event.takeOnce()?.let { navigate(it) } }
        viewModel.shareLinkEvents.observe(this) { event -> event.takeOnce()?.let { TripManager.shareText(this, it) } }
        viewModel.inOutPrompt.observe(this) { event -> event.takeOnce()?.let { showDeactivateInOutDialog(it) } }

        // On recreation the fragment manager restores the shown fragment and the view model keeps
        // its state, so both steps run only on first creation.
        if (savedInstanceState == null) {
            show(tripListLazy.get())
            viewModel.init(tripId, date, intent.getBooleanExtra(EXTRA_FROM_REMINDER, false))
        }
    }

    private fun show(fragment: Fragment) {
        // replace removes whatever fragment the container held; the commit is queued, not run
        // immediately.
        supportFragmentManager.beginTransaction().replace(R.id.tripContainer, fragment).commit()
    }

    private fun navigate(navigation: TripViewModel.TripNavigation) {
        when (navigation) {
            is TripViewModel.TripNavigation.TravelDetails -> with(navigation.details) {
                // tripId here is the details' own property, not the extra read in onCreate.
                TripDetailActivity.start(this@TripActivity, tripId, travelId, checkInEnabled)
            }
            is TripViewModel.TripNavigation.Home ->
                HomeActivity.navigate(this, navigation.request.screen, navigation.request.bundle)
        }
    }

    /** The travel details' result (request code 66): a deleted travel, my pass, or a changed pass. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result for request code 66 that came back OK is handled.
        if (requestCode != 66 || resultCode != Activity.RESULT_OK) return
        val deletedTravelId = data?.getStringExtra("DELETE_TRAVEL_ID")
        when {
            // A deleted travel id takes precedence over the other two outcomes; its two flags
            // default to false when absent.
            deletedTravelId != null -> viewModel.deleteTravelById(deletedTravelId,
                data.getBooleanExtra("NEED_INOUT_CHECK", false), data.getBooleanExtra("WAS_INOUT_DEACTIVATED", false))
            // Reached only without a deleted id; any other OK result reloads the trip.
            data?.getBooleanExtra("GOTO_MY_PASS", false) == true -> viewModel.openMyPass()
            else -> viewModel.reload()
        }
    }

    /** As the travel details ask: the first button deletes the travel only, the second deactivates the day's in/out journey too. */
    private fun showDeactivateInOutDialog(model: DeactivateInOutModel) {
        // The buttons are the cancel text first and the ok text second, matching onFirstClick and
        // onSecondClick below.
        val dialog = TwoChoicesDialog2.factory.newInstanceFromResources(this,
            R.string.mytrip_deactivateinboundoutbound_title,
            R.string.mytrip_deactivateinboundoutbound_text,
            R.string.mytrip_deactivateinboundoutbound_cancel,
            R.string.mytrip_deactivateinboundoutbound_ok,
            true)
        dialog.setListener(object : TwoChoicesDialog2.TwoChoicesListener {
            override fun onFirstClick() = viewModel.deleteTravel(model.travel)

            override fun onSecondClick() = viewModel.deactivateAndDelete(model.travel)
        })
        dialog.show(supportFragmentManager, "deactivate-in-out")
    }

    private fun showError(code: TripErrorCode) {
        // No connection offers a retry that reloads; share failures show their own dialog; any
        // other code shows the generic error dialog.
        if (code == TripErrorCode.NO_CONNECTION) {
            showOfflineDialog(onRetry = { viewModel.reload() })
        } else if (code == TripErrorCode.SHARE_NO_CONNECTION) {
            showShareError(R.string.options_sharelink_offline_title, R.string.options_sharelink_offline_text)
        } else if (code == TripErrorCode.SHARE_EMPTY_TRIP || code == TripErrorCode.SHARE_GENERAL_ERROR) {
            showShareError(R.string.options_sharelink_generalerror_title, R.string.options_sharelink_generalerror_text)
        } else {
            showErrorDialog()
        }
    }

    private fun showShareError(title: Int, body: Int) {
        SimpleDialog.factory.newInstanceFromResources(this, title, body, R.string.general_button_confirm).show(supportFragmentManager, "share-error-dialog")
    }

    companion object {
        private const val EXTRA_TRIP_ID = "EXTRA_TRIP_ID"
        private const val EXTRA_DATE = "EXTRA_DATE"
        private const val EXTRA_FROM_REMINDER = "EXTRA_FROM_REMINDER"

        /**
         * A null date is stored as a null string, which onCreate reads back as no date.
         */
        private fun intent(context: Context, tripId: String, date: LocalDate?, fromReminder: Boolean) =
            Intent(context, TripActivity::class.java)
                .putExtra(EXTRA_TRIP_ID, tripId)
                .putExtra(EXTRA_DATE, date?.toString())
                .putExtra(EXTRA_FROM_REMINDER, fromReminder)

        /** Opens the trip, showing the given day when there is one. */
        @JvmStatic
        fun start(activity: Activity, tripId: String, date: LocalDate? = null) {
            // fromReminder is always false on this path; only startFromContext can set it.
            activity.startActivity(intent(activity, tripId, date, false))
        }

        /** Opens the trip from any context, e.g. a reminder dialog (fromReminder) or a toast. */
        @JvmStatic
        fun startFromContext(context: Context, tripId: String, fromReminder: Boolean = false) {
            val intent = intent(context, tripId, null, fromReminder)
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // startActivity throws.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
