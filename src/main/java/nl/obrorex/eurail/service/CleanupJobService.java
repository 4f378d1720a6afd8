/*
 * Deletes cached image files that no longer match any image named in the locally cached image
 * list. onStartJob pairs the cache's file listing with those names, keeps the files whose names
 * are absent, deletes each and counts the successes before finishing the job. scheduleSyncJob
 * queues the work only while charging and idle, and skips queuing when the same job id is already
 * pending. Dependencies are injected in onCreate, before any job starts.
 */
package nl.obrorex.eurail.service;

import io.reactivex.Single;

import android.annotation.SuppressLint;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;

import app.data.remote.StatusRepositoryDelegate;
import app.injection.ImageCache;
import app.injection.JobId;
import app.injection.JobSchedulerHelper;
import app.pass.remote.FileSource;
import app.scheduler.SchedulerProvider;
import app.ui2.Logger;

import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.obrorex.eurail.data.source.models.ImageModel;

@SuppressLint("SpecifyJobSchedulerIdRange")
public class CleanupJobService extends JobService {

  /**
   * Holds the running cleanup subscription so onStartJob and onStopJob can dispose it.
   */
  private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

  SchedulerProvider schedulers;
  StatusRepositoryDelegate appSync;
  FileSource localStore;
  ImageCache imageFiles;

  public CleanupJobService() {
    super();
  }

  private List<String> toFileNames(List<ImageModel> images) {
    List<String> filNames = new ArrayList<>();
    for (ImageModel image : images) {
      filNames.add(image.getFileName());
    }
    return filNames;
  }

  /**
   * Matches by file name only; files a.png and b.png with known names [a.png] leave [b.png].
   * Lookup is a linear list scan per file.
   */
  private List<File> excludeKnownFiles(List<File> allFiles, List<String> knownFiles) {
    List<File> unknownFiles = new ArrayList<>();
    for (File file : allFiles) {
      boolean known = knownFiles.contains(file.getName());
      if (!known) {
        unknownFiles.add(file);
      }
    }
    return unknownFiles;
  }

  @Override public void onCreate() {
    dagger.android.AndroidInjection.inject(this);
    super.onCreate();
  }

  @Override
  public boolean onStartJob(final JobParameters params) {
    // Drops any subscription left from an earlier start so two cleanups never run at once.
    disposables.clear();
    // zip waits for both the file listing and the name list; an error from either goes to
    // onCleanupError. The single list is then turned into one emission per file, and an empty list
    // still reaches onCleanupSuccess with zero results.
    disposables.add(Single.zip(
        imageFiles.listCachedFiles(),
        appSync.getStationList(AppSyncResponseFetchers.CACHE_ONLY).map(this::toFileNames),
        this::excludeKnownFiles
    )
        .flattenAsObservable(Collections::singletonList)
        .flatMapIterable(files -> files)
        .map(this::deleteFile)
        .subscribeOn(schedulers.trampolineScheduler())
        .observeOn(schedulers.mainThreadScheduler())

        // Collect the deletion results into a single list.
        .toList()

        .subscribe(
            (List<Boolean> files) -> onCleanupSuccess(params, files),
            throwable -> onCleanupError(params, throwable)
        ));

    // The work continues asynchronously, so the job stays active until jobFinished is called from
    // a callback.
    return true;
  }

  private Boolean deleteFile(File file) {
    return imageFiles.deleteFile(file);
  }

  /**
   * Counts only true results; [true, false, true] logs "Deleted 2 files".
   */
  private void onCleanupSuccess(final JobParameters params, List<Boolean> deletedFiles) {
    int deletedFileCount = 0;
    for (Boolean deletedFile : deletedFiles) {
      if (deletedFile) deletedFileCount++;
    }
    Logger.debug("Job finished successfully");
    Logger.info("Deleted " + deletedFileCount + " files");
    jobFinished(params, false); // No need to reschedule.
  }

  private void onCleanupError(final JobParameters params, Throwable throwable) {
    Logger.debug("Job finished with error ==> RESCHEDULE");
    Logger.errorWithCause(throwable, "Error: ");
    jobFinished(params, false);
  }

  @Override
  public boolean onStopJob(JobParameters params) {
    Logger.info("onStopJob: %s", params.getJobId());
    if (disposables != null) {
      disposables.clear();
    }
    // Clearing the subscription stops either callback from calling jobFinished after the job is
    // stopped.
    return true; // The job will be rescheduled.
  }

  public static void scheduleSyncJob(Context context) {
    JobId jobKey = JobId.CLEANUP_IMAGES;
    // A second call while the job is pending returns without replacing the queued job.
    if (JobSchedulerHelper.isJobPending(context, jobKey.getValue())) {
      // Job already scheduled.
      return;
    }
    JobScheduler jobScheduler = (JobScheduler) context.getSystemService(JOB_SCHEDULER_SERVICE);
    JobInfo jobInfo = new JobInfo.Builder(
        jobKey.getValue(),
        new ComponentName(context, CleanupJobService.class)
    )
        .setRequiresCharging(true)
        .setRequiresDeviceIdle(true)
        .build();
    jobScheduler.schedule(jobInfo);
  }
}
