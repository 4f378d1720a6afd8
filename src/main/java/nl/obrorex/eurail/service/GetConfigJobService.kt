/*
 * Job that refreshes config parameters from the pass repository with caching disabled. Only
 * completion counts: the result is dropped, and success and failure both end the job without a
 * reschedule. onStopJob clears the subscription and requests a reschedule. The job is queued only
 * when some network is available and no job with the same id is pending.
 */
package nl.obrorex.eurail.service

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import app.cache.CachePolicy
import app.factory2.PassRepository
import app.injection.JobId
import app.injection.JobSchedulerHelper
import app.scheduler.SchedulerProvider
import javax.inject.Inject
import timber.log.Timber

class GetConfigJobService : JobService() {

    @Inject lateinit var schedulerProvider: SchedulerProvider
    @Inject lateinit var passRepository: PassRepository

    private val logTag = "[ConfigJob]"
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun onCreate() {
        dagger.android.AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onStartJob(params: JobParameters?): Boolean {

        disposables.clear()
        Timber.tag(logTag).d("Service started")

        // ignoreElement turns the result into a completion signal, so subscribe only sees done or
        // an error; subscribeOn and observeOn both use the provider's trampoline scheduler.
        disposables.add(
            passRepository.getConfigParams(CachePolicy.NO_CACHE)
                .ignoreElement()
                .subscribeOn(schedulerProvider.trampolineScheduler())
                .observeOn( schedulerProvider.trampolineScheduler() )
                .subscribe({
                    onSuccess(params)
                }, {
                    onFailure(params, it)
                })
        )

        // True keeps the job active until onSuccess or onFailure calls jobFinished.
        return true
    }

    /**
     * Returning true asks for a reschedule when the system stops the job before it finishes.
     */
    override fun onStopJob(params: JobParameters?): Boolean {
        Timber.tag(logTag).i("onStopJob: ${params?.jobId}")
        disposables.clear()
        return true
    }

    private fun onSuccess(params: JobParameters?) {
        Timber.tag(logTag).d("Job finished successfully")
        jobFinished(params, false)
    }

    /**
     * Failure is logged with the throwable but not retried; a later call to schedule queues a new
     * attempt.
     */
    private fun onFailure(params: JobParameters?, throwable: Throwable) {
        Timber.tag(logTag).w("Job finished with error ==> but no need to RESCHEDULE", throwable)
        jobFinished(params, false)
    }

    companion object {

        @JvmStatic
        fun schedule(context: Context) {
            val jobId: Int = JobId.GET_CONFIG.value

            if (!JobSchedulerHelper.isJobPending(context, jobId)) {
                // Schedule job only if job is not yet enqueued
                val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
                val jobInfo = JobInfo.Builder(
                        jobId,
                        ComponentName(context, GetConfigJobService::class.java))
                        // Ensure Network constraint is set to JobInfo builder
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).build()
                jobScheduler.schedule(jobInfo)
            }
        }
    }

}
