/*
 * Keeps one WorkManager job that raises a notification before a pass's offline deadline runs out.
 * refresh starts an Rx chain that reads the last-online time and config, derives the deadline, and
 * asks DeadlinePassChecker for a target travel day. From these it computes either a notification
 * time or NoSchedule. handleResult then enqueues ScheduleNotificationWorker under a fixed unique
 * name, or cancels that work.
 */
package app.session.provider

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.date.DateProvider
import app.di.factories.DeviceInfoStore
import app.scheduler.SchedulerProvider
import app.ticket.GetConfigParamsUseCase
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import nl.obrorex.eurail.data.source.remote.network.models.ConfigParams
import nl.obrorex.eurail.service.scheduler.getonline.ScheduleNotificationWorker
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit
import timber.log.Timber
import java.util.concurrent.TimeUnit

class NotificationScheduler(
    private val context: Context,
    private val deviceInfoStorage: DeviceInfoStore,
    private val getLocalConfigUseCase: GetConfigParamsUseCase,
    private val dateProvider: DateProvider,
    private val calculateTargetTravelDayUseCase: DeadlinePassChecker,
    private val schedulerProvider: SchedulerProvider
) {

    /**
     * This is the result of the calculation: either cancel any pending notification or schedule
     * one at a local time.
     */
    sealed class ScheduleNotificationResult {
        object NoSchedule : ScheduleNotificationResult()
        data class ScheduleTime(val dateTime: LocalDateTime)
            : ScheduleNotificationResult()
    }

    data class ScheduleInfo(val lastOnlineTime: OffsetDateTime, val config: ConfigParams) {
        /**
         * The deadline is the last-online time plus maximumHoursOfflineFlexiPass hours, shown as
         * local time in the device's current zone. For example, last online at 09:00 with a limit
         * of 72 gives 09:00 three days later.
         */
        val deadLine = lastOnlineTime.plusHours(config.maximumHoursOfflineFlexiPass.toLong()).atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
    }

    /**
     * Returns NoSchedule if the travel day is already past. Otherwise it takes the earlier of the
     * deadline and the travel day's midnight and moves it back by the offline limit minus the
     * notification limit. With limits of 72 and 48 the gap is 24 hours, so a deadline at 10:00 on
     * the day before travel gives a notification at 10:00 two days before travel.
     */
    private fun buildNotificationResult(config: ConfigParams, notificationDatetime: LocalDateTime,
            targetTravelDay: LocalDate): Single<ScheduleNotificationResult> = if (targetTravelDay.isBefore(dateProvider.today)) {
        Single.just(ScheduleNotificationResult.NoSchedule)
    } else {
        val addNotificationDateTime = config.maximumHoursOfflineFlexiPass.toLong() - config.maximumHoursOfflineFlexiPassNotification
        if (notificationDatetime.isBefore(targetTravelDay.atStartOfDay())) {
            Single.just(ScheduleNotificationResult.ScheduleTime(notificationDatetime.minusHours(addNotificationDateTime)))
        } else {
            Single.just(ScheduleNotificationResult.ScheduleTime(targetTravelDay.atStartOfDay().minusHours(addNotificationDateTime)))
        }
    }

    /**
     * Reads lastOnline from the stored device info when subscribed, not when built.
     */
    private fun getLastOnLineTimeAsync() = Single.fromCallable {
        deviceInfoStorage.read().lastOnline
    }

    /**
     * Zips the last-online time and the config into one ScheduleInfo, and fails if either source
     * fails.
     */
    private fun getScheduleInfo() = Single.zip(
        getLastOnLineTimeAsync(),
        getLocalConfigUseCase.getConfig(),
        { lastOnlineTime, config -> createScheduleInfo(lastOnlineTime, config) }
    )

    private fun createScheduleInfo(lastOnlineTime: OffsetDateTime, config: ConfigParams): ScheduleInfo {
        return ScheduleInfo(lastOnlineTime, config)
    }

    private fun handleResult(it: ScheduleNotificationResult) {
        if (it is ScheduleNotificationResult.NoSchedule) {
            cancelScheduledNotification()

        } else if (it is ScheduleNotificationResult.ScheduleTime) {
            scheduleWork(it.dateTime)
        }
    }

    private fun cancelScheduledNotification() {
        Timber.d("Removing previously scheduled notification")
        // Uses the same unique name as scheduleWork, so it removes that job.
        WorkManager.getInstance(context).cancelUniqueWork("SCHEDULE_NOTIFICATION_WORK")
    }

    private val disposables = CompositeDisposable()

    /**
     * Results are handled on the main thread. Errors are only logged, which leaves any pending job
     * as it was.
     */
    private fun scheduleNotification() {
        // Disposing the earlier chain stops a stale result from scheduling or cancelling after a
        // newer refresh.
        disposables.clear()
        disposables.add(getScheduleInfo()
            .map { it.deadLine }
            .flatMap {
                val deadLineDate = it.toLocalDate()
                calculateTargetTravelDayUseCase.loadDeadlineStatus(deadLineDate)
            }
            .flatMap {
                // Only a TargetTravelDay leads to a notification. Schedule info is read again here
                // to supply the config and deadline.
                if (it is TravelDayResult.TargetTravelDay) {
                    getScheduleInfo().flatMap { result ->
                        buildNotificationResult(
                            result.config,
                            result.deadLine,
                            it.date
                        )
                    }
                } else {
                    Single.just<ScheduleNotificationResult>(ScheduleNotificationResult.NoSchedule)
                }
            }
            .subscribeOn(schedulerProvider.trampolineScheduler())
            .observeOn(schedulerProvider.mainThreadScheduler())
            .subscribe({ handleResult(it)}, { Timber.d(it)}))
    }

    private fun scheduleWork(datetime: LocalDateTime) {
        // If the delay is zero or negative, the time has passed, so nothing is enqueued and any
        // earlier job stays.
        val delay = ChronoUnit.MILLIS.between(dateProvider.now, datetime)

        if (delay > 0) {
            Timber.d("Scheduling notification in $delay milliseconds")
            // The worker receives the target time as an ISO local date-time string.
            val parameters = Data.Builder()
                .putString("PARAM_NOTIFICATION_DATETIME",
                    datetime.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME))
                .build()

            val job = OneTimeWorkRequest.Builder(ScheduleNotificationWorker::class.java)
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .setInputData(parameters)
                .build()
            // REPLACE swaps any pending job of this name for the new one.
            WorkManager.getInstance(context).beginUniqueWork("SCHEDULE_NOTIFICATION_WORK", ExistingWorkPolicy.REPLACE, job).enqueue()
        }
    }

    fun refresh() {
        // Without stored device info, it returns before touching any job.
        if (!deviceInfoStorage.hasDeviceInfo()) {
            return
        }
        scheduleNotification()
    }
}
