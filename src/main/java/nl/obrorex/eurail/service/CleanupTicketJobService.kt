/*
 * Job that runs the pass image cleaner only while the device is charging and idle. onStartJob
 * subscribes to the cleaner, and either outcome ends the job without a reschedule, so a failed
 * cleanup waits for the next call to schedule. onStopJob drops the subscription and asks for a
 * reschedule.
 */
package nl.obrorex.eurail.service

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import app.injection.JobId
import app.injection.JobSchedulerHelper
import app.passes.cleanup.PassImageCleaner
import javax.inject.Inject
import timber.log.Timber

class CleanupTicketJobService : JobService() {

    @Inject lateinit var cleanUnusedTicketImagesUseCase: PassImageCleaner

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun onCreate() {
        dagger.android.AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        // Clearing first drops any subscription left from an earlier run in this service instance
        // before the new one is added.
        disposables.clear()
        disposables.add(
                cleanUnusedTicketImagesUseCase.cleanUnusedImages()
                        .subscribe(
                            { onSuccess(params) },
                            { onFailure(params, it) }
                        )
        )
        // True keeps the job active until a callback calls jobFinished.
        return true
    }

    private fun onSuccess(params: JobParameters?) {
        Timber.d("Job finished successfully")
        jobFinished(params, false) // no reschedule in a successful case
    }

    private fun onFailure(params: JobParameters?, throwable: Throwable) {
        Timber.d("Job finished with error ==> DO NOT RESCHEDULE")
        jobFinished(params, false) // no reschedule in case of failure
    }

    /**
     * Returning true here asks the system to run the job again later, unlike the failure path.
     */
    override fun onStopJob(params: JobParameters?): Boolean {
        Timber.i("onStopJob: %s", params?.jobId)
        disposables.clear()
        return true
    }

    companion object {

        @JvmStatic
        fun schedule(context: Context) {

            // First check if job is already enqueued
            val jobId: Int = JobId.CLEANUP_TICKET_IMAGES.value
            // Scheduling is skipped when a job with this id is already pending, so at most one
            // stays queued.
            if (!JobSchedulerHelper.isJobPending(context, jobId)) {
                // Schedule job only if job is not yet enqueued
                val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
                val jobInfo = JobInfo.Builder(
                        jobId,
                        ComponentName(context, CleanupTicketJobService::class.java))
                        .setRequiresCharging(true)
                        .setRequiresDeviceIdle(true)
                        .build()
                jobScheduler.schedule(jobInfo)
            }
        }
    }

}
