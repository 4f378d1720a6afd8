/*
 * Runs the app's background jobs and workers inside Robolectric the way Android would. The
 * application and the boot receiver schedule JobScheduler jobs. runJob starts a job service with
 * the pending job's parameters and pumps the main looper until the service calls jobFinished.
 * worker builds each worker through the WorkerFactory in the WorkManager configuration the
 * application set up. Results are read back from the shadow job scheduler, the shadow notification
 * manager, SyncTimestamps and preferences; every test points the app at the shared test backend
 * first and releases the WorkManager singleton afterwards.
 */
package nl.obrorex.eurail.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import androidx.preference.PreferenceManager;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.RxWorker;
import androidx.work.impl.WorkManagerImpl;
import app.injection.JobId;
import app.injection.JobSchedulerHelper;
import app.preferences.SyncTimestamps;
import eu.interrail.tortevia.R;
import eu.interrail.tortevia.TestApp;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import nl.obrorex.eurail.EurailApplication;
import nl.obrorex.eurail.service.scheduler.survery.SurveyNotificationWorker;
import nl.obrorex.eurail.service.ticket.DownloadTicketImagesWorker;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The background jobs as Android runs them: scheduled by the application and the boot receiver,
 * job services started by the scheduler, workers built by the factory WorkManager was given.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
  /**
   * Runs before any test's application is created, so the app's server setting already names this
   * backend.
   */
  @BeforeClass
  public static void startBackend() throws java.io.IOException {
    TestApp.backend();
  }

  @After
  public void releaseWorkManager() {
    TestApp.releaseWorkManager();
  }

  private static EurailApplication app() {
    return (EurailApplication) RuntimeEnvironment.getApplication();
  }

  /**
   * Ids of every job the shadow JobScheduler still holds as pending, which the tests compare
   * against JobId values.
   */
  private static List<Integer> pendingJobIds() {
    List<Integer> ids = new ArrayList<>();
    for (JobInfo job : ((JobScheduler) app().getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs()) {
      ids.add(job.getId());
    }
    return ids;
  }

  /**
   * Builds a worker by class name through the factory the application gave WorkManager, so its
   * members are filled as in the app; createWorkerWithDefaultFallback falls back to reflection on
   * the class if the factory returns none. Runnable::run as the executor makes the work run on the
   * calling thread.
   */
  private static ListenableWorker worker(String className, Data input) {
    WorkerParameters params = new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(),
        new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run,
        kotlinx.coroutines.Dispatchers.getDefault(), null, null, null, null);
    return WorkManagerImpl.getInstance(app()).getConfiguration().getWorkerFactory()
        .createWorkerWithDefaultFallback(app(), className, params);
  }

  private static List<Notification> notifications() {
    return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
  }

  /**
   * Joins title and text with " / " so that one string match covers both; a missing part prints as
   * null.
   */
  private static String text(Notification notification) {
    return notification.extras.getCharSequence(Notification.EXTRA_TITLE) + " / "
        + notification.extras.getCharSequence(Notification.EXTRA_TEXT);
  }

  @Test
  public void applicationSchedulesItsJobsOnce() {
    // ensureInitialized schedules the app's periodic jobs, and all six JobIds below must then be
    // pending.
    app().ensureInitialized();
    List<Integer> ids = pendingJobIds();
    for (JobId id : new JobId[] {JobId.SYNC_DATA, JobId.CHECK_UPDATE, JobId.GET_CONFIG,
        JobId.CLEANUP_TICKET_IMAGES, JobId.FORCE_UPDATE, JobId.CLEANUP_IMAGES}) {
      assertTrue(id + " scheduled", ids.contains(id.getValue()));
    }
    // restartApp leaves no job pending, as the empty list that follows checks.
    app().restartApp();
    assertEquals(Collections.emptyList(), pendingJobIds());
    // Still marked initialised: nothing is scheduled again until resetInitialized.
    app().ensureInitialized();
    assertEquals(Collections.emptyList(), pendingJobIds());
  }

  @Test
  public void bootReceiverSchedulesTheSyncJobs() {
    // Cancelled first so that the pending list holds only what the receiver schedules, not what
    // the application scheduled on creation.
    JobSchedulerHelper.cancelAllJobs(app());
    new BootReceiver().onReceive(app(), new Intent(Intent.ACTION_BOOT_COMPLETED));
    List<Integer> ids = pendingJobIds();
    assertTrue(ids.toString(), ids.contains(JobId.SYNC_DATA.getValue()));
    assertTrue(ids.contains(JobId.GET_CONFIG.getValue()));
  }

  @Test
  public void goOnlineReminderCountsTheHoursLeftOfTheOfflineWindow() {
    // Nothing stored from the server: the default window, 49 hours offline, reminder 36 before.
    ListenableWorker reminder = worker("nl.obrorex.eurail.service.scheduler.getonline.ScheduleNotificationWorker", Data.EMPTY);
    // With no stored config the reminder expects 13 hours, which is the 49-hour window less the
    // 36-hour reminder point; blockingGet waits for the RxWorker's Single on this thread.
    assertTrue(((RxWorker) reminder).createWork().blockingGet() instanceof ListenableWorker.Result.Success);
    assertEquals(app().getString(R.string.notification_goonline_title_android) + " / Go online within 13 hours to keep your pass active.",
        text(notifications().get(0)));
  }

  @Test
  public void workEnqueuedUnderTheOldReminderNameIsStillBuilt() {
    // A worker class name from older enqueued work must still be built as the class now in the
    // getonline package.
    assertTrue(worker("nl.obrorex.eurail.service.scheduler.ScheduleNotificationWorker", Data.EMPTY)
        instanceof nl.obrorex.eurail.service.scheduler.getonline.ScheduleNotificationWorker);
  }

  @Test
  public void ticketImageWorkerFailsWhileTheUserHasNoPassReferences() {
    // With no pass references the work must end in NotFoundException; awaitDone caps the wait at
    // 10 seconds, and a Single that has not ended by then fails assertError.
    ListenableWorker worker = worker(DownloadTicketImagesWorker.class.getName(), Data.EMPTY);
    ((RxWorker) worker).createWork().test().awaitDone(10, java.util.concurrent.TimeUnit.SECONDS)
        .assertError(app.exception.NotFoundException.class);
  }

  @Test
  public void surveyReminderShownOnlyWhenANotificationSettingIsOn() {
    Worker survey = (Worker) worker(SurveyNotificationWorker.class.getName(), Data.EMPTY);
    // doWork runs synchronously, and with the notification preference not yet set no notification
    // is posted.
    assertTrue(survey.doWork() instanceof ListenableWorker.Result.Success);
    assertEquals(0, notifications().size());

    // commit() writes synchronously, so the freshly built second worker reads the enabled setting.
    PreferenceManager.getDefaultSharedPreferences(app()).edit()
        .putBoolean(app().getString(R.string.preference_service_notification_key), true).commit();
    ((Worker) worker(SurveyNotificationWorker.class.getName(), Data.EMPTY)).doWork();
    assertEquals(1, notifications().size());
    assertTrue(text(notifications().get(0)).startsWith("How was your trip? / "));
  }

  @Test
  public void aReminderAfterAnotherOpensItsOwnScreen() throws Exception {
    // The survey reminder is posted first, so the test shows that the journey reminder's tap still
    // carries its own screen and trip id.
    PreferenceManager.getDefaultSharedPreferences(app()).edit()
        .putBoolean(app().getString(R.string.preference_service_notification_key), true).commit();
    ((Worker) worker(SurveyNotificationWorker.class.getName(), Data.EMPTY)).doWork();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
    ((RxWorker) worker("nl.obrorex.eurail.service.scheduler.journeymissing.JourneyMissingNotificationWorker",
        new Data.Builder().putString("PARAM_JOURNEY_MISSING_NOTIFICATION_TRIP_ID", "trip-8").build())).createWork().blockingGet();
    assertEquals(2, notifications().size());
    // Picks the journey reminder by its title prefix, so the test does not depend on the order of
    // the two recorded notifications.
    Notification travelDay = notifications().stream().filter(shown -> text(shown).startsWith(app().getString(R.string.mytrip_notification_tomorrow_title))).findFirst().get();
    // Sending the PendingIntent starts the activity it wraps, which the shadow application records
    // as the next started activity.
    travelDay.contentIntent.send();
    Intent opened = shadowOf(app()).getNextStartedActivity();
    assertEquals("MY_TRIPS", opened.getStringExtra("EXTRA_REQUEST_SCREEN"));
    assertEquals("trip-8", opened.getSerializableExtra("EXTRA_OBJECT_ID"));
  }

  @Test
  public void missingJourneyReminderInTheBackgroundIsANotification() {
    ListenableWorker worker = worker(
        "nl.obrorex.eurail.service.scheduler.journeymissing.JourneyMissingNotificationWorker",
        new Data.Builder().putString("PARAM_JOURNEY_MISSING_NOTIFICATION_TRIP_ID", "trip-7").build());
    assertTrue(((RxWorker) worker).createWork().blockingGet() instanceof ListenableWorker.Result.Success);
    // The journey reminder is the only notification this test posts.
    Notification shown = notifications().get(0);
    assertTrue(text(shown).endsWith(" / " + app().getString(R.string.mytrip_notification_tomorrow_text)));
    Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
    assertEquals("MY_TRIPS", tap.getStringExtra("EXTRA_REQUEST_SCREEN"));
    assertEquals("trip-7", tap.getSerializableExtra("EXTRA_OBJECT_ID"));
  }

  /** Starts the service of a pending job and hands it the job's parameters, as the scheduler does; waits for jobFinished. */
  private static JobService runJob(Class<? extends JobService> service, JobId id) throws InterruptedException {
    // Reads the JobInfo stored by the schedule call, so the service gets that job's id and extras,
    // such as a sync time.
    JobInfo info = ((JobScheduler) app().getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(id.getValue());
    assertNotNull(id + " pending", info);
    JobService job = Robolectric.buildService(service).create().get();
    // onStartJob must return true, meaning the work goes on asynchronously; the other
    // JobParameters arguments stay null, false or empty.
    assertTrue(job.onStartJob(new JobParameters(null, null, info.getId(), info.getExtras(), new Bundle(), null, 0,
        false, false, false, null, null, null)));
    // Polls up to 100 times, each time pumping 50 ms of main-looper time and sleeping 50 ms for
    // background threads: about 5 s of wall time before the finished assertion decides.
    for (int i = 0; i < 100 && !shadowOf(job).getIsJobFinished(); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(50);
    }
    assertTrue(id + " finished", shadowOf(job).getIsJobFinished());
    return job;
  }

  @Test
  public void updateCheckSchedulesTheFaqDownloadWhichStoresItsSyncTime() throws Exception {
    // Puts one FAQ item on the backend so that the update check finds FAQ content to download.
    TestApp.backend().putContent("Faq", "{\"id\":\"faq-1\",\"title\":\"Can I travel by night train?\",\"body\":\"<p>Yes, with a reservation.</p>\","
        + "\"viewOrder\":1,\"index\":\"1\",\"faqCategory\":{\"__typename\":\"FaqCategory\",\"id\":\"cat-1\",\"name\":\"Trains\",\"viewOrder\":1},\"language\":\"en\"}");
    JobSchedulerHelper.cancelAllJobs(app());
    CheckUpdateJobService.schedule(app());
    // The update check must finish without asking for a reschedule, having scheduled the FAQ
    // download with the server's time in PARAM_SYNC_TIME.
    assertFalse(shadowOf(runJob(CheckUpdateJobService.class, JobId.CHECK_UPDATE)).getIsRescheduleNeeded());

    JobInfo download = ((JobScheduler) app().getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(JobId.DOWNLOAD_FAQ.getValue());
    assertNotNull("FAQ download scheduled", download);
    long serverTime = download.getExtras().getLong("PARAM_SYNC_TIME");
    assertTrue(serverTime > 0);
    assertFalse(shadowOf(runJob(FaqDownloadJobService.class, JobId.DOWNLOAD_FAQ)).getIsRescheduleNeeded());
    // The FAQ download must store exactly the sync time it was handed in its job extras.
    assertEquals(serverTime, new SyncTimestamps(app()).getFaqsSyncTime());
  }

  @Test
  public void pageDownloadStoresItsSyncTime() throws Exception {
    // The sync time given to schedule, 1200, travels in the job extras and must come back from
    // SyncTimestamps.
    PageDownloadJobService.schedule(app(), 1200L);
    assertFalse(shadowOf(runJob(PageDownloadJobService.class, JobId.DOWNLOAD_PAGES)).getIsRescheduleNeeded());
    assertEquals(1200L, new SyncTimestamps(app()).getPagesSyncTime());
  }

  @Test
  public void aSyncTimeStoredAsAPlainNumberIsReadFromItsOwnKey() {
    // Writes raw longs under the preference file and keys SyncTimestamps reads, with a pages value
    // beside the FAQ one, so reading FAQs must give 1700 and not the 1200 under the other key.
    app().getSharedPreferences("SYNC_PREFERENCE_MANAGER", Context.MODE_PRIVATE).edit().putLong("UPDATE_TIME_FAQ", 1700L).putLong("UPDATE_TIME_PAGES2", 1200L).commit();
    assertEquals(1700L, new SyncTimestamps(app()).getFaqsSyncTime());
  }

  @Test
  public void benefitDownloadStoresItsSyncTime() throws Exception {
    OvercastBenefitDownloadJobService.Companion.schedule(app(), 1300L);
    assertFalse(shadowOf(runJob(OvercastBenefitDownloadJobService.class, JobId.DOWNLOAD_OVERCAST_BENEFITS)).getIsRescheduleNeeded());
    assertEquals(1300L, new SyncTimestamps(app()).getBenefitsSyncTime());
  }

  @Test
  public void travelInfoDownloadStoresItsSyncTime() throws Exception {
    TravelInfoServiceJobService.scheduleTravelInfoDownload(app(), 1400L);
    assertFalse(shadowOf(runJob(TravelInfoServiceJobService.class, JobId.DOWNLOAD_TRAVEL_INFO)).getIsRescheduleNeeded());
    assertEquals(1400L, new SyncTimestamps(app()).getTisSyncTime());
  }

  @Test
  public void greenRouteDownloadStoresItsSyncTime() throws Exception {
    GreenRoutesJobService.Companion.scheduleWithSyncTime(app(), 1500L);
    assertFalse(shadowOf(runJob(GreenRoutesJobService.class, JobId.DOWNLOAD_GREEN_ROUTES)).getIsRescheduleNeeded());
    assertEquals(1500L, new SyncTimestamps(app()).getGreenRouteSyncTime());
  }

  @Test
  public void imageDownloadStoresItsSyncTime() throws Exception {
    ImageDownloadJobService.schedule(app(), 1600L);
    assertFalse(shadowOf(runJob(ImageDownloadJobService.class, JobId.DOWNLOAD_IMAGES)).getIsRescheduleNeeded());
    assertEquals(1600L, new SyncTimestamps(app()).getImagesSyncTime());
  }

  @Test
  public void configJobStoresTheServersOfflineLimits() throws Exception {
    try {
      eu.interrail.tortevia.SignedIn.user(TestApp.backend(), "config-1", "Eva", "Lund", "eva@example.org");
      // Limits of 72 and 60 differ from the 49 and 36 defaults, so finding 72 in the stored config
      // shows that the job wrote the server's answer.
      TestApp.backend().putConfig("{\"maximumHoursOfflineFlexiPass\":72,\"maximumHoursOfflineFlexiPassNotification\":60,"
          + "\"maximumHoursOfflineContinuousPass\":72,\"maximumHoursOfflineContinuousPassNotification\":60}");
      GetConfigJobService.schedule(app());
      runJob(GetConfigJobService.class, JobId.GET_CONFIG);
      // The job keeps the config in a Paper book, which is read back here as a string and searched
      // for 72.
      String stored = io.paperdb.Paper.book("device_config.db").read("device_config_id_key");
      assertTrue(stored, stored.contains("72"));
    } finally {
      // Back to the app's default limits for the other tests of this server.
      TestApp.backend().putConfig("{\"maximumHoursOfflineFlexiPass\":49,\"maximumHoursOfflineFlexiPassNotification\":36,"
          + "\"maximumHoursOfflineContinuousPass\":49,\"maximumHoursOfflineContinuousPassNotification\":36}");
    }
  }

  @Test
  public void forceUpdateCheckAsksAgainUntilTheServerAnswers() throws Exception {
    ForceUpdateJobService.schedule(app());
    // With no ForceUpdate content on the backend the job asks to be rescheduled; once an entry is
    // put, a second run finishes without a reschedule.
    assertTrue(shadowOf(runJob(ForceUpdateJobService.class, JobId.FORCE_UPDATE)).getIsRescheduleNeeded());
    TestApp.backend().putContent("ForceUpdate", "{\"id\":\"fu-1\",\"os\":\"android\",\"version\":1.0,\"message\":\"Please update\",\"language\":\"en\"}");
    // runJob needs the job to be pending, so it is scheduled again before the second run.
    ForceUpdateJobService.schedule(app());
    assertFalse(shadowOf(runJob(ForceUpdateJobService.class, JobId.FORCE_UPDATE)).getIsRescheduleNeeded());
  }

  @Test
  public void cleanupDeletesCachedImagesTheServerNoLongerLists() throws Exception {
    // The image download runs first so that the cleanup has the server's list; stale.png is not on
    // it and must be deleted from files/images.
    ImageDownloadJobService.schedule(app(), 1700L);
    runJob(ImageDownloadJobService.class, JobId.DOWNLOAD_IMAGES);
    java.io.File stale = new java.io.File(app().getFilesDir() + "/images", "stale.png");
    stale.getParentFile().mkdirs();
    assertTrue(stale.createNewFile());
    CleanupJobService.scheduleSyncJob(app());
    runJob(CleanupJobService.class, JobId.CLEANUP_IMAGES);
    assertFalse(stale.exists());
  }

  @Test
  public void syncJobMarksTheFirstSyncDone() throws Exception {
    // The user signs in before the sync, and other jobs are cancelled so that only the sync job's
    // run is observed.
    eu.interrail.tortevia.SignedIn.user(TestApp.backend(), "sync-1", "Ola", "Berg", "ola@example.org");
    JobSchedulerHelper.cancelAllJobs(app());
    SyncDataJobService.scheduleSyncJob(app());
    assertFalse(shadowOf(runJob(SyncDataJobService.class, JobId.SYNC_DATA)).getIsRescheduleNeeded());
    assertTrue(new app.preferences.GeneralPreferences(app()).isFirstSyncSucceeded());
  }
}
