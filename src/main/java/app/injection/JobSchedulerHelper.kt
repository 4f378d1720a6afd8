/*
 * Provides static wrappers around the system JobScheduler service, which is fetched from the given
 * Context on every call. They cancel all of the app's jobs, cancel one job by id, or check whether
 * an id is still pending.
 */
package app.injection

import android.app.job.JobScheduler
import android.content.Context

object JobSchedulerHelper {
    @JvmStatic
    fun cancelAllJobs(context: Context) {
        (context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).cancelAll()
    }

    @JvmStatic
    fun cancelJob(context: Context, jobId: Int) {
        (context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).cancel(jobId)
    }

    @JvmStatic
    fun isJobPending(context: Context, jobId: Int): Boolean {
        val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        val allPending = jobScheduler.allPendingJobs
        // Only jobs that are still pending are listed, so an id whose job has finished or been
        // cancelled gives false.
        return allPending.any { it.id == jobId }
    }
}
