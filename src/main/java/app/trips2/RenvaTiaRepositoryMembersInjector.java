package app.trips2;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

import app.scheduler.SchedulerProvider;

/**
 * Direct writes to package-visible fields. The SchedulerProvider is stored as userDataSource.
 */
public final class RenvaTiaRepositoryMembersInjector {
  public static void injectClient(RenvaTiaRepository instance, AWSAppSyncClient client) {
    instance.client = client;
  }

  public static void injectUserDataSource(RenvaTiaRepository instance,
      SchedulerProvider userDataSource) {
    instance.userDataSource = userDataSource;
  }
}
