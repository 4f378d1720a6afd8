/*
 * Static setters that fill each dependency field of a CleanupJobService instance by plain
 * assignment, with no null check, so each must run before the service reads that field.
 */
package nl.obrorex.eurail.service;

import app.data.remote.StatusRepositoryDelegate;
import app.injection.ImageCache;
import app.pass.remote.FileSource;
import app.scheduler.SchedulerProvider;

public final class CleanupJobServiceMembersInjector {
  public static void injectImageFiles(CleanupJobService instance, ImageCache imageFiles) {
    instance.imageFiles = imageFiles;
  }

  /**
   * The StatusRepositoryDelegate passed as appData ends up in the field named appSync.
   */
  public static void injectAppData(CleanupJobService instance,
      StatusRepositoryDelegate appData) {
    instance.appSync = appData;
  }

  public static void injectLocalStore(CleanupJobService instance, FileSource localStore) {
    instance.localStore = localStore;
  }

  public static void injectSchedulers(CleanupJobService instance, SchedulerProvider schedulers) {
    instance.schedulers = schedulers;
  }
}
