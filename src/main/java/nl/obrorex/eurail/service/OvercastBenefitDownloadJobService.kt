/*
 * Downloads every overcast benefit from the network as a JobScheduler job and records the sync
 * time that schedule put into the job extras. onStartJob reads that time, subscribes to the
 * repository call and keeps the subscription in a CompositeDisposable, which both onStartJob and
 * onStopJob clear. Success stores the time and ends the job, while failure ends it with a retry
 * request.
 */
package nl.obrorex.eurail.service

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.os.PersistableBundle
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import javax.inject.Inject
import app.injection.JobId
import app.injection.JobSchedulerHelper
import app.preferences.SyncTimestamps
import app.data.remote.BenefitsRepository
import app.scheduler.SchedulerProvider
import timber.log.Timber

class OvercastBenefitDownloadJobService : JobService() {
    @Inject
    lateinit var benefitRepository: BenefitsRepository

    @Inject
    lateinit var syncPreferenceManager: SyncTimestamps

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    private val compositeDisposable: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()

    override fun onCreate() {
        dagger.android.AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onStartJob(params: JobParameters): Boolean {
        // cancel any current jobs
        compositeDisposable.clear()

        // getLong returns 0 when the extra is missing, so a job built without schedule would store
        // 0.
        val syncTimestamp = params.extras.getLong(PARAM_SYNC_TIME)

        // NETWORK_ONLY skips cached responses, so the stored sync time follows a server fetch.
        compositeDisposable.add(benefitRepository.getAllOvercastBenefits(AppSyncResponseFetchers.NETWORK_ONLY)
                .subscribeOn(schedulerProvider.trampolineScheduler())
                .observeOn(schedulerProvider.mainThreadScheduler())
                .subscribe({ benefits ->
                    Timber.d("Job finished successfully")
                    Timber.d("Downloaded %d benefits", benefits.size)
                    syncPreferenceManager.setBenefitsSyncTime(syncTimestamp)
                    jobFinished(params, false)
                }) { error: Throwable ->
                    Timber.d("Job finished with error ==> RESCHEDULE")
                    // true asks JobScheduler to retry under its backoff policy, and the sync time
                    // stays unchanged.
                    jobFinished(params, true)
                })

        // true keeps the job active until jobFinished runs in one of the two callbacks.
        return true
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        Timber.i("onStopJob: %s", params?.jobId)
        compositeDisposable.clear()
        // true asks the system to reschedule the interrupted job.
        return true
    }

    companion object {
        internal const val PARAM_SYNC_TIME = "PARAM_SYNC_TIME"

        fun schedule(context: Context, syncTime: Long) {
            val bundle = PersistableBundle()
            bundle.putLong(PARAM_SYNC_TIME, syncTime)

            val jobId = JobId.DOWNLOAD_OVERCAST_BENEFITS
            var schedule = true
            // When isJobPending reports a job with this id, nothing is scheduled: the syncTime
            // passed here is dropped and the pending job keeps its own extras.
            if (JobSchedulerHelper.isJobPending(context, jobId.value)) {
                schedule = false
            }

            if (schedule) {
                val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
                // The job waits for an unmetered network before it runs.
                jobScheduler.schedule(JobInfo.Builder(jobId.value, ComponentName(context, OvercastBenefitDownloadJobService::class.java))
                        .setExtras(bundle)
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED)
                        .build())
            }
        }
    }
}
