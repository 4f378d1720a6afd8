/*
 * Job that fetches station details from the network, bypassing any cache, and reports the outcome
 * to the job scheduler. onStartJob subscribes to the repository call. Success finishes the job
 * without a reschedule, and any error finishes it with a reschedule request. The disposables are
 * cleared both at the start and on stop, so only the latest subscription can stay live.
 */
package nl.obrorex.eurail.service

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import app.data.remote.StationRepositoryDelegate
import app.injection.JobId
import app.injection.JobSchedulerHelper
import app.scheduler.SchedulerProvider
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import javax.inject.Inject
import nl.obrorex.eurail.data.source.models.ForceUpdateModel
import timber.log.Timber

class ForceUpdateJobService : JobService() {

    @Inject lateinit var forceUpdateRepository: StationRepositoryDelegate
    @Inject lateinit var schedulerProvider: SchedulerProvider

    private val logTag = "[ForceUpdateJob]"
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun onCreate() {
        dagger.android.AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onStartJob(params: JobParameters?): Boolean {

        disposables.clear()
        Timber.tag(logTag).d("Service started")

        // NETWORK_ONLY forces a fresh network fetch; results are delivered on the provider's
        // mainThreadScheduler.
        disposables.add(
            forceUpdateRepository.getStationDetail(AppSyncResponseFetchers.NETWORK_ONLY)
                .subscribeOn(schedulerProvider.trampolineScheduler())
                .observeOn(schedulerProvider.mainThreadScheduler())
                .subscribe({ result ->

                    onSuccess(params, result)

                }, {
                    onFailure(params, it)
                })
        )

        // True means the work is still running; jobFinished is called later from a callback.
        return true
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        Timber.tag(logTag).i("onStopJob: ${params?.jobId}")
        disposables.clear()
        return true
    }

    private fun onSuccess(params: JobParameters?, result: ForceUpdateModel) {
        Timber.tag(logTag).d("Job finished successfully")
        jobFinished(params, false)
    }

    /**
     * Passing true asks the system to retry the job under its backoff policy.
     */
    private fun onFailure(params: JobParameters?, throwable: Throwable) {
        Timber.tag(logTag).w("Job finished with error ==> RESCHEDULE", throwable)
        jobFinished(params, true)
    }

    companion object {

        @JvmStatic
        fun schedule(context: Context) {
            val jobId: Int = JobId.FORCE_UPDATE.value

            // Only one job with this id is queued at a time; a pending one is left unchanged.
            if (!JobSchedulerHelper.isJobPending(context, jobId)) {
                // Schedule job only if job is not yet enqueued
                val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
                val jobInfo = JobInfo.Builder(
                        jobId,
                        ComponentName(context, ForceUpdateJobService::class.java))
                        // Ensure Network constraint is set to JobInfo builder
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).build()
                jobScheduler.schedule(jobInfo)
            }
        }
    }
}
