/*
 * Reminds the user about a trip that still lacks a journey, using the trip id from the worker
 * input data. If the user property tracker reports initialized, it opens
 * NotificationDialogActivity with the trip id in a Bundle. Otherwise it posts a notification that
 * opens My Trips for that trip. The work reports success in both cases.
 */
package nl.obrorex.eurail.service.scheduler.journeymissing

import io.reactivex.Single
import app.analytics.UserPropertyTracker
import android.content.Context
import android.os.Bundle
import androidx.work.ListenableWorker
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import eu.interrail.tortevia.R
import app.resources.NavigationListener
import nl.obrorex.eurail.utils.dialogs.NotificationDialogActivity
import app.context.NotificationHelper
import app.worker.MapWorkerFactory
import timber.log.Timber

class JourneyMissingNotificationWorker(
    private val appContext: Context,
    private val params: WorkerParameters,
    private val notificationService: NotificationHelper,
    private val pushNotificationService: UserPropertyTracker
) : RxWorker(appContext, params) {

    override fun createWork(): Single<Result> {
        // The dialog or notification is shown while showNotification builds its Single, which
        // happens when createWork is called rather than when the Single is subscribed.
        return showNotification()
            .map { Result.success() }
    }

    private fun showNotification(): Single<Result> {
        // This may be null if the key is missing, and it is then passed on unchanged to either
        // path.
        val tripId = params.inputData.getString("PARAM_JOURNEY_MISSING_NOTIFICATION_TRIP_ID")

        val notificationTitle = appContext.getString(R.string.mytrip_notification_tomorrow_title)
        val notificationDescription = appContext.getString(R.string.mytrip_notification_tomorrow_text)

        Timber.d("SCHEDULE: title: " + notificationTitle + " description: " + notificationDescription)

        // The title and description are used only on the notification path; the dialog receives
        // just the trip id.
        if (pushNotificationService.initialized) {
            val extras = Bundle()
            extras.putString("TRIP_ID", tripId)
            NotificationDialogActivity.start(appContext, extras, NotificationDialogActivity.DialogType.MISSINGJOURNEY)
        } else {
            notificationService.showNotification(
                notificationTitle,
                notificationDescription,
                NavigationListener.Destination.MY_TRIPS,
                tripId
            )
        }

        return Single.just(Result.success())
    }

    companion object

    class JourneyMissingNotificationWorkerFactory(
        private val notificationService: NotificationHelper,
        private val pushNotificationService: UserPropertyTracker
    ) : MapWorkerFactory.WorkerCreator {
        override fun createWorker(appContext: Context, params: WorkerParameters): ListenableWorker {
            return JourneyMissingNotificationWorker(appContext, params, notificationService, pushNotificationService)
        }
    }

}
