/*
 * Checks JobSchedulerHelper against the platform JobScheduler under Robolectric. Jobs are
 * scheduled straight through the system service, and then isJobPending, cancelJob and
 * cancelAllJobs are checked against them. The steps run in a fixed order on one application
 * context: schedule, query, cancel one, query, cancel all, query.
 */
package app.injection;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The jobs skip scheduling while their id is pending; cancelling clears them from the scheduler. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JobSchedulerHelperTest {

  private void schedule(Context context, JobId id) {
    JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    // The job id is the JobId value, the same int that isJobPending and cancelJob take, which lets
    // the helper find this job. The service component is named by a string only.
    scheduler.schedule(new JobInfo.Builder(id.getValue(),
        new ComponentName(context, "nl.obrorex.eurail.service.SyncDataJobService")).build());
  }

  @Test
  public void pendingUntilCancelled() {
    Context app = RuntimeEnvironment.getApplication();
    schedule(app, JobId.SYNC_DATA);
    schedule(app, JobId.CHECK_UPDATE);
    assertTrue(JobSchedulerHelper.isJobPending(app, JobId.SYNC_DATA.getValue()));
    // GET_CONFIG was never scheduled, so it is not pending even while two other jobs are.
    assertFalse(JobSchedulerHelper.isJobPending(app, JobId.GET_CONFIG.getValue()));

    // Cancelling one id removes only that job; CHECK_UPDATE stays pending until cancelAllJobs
    // clears it.
    JobSchedulerHelper.cancelJob(app, JobId.SYNC_DATA.getValue());
    assertFalse(JobSchedulerHelper.isJobPending(app, JobId.SYNC_DATA.getValue()));
    assertTrue(JobSchedulerHelper.isJobPending(app, JobId.CHECK_UPDATE.getValue()));

    JobSchedulerHelper.cancelAllJobs(app);
    assertFalse(JobSchedulerHelper.isJobPending(app, JobId.CHECK_UPDATE.getValue()));
  }
}
