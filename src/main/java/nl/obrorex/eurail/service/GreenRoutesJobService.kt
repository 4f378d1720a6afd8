/*
 * Job that downloads green routes and then records the sync time it was scheduled with.
 * scheduleWithSyncTime stores the remote timestamp in the job extras. onStartJob launches a
 * coroutine on the io dispatcher that fetches routes network first, saves that timestamp only
 * after the fetch returns, and then finishes the job, asking for a retry on failure. The launched
 * coroutine is kept in job so onStopJob can cancel it.
 */
package nl.obrorex.eurail.service

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.os.PersistableBundle
import app.injection.JobId
import app.injection.JobSchedulerHelper
import app.preferences.SyncTimestamps
import app.providers.DispatcherProvider
import app.trips2.GreenRoutesRepository
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class GreenRoutesJobService : JobService() {

    @Inject lateinit var travelGuidesRepository: GreenRoutesRepository
    @Inject lateinit var syncPreferenceManager: SyncTimestamps
    @Inject lateinit var dispatcherProvider: DispatcherProvider

    private var job: Job? = null

    override fun onCreate() {
        dagger.android.AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onStartJob(params: JobParameters): Boolean {

        job = CoroutineScope(dispatcherProvider.io).launch {
            val extras = params.extras
            // PersistableBundle.getLong yields 0 when the key is missing.
            val syncTime = extras.getLong("PARAM_SYNC_TIME")

            try {
                travelGuidesRepository.getGreenRoutes(AppSyncResponseFetchers.NETWORK_FIRST)
                // Saving only after the fetch means a failed fetch leaves the old sync time, so
                // CheckUpdateJobService still sees this type as outdated on its next check.
                syncPreferenceManager.setGreenRouteSyncTime(syncTime)
                Timber.d("Green Route Job finished successfully")
                jobFinished(params, false) // no reschedule in a successful case
            } catch (error: Throwable) {
                // Cancellation from onStopJob is rethrown so it does not call jobFinished for a
                // job the system has already stopped.
                if (error is CancellationException) throw error
                Timber.d("Green Route Job finished with error ==> RESCHEDULE")
                jobFinished(params, true) // reschedule in case of failure
            }
        }

        // Answers the question: "Is there still work going on?"
        return true
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        job?.cancel()
        // Return true to have the job rescheduled.
        return true
    }

    companion object {

        fun scheduleWithSyncTime(context: Context, syncTime: Long) {
            val extra = PersistableBundle()
            extra.putLong("PARAM_SYNC_TIME", syncTime)
            // If a job with this id is already pending, the call is dropped along with its new
            // sync time; the queued job keeps its original extras.
            val jobId: Int = JobId.DOWNLOAD_GREEN_ROUTES.value

            // First check if job is already enqueued
            if (!JobSchedulerHelper.isJobPending(context, jobId)) {
                // Schedule job only if job is not yet enqueued
                val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
                val jobInfo = JobInfo.Builder(
                    jobId,
                    ComponentName(context, GreenRoutesJobService::class.java)
                )
                    .setExtras(extra)
                    // Ensure Network constraint is set to JobInfo builder
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED).build()
                jobScheduler.schedule(jobInfo)
            }
        }
    }
}
