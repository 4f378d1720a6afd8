/*
 * Downloads each image named in a freshly fetched image list unless a file with its name is
 * already cached, and records the sync time once all downloads are stored. schedule puts the time
 * in the job extras, requires an unmetered network and waits at least 30 seconds before running.
 * onStartJob streams the list item by item, filters through the cache, downloads with limited
 * concurrency, stores each response as a file and logs it. Completion saves the time; any error
 * ends the job with a retry request.
 */
package nl.obrorex.eurail.service;

import io.reactivex.ObservableSource;

import android.annotation.SuppressLint;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;
import android.text.format.DateUtils;

import app.data.remote.StatusRepositoryDelegate;
import app.injection.ImageCache;
import app.injection.JobId;
import app.injection.JobSchedulerHelper;
import app.pass.remote.FileSource;
import app.preferences.SyncTimestamps;
import app.scheduler.SchedulerProvider;
import app.ui2.Logger;

import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;

import java.io.File;
import java.util.Collections;

import retrofit2.Response;

import nl.obrorex.eurail.data.source.models.ImageModel;

@SuppressLint("SpecifyJobSchedulerIdRange")
public class ImageDownloadJobService extends JobService {

  private static final String PARAM_SYNC_TIME = "PARAM_SYNC_TIME";
  private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

  SchedulerProvider schedulers;
  StatusRepositoryDelegate imageApi;
  FileSource imageLoader;
  ImageCache imageFiles;
  SyncTimestamps syncTimeStore;

  public ImageDownloadJobService() {
    super();
  }

  @Override public void onCreate() {
    dagger.android.AndroidInjection.inject(this);
    super.onCreate();
  }

  @Override public boolean onStartJob(final JobParameters params) {
    disposables.clear();

    PersistableBundle extras = params.getExtras();
    // getLong yields 0 when the extras lack the key, and 0 is then stored on success.
    long syncTime = extras.getLong(PARAM_SYNC_TIME);

    // The list arrives as one emission; wrapping it in a singleton list and flattening it emits
    // each image separately.
    disposables.add(imageApi.getStationList(AppSyncResponseFetchers.NETWORK_ONLY)
        .flattenAsObservable(Collections::singletonList)
        .flatMapIterable(station -> station)
        .filter(this::needsDownload)
        .flatMap(this::loadImage, 3)
        .flatMap(this::storeImage)

        .subscribeOn(schedulers.trampolineScheduler())
        .observeOn(schedulers.mainThreadScheduler())

        .subscribe(
            file -> logFile(file),
            throwable -> onImageError(params, throwable),
            () -> onImagesSuccess(syncTime, params)
        ));

    // The job stays active until a completion or error callback calls jobFinished.
    return true;
  }

  /**
   * Matches by file name only, so a changed image kept under the same name is not fetched again.
   */
  private boolean needsDownload(ImageModel image) {
    return !imageFiles.hasImage(image.getFileName());
  }

  private ObservableSource<? extends Response> loadImage(ImageModel image) {
    return imageLoader.download(image.getUrl())
        .subscribeOn(schedulers.trampolineScheduler());
  }

  private ObservableSource<File> storeImage(Response downloadedImage) {
    return imageFiles.fetchImage(downloadedImage);
  }

  private static void logFile(File file) {
    Logger.verbose("file: %s", file.getAbsolutePath());
  }

  /**
   * Runs only after every image is stored; when all images are already cached the stream still
   * completes and the time is saved.
   */
  private void onImagesSuccess(long syncTime, final JobParameters params) {
    Logger.debug("Job finished successfully");
    syncTimeStore.setImagesSyncTime(syncTime);
    jobFinished(params, false);
  }

  /**
   * One failed download or store ends the whole stream, disposing the other transfers, and the job
   * is queued for a retry.
   */
  private void onImageError(final JobParameters params, Throwable t) {
    Logger.debug("Job finished with error ==> RESCHEDULE");
    Logger.errorWithCause(t, "Error: ");
    jobFinished(params, true);
  }

  @Override public boolean onStopJob(JobParameters params) {
    Logger.info("onStopJob: %s", params.getJobId());
    // Disposing stops transfers in progress and keeps the callbacks from calling jobFinished after
    // the stop.
    if (disposables != null) {
      disposables.clear();
    }
    return true; // The job will be rescheduled.
  }

  public static void schedule(Context context, long syncTime) {
    PersistableBundle extras = new PersistableBundle();
    extras.putLong(PARAM_SYNC_TIME, syncTime);
    JobId jobKey = JobId.DOWNLOAD_IMAGES;
    // When the job is already pending, this returns early and the new syncTime is dropped; the
    // queued job keeps its earlier time.
    if (JobSchedulerHelper.isJobPending(context, jobKey.getValue())) {
      // Job already scheduled.
      return;
    }
    JobScheduler jobScheduler = (JobScheduler) context.getSystemService(JOB_SCHEDULER_SERVICE);
    JobInfo jobInfo = new JobInfo.Builder(
        jobKey.getValue(),
        new ComponentName(context, ImageDownloadJobService.class)
    )
        .setExtras(extras)
        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED)
        .setMinimumLatency(DateUtils.SECOND_IN_MILLIS * 30)
        .build();
    jobScheduler.schedule(jobInfo);
  }
}
