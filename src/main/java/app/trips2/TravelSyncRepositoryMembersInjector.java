/*
 * Static setters for TravelSyncRepository's package-private fields: injectClient sets
 * appSyncClient, injectCache sets cache, and injectUserDataSource puts the SchedulerProvider into
 * schedulers.
 */
package app.trips2;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

import app.scheduler.SchedulerProvider;

public final class TravelSyncRepositoryMembersInjector {
  public static void injectClient(TravelSyncRepository instance, AWSAppSyncClient client) {
    instance.appSyncClient = client;
  }

  public static void injectCache(TravelSyncRepository instance, TripLegsRepository cache) {
    instance.cache = cache;
  }

  public static void injectUserDataSource(TravelSyncRepository instance,
      SchedulerProvider schedulers) {
    instance.schedulers = schedulers;
  }
}
