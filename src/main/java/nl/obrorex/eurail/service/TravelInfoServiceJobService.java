/*
 * Downloads connection data as a scheduled job on an unmetered network and, on success, saves the
 * sync time the job was scheduled with. scheduleTravelInfoDownload stores that time in the job
 * extras, and onStartJob reads it back and runs a network-only fetch. onTravelInfoLoaded records
 * the time and finishes without retry, while onTravelInfoFailed finishes asking for a retry.
 * disposables is shared with onStopJob so a stop cancels the fetch.
 */
package nl.obrorex.eurail.service;

import android.annotation.SuppressLint;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;

import app.data.remote.TimetableRepositoryDelegate;
import app.injection.JobId;
import app.injection.JobSchedulerHelper;
import app.preferences.SyncTimestamps;
import app.scheduler.SchedulerProvider;
import app.ui2.Logger;

import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;

import dagger.android.AndroidInjection;

import java.util.List;

@SuppressLint("SpecifyJobSchedulerIdRange")
public class TravelInfoServiceJobService extends JobService {

    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    SyncTimestamps syncTimeStore;
    TimetableRepositoryDelegate travelInfoFetcher;
    SchedulerProvider schedulers;

    @Override
    public void onCreate() {

        // Fields are injected before super.onCreate, so they are set before any job starts.
        AndroidInjection.inject(this);
        super.onCreate();
    }

    @Override
    public boolean onStartJob(final JobParameters startId) {

        disposables.clear();

        // getLong returns 0 when the extra is absent, and 0 would then be saved on success.
        long syncTime = startId.getExtras().getLong(PARAM_SYNC_TIME);

        disposables.add(travelInfoFetcher.getConnections(AppSyncResponseFetchers.NETWORK_ONLY)
            .subscribeOn(schedulers.trampolineScheduler())
            .observeOn(schedulers.mainThreadScheduler())
            .subscribe(
                travelInfo -> onTravelInfoLoaded(syncTime, startId, travelInfo),
                error -> onTravelInfoFailed(startId, error)
            ));

        return true;
    }

    @Override
    public boolean onStopJob(JobParameters param) {

        Logger.info("onStopJob: %s", param.getJobId());

        if (disposables != null) {
            disposables.clear();
        }
        return true;
    }

    private static final String PARAM_SYNC_TIME = "PARAM_SYNC_TIME";

    private void onTravelInfoLoaded(long syncTime, JobParameters job, List travelInfo) {

        Logger.debug("Job finished successfully");
        syncTimeStore.setTisSyncTime(syncTime);

        // False means no retry is needed; the travelInfo list itself is not used here.
        jobFinished(job, false);
    }

    private void onTravelInfoFailed(JobParameters job, Throwable error) {

        // If the sync didn't succeed, we schedule another downloadJob
        Logger.debug("Job finished with error ==> RESCHEDULE");
        jobFinished(job, true);
    }

    public static void scheduleTravelInfoDownload(Context context, long syncTime) {

        PersistableBundle data = new PersistableBundle();
        data.putLong(PARAM_SYNC_TIME, syncTime);

        // Nothing is scheduled while a download is pending, so a new syncTime is dropped: with a
        // job pending for 1000, a call with 2000 leaves the job that will save 1000.
        if (!JobSchedulerHelper.isJobPending(context, JobId.DOWNLOAD_TRAVEL_INFO.getValue())) {

            JobInfo job = new JobInfo.Builder(JobId.DOWNLOAD_TRAVEL_INFO.getValue(),
                new ComponentName(context, TravelInfoServiceJobService.class))
                .setExtras(data)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED)
                .build();

            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(JOB_SCHEDULER_SERVICE);
            jobScheduler.schedule(job);
        }
    }
}
