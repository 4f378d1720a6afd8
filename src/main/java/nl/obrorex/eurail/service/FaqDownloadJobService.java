/*
 * Downloads all FAQ pages from the network in a background job and records when that sync
 * happened. schedule places the sync time in the job extras and requires an unmetered network;
 * onStartJob reads the time back and fetches the pages with a network-only query. Success stores
 * the time and finishes the job; failure finishes it and asks for a retry. Dependencies are
 * injected in onCreate, before any job starts.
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

import app.data.remote.TicketRepositoryDelegate;
import app.injection.JobId;
import app.injection.JobSchedulerHelper;
import app.preferences.SyncTimestamps;
import app.scheduler.SchedulerProvider;
import app.ui2.Logger;

import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;

import java.util.List;

@SuppressLint("SpecifyJobSchedulerIdRange")
public class FaqDownloadJobService extends JobService {

  /**
   * Extras key shared by schedule and onStartJob to carry the sync time.
   */
  private static final String PARAM_SYNC_TIME = "PARAM_SYNC_TIME";
  private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

  SchedulerProvider schedulers;
  TicketRepositoryDelegate faqApi;
  SyncTimestamps syncTimeStore;

  public FaqDownloadJobService() {
    super();
  }

  @Override public void onCreate() {
    dagger.android.AndroidInjection.inject(this);
    super.onCreate();
  }

  @Override public boolean onStartJob(final JobParameters params) {
    disposables.clear();

    PersistableBundle extras = params.getExtras();
    // getLong yields 0 when the key is missing, so the time stored on success is then 0.
    long syncTime = extras.getLong(PARAM_SYNC_TIME);

    // NETWORK_ONLY skips the local cache, so the time is recorded only after a fresh fetch.
    disposables.add(faqApi.getAllPages(AppSyncResponseFetchers.NETWORK_ONLY)
        .subscribeOn(schedulers.trampolineScheduler())
        .observeOn(schedulers.mainThreadScheduler())
        .subscribe(
            faqs -> onFaqSuccess(syncTime, params, faqs),
            throwable -> onFaqError(params, throwable)
        ));
    // The job stays active until a callback calls jobFinished.
    return true;
  }

  private void onFaqSuccess(long syncTime, final JobParameters params, List faqs) {
    Logger.debug("Job finished successfully");
    // The recorded value is the time passed to schedule, not the time the download ended.
    syncTimeStore.setFaqsSyncTime(syncTime);
    jobFinished(params, false);
  }

  private void onFaqError(final JobParameters params, Throwable t) {
    Logger.debug("Job finished with error ==> RESCHEDULE");
    // Passing true asks JobScheduler to run the job again under its backoff policy.
    jobFinished(params, true);
  }

  @Override public boolean onStopJob(JobParameters params) {
    Logger.info("onStopJob: %s", params.getJobId());
    // Disposing the subscription stops either callback from calling jobFinished after the job is
    // stopped.
    if (disposables != null) {
      disposables.clear();
    }
    return true; // The job will be rescheduled.
  }

  public static void schedule(Context context, long syncTime) {
    PersistableBundle extras = new PersistableBundle();
    extras.putLong(PARAM_SYNC_TIME, syncTime);
    JobId jobKey = JobId.DOWNLOAD_FAQ;
    // When the job is already pending, this returns early and the new syncTime is dropped; the
    // queued job keeps its earlier time.
    if (JobSchedulerHelper.isJobPending(context, jobKey.getValue())) {
      // Job already scheduled.
      return;
    }
    JobScheduler jobScheduler = (JobScheduler) context.getSystemService(JOB_SCHEDULER_SERVICE);
    JobInfo jobInfo = new JobInfo.Builder(
        jobKey.getValue(),
        new ComponentName(context, FaqDownloadJobService.class)
    )
        .setExtras(extras)
        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED)
        .build();
    jobScheduler.schedule(jobInfo);
  }
}
