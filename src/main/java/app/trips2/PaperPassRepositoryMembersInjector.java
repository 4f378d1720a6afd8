/*
 * Static setters that put the AppSync client and the SchedulerProvider into PaperPassRepository's
 * package-private client and userDataSource fields.
 */
package app.trips2;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

import app.scheduler.SchedulerProvider;

public final class PaperPassRepositoryMembersInjector {
  public static void injectClient(PaperPassRepository instance, AWSAppSyncClient client) {
    instance.client = client;
  }

  public static void injectUserDataSource(PaperPassRepository instance,
      SchedulerProvider userDataSource) {
    instance.userDataSource = userDataSource;
  }
}
