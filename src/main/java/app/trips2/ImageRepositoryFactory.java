package app.trips2;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

import login.config.AppConfig;

/**
 * Builds a new ImageRepository per get(). The AppSync client and AppConfig are read from their
 * providers on every call and assigned after the no-arg constructor.
 */
public final class ImageRepositoryFactory implements ya.Factory<ImageRepository> {
  private final ac.Provider<AWSAppSyncClient> clientProvider;

  private final ac.Provider<AppConfig> authProvider;

  public ImageRepositoryFactory(ac.Provider<AWSAppSyncClient> clientProvider,
      ac.Provider<AppConfig> authProvider) {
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

  public static ImageRepositoryFactory create(ac.Provider<AWSAppSyncClient> clientProvider,
      ac.Provider<AppConfig> authProvider) {
    return new ImageRepositoryFactory(clientProvider, authProvider);
  }

  public static ImageRepository newRepository() {
    return new ImageRepository();
  }
}
