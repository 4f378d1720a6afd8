/*
 * Static setters that fill the package-visible dependency fields of SyncDataJobService, one field
 * per method, by plain assignment. Each must run before onStartJob, which reads the client,
 * repositories, syncStatus, schedulers and syncNotifier; a setter left uncalled leaves its field
 * null, and the first use throws NullPointerException. No setter reads another field, so the order
 * does not matter.
 */
package nl.obrorex.eurail.service;

import app.data.remote.DelegatingFavoriteRepository;
import app.data.remote.DelegatingItemRepository;
import app.data.remote.DelegatingTicketRepository;
import app.data.remote.PaperPassRepository;
import app.preferences.GeneralPreferences;
import app.preferences.MigrationPreferences;
import app.scheduler.SchedulerProvider;
import app.sync.SyncStatusManager;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

import data.appsync.AppSyncLoader;

public final class SyncDataJobServiceMembersInjector {
  public static void injectAppSyncClient(SyncDataJobService instance,
      AWSAppSyncClient appSyncClient) {
    // onStartJob asks this client whether the mutation queue is empty before any sync starts.
    instance.appSyncClient = appSyncClient;
  }

  public static void injectCacheStore(SyncDataJobService instance, AppSyncLoader cacheStore) {
    instance.cacheStore = cacheStore;
  }

  public static void injectMutationStore(SyncDataJobService instance,
      MigrationPreferences mutationStore) {
    instance.mutationStore = mutationStore;
  }

  public static void injectPaperPassRepository(SyncDataJobService instance,
      PaperPassRepository paperPassRepository) {
    instance.paperPassRepository = paperPassRepository;
  }

  public static void injectMobilePassRefQuery(SyncDataJobService instance,
      DelegatingFavoriteRepository mobilePassRefQuery) {
    instance.mobilePassRefQuery = mobilePassRefQuery;
  }

  public static void injectSyncStatus(SyncDataJobService instance, GeneralPreferences syncStatus) {
    // syncStatus holds the first-sync flag that onSyncSucceeded reads and sets once.
    instance.syncStatus = syncStatus;
  }

  public static void injectSchedulers(SyncDataJobService instance, SchedulerProvider schedulers) {
    instance.schedulers = schedulers;
  }

  public static void injectSyncNotifier(SyncDataJobService instance,
      SyncStatusManager syncNotifier) {
    instance.syncNotifier = syncNotifier;
  }

  public static void injectTripTravelsQuery(SyncDataJobService instance,
      DelegatingItemRepository tripTravelsQuery) {
    instance.tripTravelsQuery = tripTravelsQuery;
  }

  public static void injectTripFetcher(SyncDataJobService instance,
      DelegatingTicketRepository tripFetcher) {
    // tripFetcher supplies the travel-pass lists read from network and then cache at the start of
    // the sync chain.
    instance.tripFetcher = tripFetcher;
  }
}
