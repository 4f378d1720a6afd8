/*
 * Static setters that put an AppSync client and a SchedulerProvider into a GdprLogRepository's
 * package-private appSyncClient and localStore fields.
 */
package app.trips2;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

import app.scheduler.SchedulerProvider;

public final class ClientAuthMembersInjector {
  public static void injectClient(GdprLogRepository instance, AWSAppSyncClient client) {
    instance.appSyncClient = client;
  }

  public static void injectSource(GdprLogRepository instance, SchedulerProvider source) {
    instance.localStore = source;
  }
}
