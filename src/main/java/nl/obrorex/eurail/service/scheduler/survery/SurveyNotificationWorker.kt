/*
 * Schedules, cancels and shows a survey notification tied to a pass expiration date, using
 * WorkManager work tagged survey_notification. scheduleNotification replaces any tagged work with
 * one delayed request and records the target time in GeneralPreferences. cancelNotification
 * removes that work and stores Long.MAX_VALUE. When the delay ends, doWork posts the notification
 * only if the user enabled additional or service notifications.
 */
package nl.obrorex.eurail.service.scheduler.survery

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import eu.interrail.tortevia.R
import app.resources.NavigationListener
import app.context.NotificationHelper
import org.threeten.bp.LocalDate
import app.preferences.GeneralPreferences
import app.worker.MapWorkerFactory
import java.util.Calendar
import java.util.concurrent.TimeUnit

class SurveyNotificationWorker(
        context: Context,
        workerParams: WorkerParameters,
        private val notificationService: NotificationHelper
) : Worker(context, workerParams) {

    override fun doWork(): Result {

        // Both preferences default to false, so a user who never set either one gets no survey
        // notification.
        val additionalNotificationsEnabled = androidx.preference.PreferenceManager.getDefaultSharedPreferences(applicationContext).getBoolean(applicationContext.getString(R.string.preference_additional_notification_key), false)
        val serviceNotificationsEnabled = androidx.preference.PreferenceManager.getDefaultSharedPreferences(applicationContext).getBoolean(applicationContext.getString(R.string.preference_service_notification_key), false)
        if (additionalNotificationsEnabled || serviceNotificationsEnabled) {

            val notificationTitle = applicationContext.getString(R.string.deu_notification_survey_title)
            val notificationDescription = applicationContext.getString(R.string.deu_notification_survey_text)

            notificationService.showNotification(
                    notificationTitle,
                    notificationDescription,
                    NavigationListener.Destination.SURVEY
            )
        }

        // Success is returned whether or not a notification was shown, so the request is not
        // retried.
        return Result.success()
    }

    companion object {
        fun cancelNotification(context: Context) {
            val workManager = WorkManager.getInstance(context)
            workManager.cancelAllWorkByTag("survey_notification")

            // set survey show time to long max
            GeneralPreferences(context).surveyShowTime = Long.MAX_VALUE
        }

        fun scheduleNotification(context: Context, passExpirationDate: LocalDate) {

            // Cancelling first leaves at most one pending survey request from this method.
            WorkManager.getInstance(context).cancelAllWorkByTag("survey_notification")

            val pref = GeneralPreferences(context)

            val currentCalendar = Calendar.getInstance() // current date

            // Only the date fields are replaced, so the target keeps the current time of day.
            // Calendar months start at 0, hence monthValue - 1.
            val futureCalendar = Calendar.getInstance()
            futureCalendar.set(Calendar.YEAR, passExpirationDate.year)
            futureCalendar.set(Calendar.MONTH, passExpirationDate.monthValue - 1)
            futureCalendar.set(Calendar.DAY_OF_MONTH, passExpirationDate.dayOfMonth)

            // subtract show time survey
            futureCalendar.add(Calendar.SECOND, pref.surveyShowTimeOffset * -1)

            // calculate delay
            val diff = futureCalendar.timeInMillis - currentCalendar.timeInMillis

            // diff is the delay in milliseconds: for example, an expiration 10 days away and an
            // offset of 86400 seconds give about 9 days, or 777600000 ms. A target already reached
            // stores the same Long.MAX_VALUE that cancelNotification uses, and nothing is
            // enqueued.
            if (diff <= 0)
                pref.surveyShowTime = Long.MAX_VALUE
            else {
                // schedule job
                val worker = OneTimeWorkRequest.Builder(SurveyNotificationWorker::class.java)
                        .setInitialDelay(diff, TimeUnit.MILLISECONDS)
                        .addTag("survey_notification")
                        .build()
                // The preference then receives the target as epoch milliseconds, not the delay.
                WorkManager.getInstance(context).enqueue(worker)

                // set in prefs preference
                pref.surveyShowTime = futureCalendar.timeInMillis
            }
        }
    }

    class SurveyNotificationWorkerFactory(
            private val notificationService: NotificationHelper
    ) : MapWorkerFactory.WorkerCreator {
        override fun createWorker(appContext: Context, params: WorkerParameters): ListenableWorker {
            return SurveyNotificationWorker(appContext, params, notificationService)
        }
    }
}
