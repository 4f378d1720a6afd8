/*
 * Assigns PassRefRepository's package-private fields one at a time. The factory calls all three
 * after construction, and a field left unset stays null and fails at first use.
 */
package app.trips2;

import app.ticket.BenefitCacheClearer;
import app.scheduler.SchedulerProvider;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

public final class PassRefRepositoryMembersInjector  {
  public static void injectAppSyncClient(PassRefRepository instance,
      AWSAppSyncClient appSyncClient) {
    instance.appSyncClient = appSyncClient;
  }

  public static void injectLocalStore(PassRefRepository instance,
      SchedulerProvider localStore) {
    instance.localStore = localStore;
  }

  public static void injectLocalCache(PassRefRepository instance,
      BenefitCacheClearer localCache) {
    instance.localCache = localCache;
  }
}
