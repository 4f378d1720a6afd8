/*
 * Keeps WorkManager notification jobs in step with the trip dates that miss a journey. refresh()
 * drops the previous load and reads the MissingJourneyTrip list on the trampoline scheduler, then
 * handles it on the main thread. Each date either has its job replaced by one due at noon local
 * time or has its job cancelled. Jobs are unique per date through workName, so a date never holds
 * more than one pending job.
 */
package notification

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.scheduler.SchedulerProvider
import app.date.DateProvider
import app.dates.startOfDay
import nl.obrorex.eurail.service.scheduler.journeymissing.JourneyMissingNotificationWorker
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.temporal.ChronoUnit
import io.reactivex.disposables.CompositeDisposable
import app.ui2.Logger
import java.util.concurrent.TimeUnit

class JourneyMissingNotificationScheduler(
        private val context: Context,
        private val dateProvider: DateProvider,
        private val journeyMissingTravelDayUseCase: MissingJourneyUseCase,
        private val schedulerProvider: SchedulerProvider
) {

    /**
     * Holds only the current load; clearing it stops an earlier refresh from delivering results
     * after a newer one starts.
     */
    private val disposables = CompositeDisposable()

    private fun computeScheduleTime(date: LocalDate): NotificationSchedule {

        // we are using local time zone for calculation
        val scheduleDateTime = date.startOfDay().atZone(ZoneId.systemDefault()).toLocalDateTime().plusHours(12)

        // For a trip date D the target is D at 12:00. At 12:01 on D it is Expired; at 11:00 on D
        // the job is scheduled one hour ahead.
        return if (scheduleDateTime.isBefore(dateProvider.now())) {
            NotificationSchedule.Expired
        } else {
            NotificationSchedule.ScheduleTime(scheduleDateTime)
        }
    }

    private fun scheduleNotifications(list: List<MissingJourneyUseCase.MissingJourneyTrip>) {

        list.forEach { localTrip ->

            if (localTrip.isMissingFutureJourney) {
                val scheduledTime = computeScheduleTime(localTrip.tripDate)
                // An expired date is cancelled, not skipped, so a job left from an earlier run for
                // that day is removed.
                if (scheduledTime == NotificationSchedule.Expired) {
                    cancelNotification(localTrip.tripDate)
                } else if (scheduledTime is NotificationSchedule.ScheduleTime) {
                    // With zero or several journeys on one date, null is sent and the worker gets
                    // no single trip id.
                    val journeyId = if (localTrip.journeyIds.size == 1) localTrip.journeyIds.single() else null
                    scheduleNotification(localTrip.tripDate, scheduledTime.dateTime, journeyId)
                }
            } else {
                // Dates that no longer miss a journey lose any job scheduled for them earlier.
                cancelNotification(localTrip.tripDate)
            }
        }
    }

    private fun cancelNotification(date: LocalDate) {

        val name = workName(date)
        Logger.debug("Removing previously $name scheduled notification")
        WorkManager.getInstance(context).cancelUniqueWork(name)
    }

    private fun loadAndSchedule() {

        // cancel any previous subscription
        disposables.clear()

        // On error the failure is only logged, and no date is scheduled or cancelled in that run.
        disposables.add(journeyMissingTravelDayUseCase.missingJourneys
                .subscribeOn(schedulerProvider.trampolineScheduler())
                .observeOn(schedulerProvider.mainThreadScheduler())
                .subscribe({ onTripsLoaded(it) }, { onLoadError(it) }))
    }

    private fun onTripsLoaded(list: List<MissingJourneyUseCase.MissingJourneyTrip>) {
        scheduleNotifications(list)
    }

    private fun onLoadError(e: Throwable) {
        Logger.errorThrowable(e)
    }

    private fun scheduleNotification(tripDate: LocalDate, notificationDateTime: LocalDateTime, journeyId: String?) {
        // The delay is measured again against the current time. If it is zero or negative, the
        // cancel below still runs and the day is left with no job.
        val delay = ChronoUnit.MILLIS.between(dateProvider.now(), notificationDateTime)
        // first remove any previous notifications for this day
        cancelNotification(tripDate)

        val workName = workName(tripDate)
        if (delay > 0) {
            Logger.debug("Scheduling notification $workName in $delay milliseconds")

            val data = Data.Builder()
            data.putString("PARAM_JOURNEY_MISSING_NOTIFICATION_TRIP_ID", journeyId)

            val work = OneTimeWorkRequest.Builder(JourneyMissingNotificationWorker::class.java)
                    .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                    .setInputData(data.build())
                    .build()

            // REPLACE under the per-date name swaps out any job still queued for that date.
            WorkManager.getInstance(context)
                    .enqueueUniqueWork(workName, ExistingWorkPolicy.REPLACE, work)
                    .result
        }
    }

    /**
     * LocalDate prints as yyyy-MM-dd, so the date text follows the fixed prefix directly.
     */
    private fun workName(date: LocalDate): String = "JOURNEY_MISSING_NOTIFICATION_WORK$date"

    /**
     *  This will load all unscheduled notification and
     *  schedule them
     */
    fun refresh() {
        loadAndSchedule()
    }

    sealed class NotificationSchedule {
        data class ScheduleTime(val dateTime: LocalDateTime) : NotificationSchedule()
        object Expired : NotificationSchedule()
    }
}
