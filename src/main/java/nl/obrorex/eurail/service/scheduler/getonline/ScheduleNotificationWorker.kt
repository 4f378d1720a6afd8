/*
 * Shows a go-online reminder whose body states how many hours remain before the pass reaches its
 * offline limit. createWork loads the config params, then showNotification reads the due time from
 * the input data, computes the hours and posts a notification that opens My Pass. The factory
 * hands its injected helpers to each new worker.
 */
package nl.obrorex.eurail.service.scheduler.getonline

import io.reactivex.Single
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import app.date.DateProvider
import eu.interrail.tortevia.R
import app.resources.NavigationListener
import nl.obrorex.eurail.data.source.remote.network.models.ConfigParams
import app.context.NotificationHelper
import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.ChronoUnit
import app.ticket.GetConfigParamsUseCase
import app.worker.MapWorkerFactory
import timber.log.Timber

class ScheduleNotificationWorker(
    private val appContext: Context,
    private val params: WorkerParameters,
    private val notificationService: NotificationHelper,
    private val getLocalConfigUseCase: GetConfigParamsUseCase,
    private val dateProvider: DateProvider
) : RxWorker(appContext, params) {

    override fun createWork(): Single<ListenableWorker.Result> {
        // An error from the config Single skips both map steps, so no notification is posted and
        // no success result is produced.
        return getLocalConfigUseCase.getConfig()
            .map { showNotification(it, params) }
            .map { ListenableWorker.Result.success() }
    }

    private fun showNotification(config: ConfigParams, parameters: WorkerParameters) {

        // This is null when the input data lacks the key, which makes the elapsed-hours term zero.
        val notificationTime = parameters.inputData.getString("PARAM_NOTIFICATION_DATETIME")
        val hours = computeHoursUntilNotification(config, notificationTime)

        val title = appContext.getString(R.string.notification_goonline_title_android)
        val description = String.format(appContext.getString(R.string.notification_goonline_body_android), hours)

        Timber.d("SCHEDULE: title: " + title + " description: " + description)

        notificationService.showNotification(
            title,
            description,
            NavigationListener.Destination.MY_PASS
        )
    }

    // Hours left before the pass must go online again; never less than 1
    private fun computeHoursUntilNotification(
        config: ConfigParams,
        notificationTime: String?
    ): Int {
        // These are the hours still allowed when the notification was due: for example, a limit of
        // 72 and a warning threshold of 24 give 48.
        val hours = config.maximumHoursOfflineFlexiPass - config.maximumHoursOfflineFlexiPassNotification
        var now = if (notificationTime != null) {
            val notificationDate = LocalDateTime.parse(notificationTime)
            val now = dateProvider.now()
            // HOURS.between truncates, so a due time of 10:00 and a now of 13:30 count as 3 hours,
            // leaving 45 of the 48. A due time in the future gives a negative count that adds
            // hours. parse throws on a string that is not an ISO local date-time.
            ChronoUnit.HOURS.between(notificationDate, now).toInt()
        } else 0

        return if (hours - now <= 0) 1 else hours - now
    }

    companion object

    class ScheduleNotificationWorkerFactory(
        private val notificationService: NotificationHelper,
        private val getLocalConfigUseCase: GetConfigParamsUseCase,
        private val dateProvider: DateProvider
    ) : MapWorkerFactory.WorkerCreator {
        override fun createWorker(appContext: Context, params: WorkerParameters): ListenableWorker {
            // Only the per-run context and params change between workers; the three helpers are
            // shared from the factory.
            return ScheduleNotificationWorker(appContext, params, notificationService, getLocalConfigUseCase, dateProvider)
        }
    }

}
