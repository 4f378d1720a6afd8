/*
 * Static setters for ImageRepository: the client goes into client, and the AppConfig goes into
 * imageMutationSupplier.
 */
package app.trips2;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

import login.config.AppConfig;

public final class ImageRepositoryMembersInjector {
  public static void injectClient(ImageRepository instance, AWSAppSyncClient client) {
    instance.client = client;
  }

  public static void injectImageSource(ImageRepository instance, AppConfig imageSource) {
    instance.imageMutationSupplier = imageSource;
  }
}
