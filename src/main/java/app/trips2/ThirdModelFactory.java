/*
 * Dagger factory for ReservationPricesAwsDataSource that uses constructor injection. get() reads
 * the AppSync client, NetworkUtils and DispatcherProvider providers once each and passes the
 * values straight to the constructor, with no field injection afterwards. create() only wraps the
 * providers, and each get() builds a new instance.
 */
package app.trips2;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

import app.providers.DispatcherProvider;
import app.network.graphql.NetworkUtils;

public final class ThirdModelFactory implements dagger.internal.Factory<ReservationPricesAwsDataSource> {
  private final javax.inject.Provider<AWSAppSyncClient> clientProvider;

  private final javax.inject.Provider<NetworkUtils> firstProvider;

  private final javax.inject.Provider<DispatcherProvider> secondProvider;

  public ThirdModelFactory(javax.inject.Provider<AWSAppSyncClient> clientProvider,
      javax.inject.Provider<NetworkUtils> firstProvider,
      javax.inject.Provider<DispatcherProvider> secondProvider) {
    this.clientProvider = clientProvider;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public ReservationPricesAwsDataSource get() {
    return newModel(clientProvider.get(), firstProvider.get(), secondProvider.get());
  }

  public static ThirdModelFactory create(javax.inject.Provider<AWSAppSyncClient> clientProvider,
      javax.inject.Provider<NetworkUtils> firstProvider, javax.inject.Provider<DispatcherProvider> secondProvider) {
    return new ThirdModelFactory(clientProvider, firstProvider, secondProvider);
  }

  /**
   * Static, so an instance can be built from plain values without any providers. The argument
   * order matches the constructor's.
   */
  public static ReservationPricesAwsDataSource newModel(AWSAppSyncClient client,
      NetworkUtils first, DispatcherProvider secondProvider) {
    return new ReservationPricesAwsDataSource(client, first, secondProvider);
  }
}
