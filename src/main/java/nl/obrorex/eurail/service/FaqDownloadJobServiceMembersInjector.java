/*
 * Static setters that assign the FAQ API, scheduler provider and sync-timestamp store to a
 * FaqDownloadJobService, one field per call, with no null checks.
 */
package nl.obrorex.eurail.service;

import app.data.remote.TicketRepositoryDelegate;
import app.preferences.SyncTimestamps;
import app.scheduler.SchedulerProvider;

public final class FaqDownloadJobServiceMembersInjector {
  public static void injectFaqApi(FaqDownloadJobService instance,
      TicketRepositoryDelegate faqApi) {
    instance.faqApi = faqApi;
  }

  public static void injectSchedulers(FaqDownloadJobService instance,
      SchedulerProvider schedulers) {
    instance.schedulers = schedulers;
  }

  /**
   * The faqStore argument is stored in the syncTimeStore field.
   */
  public static void injectFaqStore(FaqDownloadJobService instance, SyncTimestamps faqStore) {
    instance.syncTimeStore = faqStore;
  }
}
