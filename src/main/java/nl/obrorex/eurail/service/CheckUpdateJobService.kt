/*
 * Background job that finds which content categories changed remotely and schedules one download
 * job per changed category. onStartJob fetches the list of entity update times and feeds each item
 * to scheduleDownloadIfNeeded. That method compares the remote timestamp with the locally stored
 * sync time for its type. When the remote one is newer and the type is enabled in the app config,
 * it schedules the matching download service with that timestamp. The stream completes as one
 * unit: success finishes the job without a reschedule, and any error asks for one.
 */
package nl.obrorex.eurail.service

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import app.data.EntityType
import app.data.EntityUpdateTime
import app.data.remote.ProductListDelegate
import app.injection.JobId
import app.injection.JobSchedulerHelper
import app.preferences.SyncTimestamps
import app.scheduler.SchedulerProvider
import javax.inject.Inject
import login.config.AppConfig
import timber.log.Timber

class CheckUpdateJobService : JobService() {

    @Inject lateinit var schedulerProvider: SchedulerProvider
    @Inject lateinit var syncPreferenceManager: SyncTimestamps
    @Inject lateinit var checkUpdateRepository: ProductListDelegate
    @Inject lateinit var variantConfigs: AppConfig

    private val logTag = "[CheckUpdatedPagesJob]"
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun onCreate() {
        dagger.android.AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onStartJob(params: JobParameters?): Boolean {

        disposables.clear()
        Timber.tag(logTag).d("Service started")

        // Each list item is emitted on its own; map is used only for its side effect and
        // ignoreElements drops the results, so subscribe sees only completion or the first error.
        // An exception thrown while scheduling any single item also ends in onFailure.
        disposables.add(
            checkUpdateRepository.getEntityUpdates()
                .subscribeOn( schedulerProvider.trampolineScheduler() )
                .observeOn( schedulerProvider.mainThreadScheduler() )
                .toObservable()
                .flatMapIterable { it }
                .map {
                    dispatchUpdate(it)
                }
                .ignoreElements()
                .subscribe({
                    onSuccess(params)
                }, {
                    onFailure(params, it)
                })
        )

        // True tells the system the work continues asynchronously; the job stays active until
        // onSuccess or onFailure calls jobFinished.
        return true
    }

    private fun dispatchUpdate(item: EntityUpdateTime) {

        scheduleDownloadIfNeeded(item)

    }

    private fun onSuccess(params: JobParameters?) {
        Timber.tag(logTag).d("Job finished successfully")
        jobFinished(params, false)
    }

    private fun onFailure(params: JobParameters?, throwable: Throwable) {
        Timber.tag(logTag).w("Job finished with error ==> RESCHEDULE", throwable)
        jobFinished(params, true)
    }

    /**
     * Returns the stored sync time for a type; NONE has none and yields 0, so any positive remote
     * timestamp counts as newer.
     */
    private fun getLastUpdated(type: EntityType): Long {
        return when (type) {
            EntityType.PAGE -> syncPreferenceManager.getPagesSyncTime()
            EntityType.BENEFIT -> syncPreferenceManager.getBenefitsSyncTime()
            EntityType.IMAGE -> syncPreferenceManager.getImagesSyncTime()
            EntityType.FAQ -> syncPreferenceManager.getFaqsSyncTime()
            EntityType.TIS -> syncPreferenceManager.getTisSyncTime()
            EntityType.GREEN_ROUTE -> syncPreferenceManager.getGreenRouteSyncTime()
            EntityType.NONE -> 0
        }
    }

    /**
     * Example: a remote timestamp of 1500 against a stored 1200 schedules a download if the type
     * is in the config categories, while 1200 against 1200 does not, since the test is strictly
     * greater. The remote timestamp is handed to the download job.
     */
    private fun scheduleDownloadIfNeeded(entityUpdate: EntityUpdateTime) {
        val lastUpdated = getLastUpdated(entityUpdate.entityType)
        // Only download when the remote entity is newer and its category is enabled
        if (entityUpdate.timeStamp > lastUpdated &&
            variantConfigs.categories.contains(entityUpdate.entityType)
            ) {
                when (entityUpdate.entityType) {
                    EntityType.PAGE -> PageDownloadJobService.schedule(this, entityUpdate.timeStamp)
                    EntityType.BENEFIT -> OvercastBenefitDownloadJobService.schedule(this, entityUpdate.timeStamp)
                    EntityType.IMAGE -> ImageDownloadJobService.schedule(this, entityUpdate.timeStamp)
                    EntityType.FAQ -> FaqDownloadJobService.schedule(this, entityUpdate.timeStamp)
                    EntityType.TIS -> TravelInfoServiceJobService.scheduleTravelInfoDownload(this, entityUpdate.timeStamp)
                    EntityType.GREEN_ROUTE -> GreenRoutesJobService.scheduleWithSyncTime(this, entityUpdate.timeStamp)
                    // NONE only reaches here if the config categories include it, and then it just
                    // logs.
                    EntityType.NONE -> Timber.tag(logTag).d("Unknown model")
                }
            }
    }

    /**
     * Clears the subscription so no callback calls jobFinished after the stop; returning true asks
     * the system to reschedule.
     */
    override fun onStopJob(params: JobParameters?): Boolean {
        Timber.tag(logTag).i("onStopJob: ${params?.jobId}")
        disposables.clear()
        return true
    }

    companion object {

        @JvmStatic
        fun schedule(context: Context) {

            // First check if job is already enqueued
            val jobId: Int = JobId.CHECK_UPDATE.value
            // A pending job with the same id is left as is, so repeated calls don't stack
            // duplicate jobs.
            if (!JobSchedulerHelper.isJobPending(context, jobId)) {
                // Schedule job only if job is not yet enqueued
                val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
                val jobInfo = JobInfo.Builder(
                        jobId,
                        ComponentName(context, CheckUpdateJobService::class.java))
                        // Ensure Network constraint is set to JobInfo builder
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).build()
                jobScheduler.schedule(jobInfo)
            }
        }
    }

}
