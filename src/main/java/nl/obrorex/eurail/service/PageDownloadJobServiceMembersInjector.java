/*
 * Static setters that place the page API, scheduler provider and timestamp store into a
 * PageDownloadJobService, one plain field assignment per call.
 */
package nl.obrorex.eurail.service;

import app.data.remote.DelegatingBookingRepository;
import app.preferences.SyncTimestamps;
import app.scheduler.SchedulerProvider;

public final class PageDownloadJobServiceMembersInjector {
  public static void injectPageApi(PageDownloadJobService instance,
      DelegatingBookingRepository pageApi) {
    instance.pageApi = pageApi;
  }

  public static void injectSchedulers(PageDownloadJobService instance,
      SchedulerProvider schedulers) {
    instance.schedulers = schedulers;
  }

  /**
   * The pageStore argument is kept as syncTimeStore.
   */
  public static void injectPageStore(PageDownloadJobService instance, SyncTimestamps pageStore) {
    instance.syncTimeStore = pageStore;
  }
}
