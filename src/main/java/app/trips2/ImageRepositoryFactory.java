/*
 * Dagger factory that builds a fresh ImageRepository on each get(). ImageRepositoryMembersInjector
 * then fills its two package-private fields: the AppSync client, and the AppConfig stored as
 * imageMutationSupplier. Both providers are read on every call and nothing is cached.
 */
package app.trips2;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

import login.config.AppConfig;

public final class ImageRepositoryFactory implements dagger.internal.Factory<ImageRepository> {
  private final javax.inject.Provider<AWSAppSyncClient> clientProvider;

  private final javax.inject.Provider<AppConfig> authProvider;

  public ImageRepositoryFactory(javax.inject.Provider<AWSAppSyncClient> clientProvider,
      javax.inject.Provider<AppConfig> authProvider) {
    this.clientProvider = clientProvider;
    this.authProvider = authProvider;
  }

  @Override
  public ImageRepository get() {
    ImageRepository instance = newRepository();
    ImageRepositoryMembersInjector.injectClient(instance, clientProvider.get());
    ImageRepositoryMembersInjector.injectImageSource(instance, authProvider.get());
    return instance;
  }

  public static ImageRepositoryFactory create(javax.inject.Provider<AWSAppSyncClient> clientProvider,
      javax.inject.Provider<AppConfig> authProvider) {
    return new ImageRepositoryFactory(clientProvider, authProvider);
  }

  /**
   * Bare construction: the result has no client and no config until the injector sets them.
   */
  public static ImageRepository newRepository() {
    return new ImageRepository();
  }
}
