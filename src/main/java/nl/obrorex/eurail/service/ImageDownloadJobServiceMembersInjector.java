/*
 * Static setters that assign five dependencies to an ImageDownloadJobService, one field each, by
 * plain assignment without null checks; no setter reads another field, so they can run in any
 * order.
 */
package nl.obrorex.eurail.service;

import app.data.remote.StatusRepositoryDelegate;
import app.injection.ImageCache;
import app.pass.remote.FileSource;
import app.preferences.SyncTimestamps;
import app.scheduler.SchedulerProvider;

public final class ImageDownloadJobServiceMembersInjector {
  /**
   * The imageStore argument is stored in the imageFiles field.
   */
  public static void injectImageStore(ImageDownloadJobService instance, ImageCache imageStore) {
    instance.imageFiles = imageStore;
  }

  public static void injectImageApi(ImageDownloadJobService instance,
      StatusRepositoryDelegate imageApi) {
    instance.imageApi = imageApi;
  }

  public static void injectImageLoader(ImageDownloadJobService instance, FileSource imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectSchedulers(ImageDownloadJobService instance,
      SchedulerProvider schedulers) {
    instance.schedulers = schedulers;
  }

  /**
   * The SyncTimestamps argument, named imageCache here, goes into syncTimeStore rather than an
   * image field.
   */
  public static void injectImageCache(ImageDownloadJobService instance,
      SyncTimestamps imageCache) {
    instance.syncTimeStore = imageCache;
  }
}
