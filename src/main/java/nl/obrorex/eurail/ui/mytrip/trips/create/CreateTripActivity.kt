/*
 * Shows the create-trip dialog on top of a dialog container and returns the new trip's id to the
 * caller as an activity result. On the first resume it does one of two things: if the HIDE_PASSES
 * extra is set, it shows the dialog at once with no passes; otherwise it loads unused passes on
 * the IO scheduler, maps them to PassDetails and shows the dialog with them. The dialog reports
 * back through createTrip or onCancel. createTrip dismisses the dialog, runs the create use case,
 * and finishes with the trip id on success or with an empty result on error. Every Rx subscription
 * goes into one CompositeDisposable, which is cleared in onDestroy.
 */
package nl.obrorex.eurail.ui.mytrip.trips.create

import io.reactivex.Single
import app.analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import app.resources.DialogContainerActivity
import app.createtrip.CreateTripDialogFragment
import javax.inject.Inject
import nl.obrorex.eurail.data.source.models.Pass
import app.trips.PassLoader
import app.pass4.PassDetails
import app.pelravan.PelraVanFragment
import app.data.ProductSource
import app.data.remote.DelegatingFavoriteRepository
import app.data.remote.DelegatingTicketRepository
import app.scheduler.SchedulerProvider
import app.di.searchdetails.SearchListFragment
import app.search.results.StationBoardFragment
import app.ticket.CreateTripUseCase
import app.ui2.Logger
import app.ui2.PassFormatter

class CreateTripActivity : DialogContainerActivity(), CreateTripDialogFragment.CreateTripListener {

    companion object

    @Inject
    lateinit var tripRepository: DelegatingTicketRepository

    @Inject
    lateinit var passRepository: DelegatingFavoriteRepository

    @Inject
    lateinit var ticketRepository: ProductSource

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    @Inject
    lateinit var analyticsService: AnalyticsTracker

    @Inject
    lateinit var createTripUseCase: CreateTripUseCase

    @Inject
    lateinit var getUnusedPassesUseCase: PassLoader

    /**
     * Makes onResume open a dialog only once per activity instance, not again each time the screen
     * resumes.
     */
    private var started = false
    /**
     * Set as soon as the user confirms, so that a later onCancel from the dialog does not close
     * the screen while the create request is still running.
     */
    private var tripCreated = false

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Sends an event only when STARTER_SCREEN equals the canonical name of one of the three
     * fragments below; a missing extra or any other value tracks nothing.
     */
    private fun trackStarterScreen() {
        if (intent.hasExtra("STARTER_SCREEN")) {
            when (intent.getStringExtra("STARTER_SCREEN")) {
                PelraVanFragment::class.java.canonicalName -> analyticsService.trackEvent("Planner_NewTrip")
                StationBoardFragment::class.java.canonicalName -> analyticsService.trackEvent("Stations_NewTrip")
                SearchListFragment::class.java.canonicalName -> analyticsService.trackEvent("Planner_TravelDetail_NewTrip")
            }
        }
    }

    /**
     * A null id still gives RESULT_OK, but the Intent then has no CREATE_TRIP_ID_RESULT_EXTRA, so
     * the caller must check for the extra to tell failure from success.
     */
    private fun setResultTripId(tripId: String?) {
        val data = Intent().apply {
            if (tripId != null) putExtra("CREATE_TRIP_ID_RESULT_EXTRA", tripId)
        }
        setResult(RESULT_OK, data)
    }

    /**
     * Opens the dialog with its pass list hidden and empty, and passes on this activity's
     * CREATE_AND_CONNECT_TO_PASS extra, which is false when absent.
     */
    private fun showConnectPassDialog() {
        val dialog = CreateTripDialogFragment.newInstance().apply {
            setArguments(Bundle().apply {
                putBoolean("HIDE_PASSES", true)
                putBoolean("CREATE_AND_CONNECT_TO_PASS", intent.getBooleanExtra("CREATE_AND_CONNECT_TO_PASS", false))
            })
            setPasses(emptyList())
        }
        dialog.show(supportFragmentManager, "create-trip-dialog")
        analyticsService.trackEvent("Activation_Connect_New_Trip_Press")
    }

    private fun disposeSubscriptions() {
        disposables.clear()
    }

    private fun closeScreen() {
        finish()
    }

    /**
     * onErrorReturnItem comes after the map, so a failure while loading or while converting a pass
     * gives an empty list, and the dialog still opens with no passes.
     */
    private fun loadUnusedPasses(): Single<List<PassDetails>> {
        return getUnusedPassesUseCase
            .loadAllPasses()
            .map { it.map { pass -> pass.toPassModel() } }
            .onErrorReturnItem(emptyList())
    }

    private fun Pass.toPassModel(): PassDetails {
        val passId = passId
        val passName = product.name
        val travellerName = PassFormatter.formatTravellerName(traveller)
        return PassDetails(passId, passName, travellerName)
    }

    /**
     * Finds the dialog by the tag used in both show calls; the !! throws if no dialog with that
     * tag is attached.
     */
    private fun dismissTripDialog() {
        val dialog = supportFragmentManager.findFragmentByTag("create-trip-dialog") as CreateTripDialogFragment?
        dialog!!.dismiss()
    }

    /**
     * The loader stays on until one of the two callbacks turns it off, and the subscription is
     * kept in disposables so onDestroy can cancel it.
     */
    private fun fetchUnusedPasses() {
        setLoading(true)
        disposables.add(
            loadUnusedPasses()
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.mainThreadScheduler())
                .subscribe(
                    ::showPassDialog,
                    ::handlePassesError
                )
        )
    }

    private fun showPassDialog(passes: List<PassDetails>) {
        setLoading(false)
        val dialog = CreateTripDialogFragment.newInstance().apply {
            setPasses(passes)
        }
        dialog.show(supportFragmentManager, "create-trip-dialog")
    }

    private fun handlePassesError(e: Throwable) {
        Logger.errorWithCause(e, "Error loading unused passes")
        setLoading(false)
        // On failure no dialog is shown; the error is logged and the container is dismissed.
        dismiss()
    }

    private fun finishWithoutTrip() {
        setLoading(false)
        setResultTripId(null)
        closeScreen()
    }

    private fun finishWithTrip(tripId: String?) {
        // Analytics runs only on this success path, never when creation fails or is cancelled.
        trackStarterScreen()
        setLoading(false)
        setResultTripId(tripId)
        closeScreen()
    }

    /**
     * Order matters: the flag is set before the dialog is dismissed, and the screen closes only
     * from the Rx callbacks, which run on the main thread.
     */
    override fun createTrip(tripName: String, passId: String?) {
        tripCreated = true
        dismissTripDialog()
        disposables.add(
            createTripUseCase.createTrip(tripName, passId)
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.mainThreadScheduler())
                .subscribe(
                    { ticketGroup -> finishWithTrip(ticketGroup.id) },
                    { error ->
                        Logger.errorThrowable(error)
                        finishWithoutTrip()
                    }
                )
        )
    }

    override fun finish() {
        super.finish()
        // Every finish, including the ones from closeScreen, uses a fade instead of the default
        // exit animation.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onCancel() {
        // Cancelling before a trip is requested closes the screen without setting a result; after
        // createTrip, the pending request finishes the screen itself.
        if (!tripCreated) {
            closeScreen()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposeSubscriptions()
    }

    override fun onResume() {
        super.onResume()
        if (!started) {
            started = true
            val hidePasses = intent.getBooleanExtra("HIDE_PASSES", false)
            if (hidePasses) {
                showConnectPassDialog()
            } else {
                fetchUnusedPasses()
            }
        }
    }
}
