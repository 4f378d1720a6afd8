package app.trips2;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

/**
 * TripLegsRepository takes its client through the constructor. Each get() resolves the provider
 * and builds a new instance.
 */
public final class AppSyncRepositoryFactory implements Factory<TripLegsRepository> {
  private final Provider<AWSAppSyncClient> appSyncClientProvider;

  public AppSyncRepositoryFactory(Provider<AWSAppSyncClient> appSyncClientProvider) {
    this.appSyncClientProvider = appSyncClientProvider;
  }

  @Override
  public TripLegsRepository get() {
    return newInstance(appSyncClientProvider.get());
  }

  public static AppSyncRepositoryFactory create(Provider<AWSAppSyncClient> appSyncClientProvider) {
    return new AppSyncRepositoryFactory(appSyncClientProvider);
  }

  public static TripLegsRepository newInstance(AWSAppSyncClient appSyncClient) {
    return new TripLegsRepository(appSyncClient);
  }
}
