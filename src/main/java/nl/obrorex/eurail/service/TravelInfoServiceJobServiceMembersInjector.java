/*
 * Static setters that give a TravelInfoServiceJobService its scheduler provider, sync-time store
 * and timetable fetcher by plain assignment; all three must be set before onStartJob, whose
 * success path uses each of them.
 */
package nl.obrorex.eurail.service;

import app.data.remote.TimetableRepositoryDelegate;
import app.preferences.SyncTimestamps;
import app.scheduler.SchedulerProvider;

public final class TravelInfoServiceJobServiceMembersInjector {
  public static void injectSchedulers(TravelInfoServiceJobService instance,
      SchedulerProvider schedulers) {
    instance.schedulers = schedulers;
  }

  public static void injectSyncTimeStore(TravelInfoServiceJobService instance,
      SyncTimestamps syncTimeStore) {
    instance.syncTimeStore = syncTimeStore;
  }

  public static void injectTravelInfoFetcher(TravelInfoServiceJobService instance,
      TimetableRepositoryDelegate travelInfoFetcher) {
    instance.travelInfoFetcher = travelInfoFetcher;
  }
}
