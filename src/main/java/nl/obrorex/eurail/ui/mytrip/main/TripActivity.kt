package nl.obrorex.eurail.ui.mytrip.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.mytrip2.TripErrorCode
import app.mytrip2.TripListFragment
import app.mytrip2.TripStatisticsFragment
import app.mytrip2.TripViewModel
import app.mytrip2.TripViewModelFactory
import app.resources.BaseActivity
import dagger.Lazy
import eu.interrail.tortevia.R
import nl.obrorex.eurail.ui.home.HomeActivity
import org.threeten.bp.LocalDate
import travel.TripManager
import ui.dialogs.SimpleDialog
import ui.faq.FaqDialog

/**
 * One trip: its days and travels and its statistics, one at a time under two tabs; the trip is
 * shared as a link (TripViewModel.shareTrip). The fragments
 * share the activity's TripViewModel; TripInjectors fills the fields. (The multi-travel map tab,
 * TripMultiTravelMapFragment, is left out of the build: see README.)
 */
class TripActivity : BaseActivity() {

    lateinit var dialogFaqLazy: Lazy<FaqDialog>
    lateinit var tripListLazy: Lazy<TripListFragment>
    lateinit var tripStatsLazy: Lazy<TripStatisticsFragment>
    lateinit var viewModelFactory: TripViewModelFactory

    private val viewModel: TripViewModel by viewModels { viewModelFactory }

    override val isLoadingAllowed: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trip)
        val tripId = intent.getStringExtra(EXTRA_TRIP_ID) ?: return finish()
        val date = intent.getStringExtra(EXTRA_DATE)?.let { LocalDate.parse(it) }

        findViewById<android.view.View>(R.id.tripBackButton).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tripEditButton).setOnClickListener {
            startActivity(Intent().setClassName(this, "nl.obrorex.eurail.ui.mytrip.edit.EditTripActivity").putExtra(EXTRA_TRIP_ID, tripId))
        }
        findViewById<TextView>(R.id.tripShareButton).setOnClickListener { viewModel.shareTrip() }
        findViewById<TextView>(R.id.tripTabJourneys).setOnClickListener { show(tripListLazy.get()) }
        findViewById<TextView>(R.id.tripTabStatistics).setOnClickListener { show(tripStatsLazy.get()) }

        setLoadingObserver(viewModel.loading)
        viewModel.tripNameLiveData.observe(this) { findViewById<TextView>(R.id.tripTitle).text = it }
        viewModel.errorEvents.observe(this) { event -> event.takeOnce()?.let { showError(it) } }
        viewModel.navigationEvents.observe(this) { event -> event.takeOnce()?.let { navigate(it) } }
        viewModel.shareLinkEvents.observe(this) { event -> event.takeOnce()?.let { TripManager.shareText(this, it) } }

        if (savedInstanceState == null) {
            show(tripListLazy.get())
            viewModel.init(tripId, date, intent.getBooleanExtra(EXTRA_FROM_REMINDER, false))
        }
    }

    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.tripContainer, fragment).commit()
    }

    private fun navigate(navigation: TripViewModel.TripNavigation) {
        when (navigation) {
            // By name, with the extras TripDetailActivity.start puts, so that this screen is not held
            // out of the build while the travel details screen still is.
            is TripViewModel.TripNavigation.TravelDetails -> with(navigation.details) {
                startActivity(Intent().setClassName(this@TripActivity, "nl.obrorex.eurail.ui.mytrip.detail.TripDetailActivity")
                    .putExtra("EXTRA_TRIP_ID", tripId).putExtra("EXTRA_TRAVEL_ID", travelId).putExtra("EXTRA_SHOW_CHECK_IN", checkInEnabled))
            }
            is TripViewModel.TripNavigation.AddJourney ->
                HomeActivity.navigate(this, navigation.request.screen, navigation.request.bundle)
        }
    }

    private fun showError(code: TripErrorCode) {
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

        private fun intent(context: Context, tripId: String, date: LocalDate?, fromReminder: Boolean) =
            Intent(context, TripActivity::class.java)
                .putExtra(EXTRA_TRIP_ID, tripId)
                .putExtra(EXTRA_DATE, date?.toString())
                .putExtra(EXTRA_FROM_REMINDER, fromReminder)

        /** Opens the trip, showing the given day when there is one. */
        @JvmStatic
        fun start(activity: Activity, tripId: String, date: LocalDate? = null) {
            activity.startActivity(intent(activity, tripId, date, false))
        }

        /** Opens the trip from any context, e.g. a reminder dialog (fromReminder) or a toast. */
        @JvmStatic
        fun startFromContext(context: Context, tripId: String, fromReminder: Boolean = false) {
            val intent = intent(context, tripId, null, fromReminder)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
