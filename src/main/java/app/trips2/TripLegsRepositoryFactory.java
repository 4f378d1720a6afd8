/*
 * Dagger factory that builds a new TripLegsRepository around the AppSync client at every get().
 * The client is its only constructor argument and is read from the provider only when get() runs.
 */
package app.trips2;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

public final class TripLegsRepositoryFactory implements Factory<TripLegsRepository> {
  private final Provider<AWSAppSyncClient> appSyncClientProvider;

  public TripLegsRepositoryFactory(Provider<AWSAppSyncClient> appSyncClientProvider) {
    this.appSyncClientProvider = appSyncClientProvider;
  }

  @Override
  public TripLegsRepository get() {
    return newInstance(appSyncClientProvider.get());
  }

  public static TripLegsRepositoryFactory create(Provider<AWSAppSyncClient> appSyncClientProvider) {
    return new TripLegsRepositoryFactory(appSyncClientProvider);
  }

  /**
   * Direct path for a caller that already holds a client.
   */
  public static TripLegsRepository newInstance(AWSAppSyncClient appSyncClient) {
    return new TripLegsRepository(appSyncClient);
  }
}
