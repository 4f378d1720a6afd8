/*
 * A Dagger factory for TravelInfoRepository. It builds the object with the no-argument
 * constructor, then sets its client and config fields through TravelInfoRepositoryInjector, using
 * fresh provider values on each get call.
 */
package app.trips2;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

import login.config.AppConfig;

public final class TravelInfoRepositoryFactory implements Factory<TravelInfoRepository> {
  private final Provider<AWSAppSyncClient> appSyncClientProvider;

  private final Provider<AppConfig> configProviderSource;

  public TravelInfoRepositoryFactory(Provider<AWSAppSyncClient> appSyncClientProvider,
      Provider<AppConfig> configProviderSource) {
    this.appSyncClientProvider = appSyncClientProvider;
    this.configProviderSource = configProviderSource;
  }

  @Override
  public TravelInfoRepository get() {
    TravelInfoRepository instance = newInstance();
    TravelInfoRepositoryInjector.injectAppSyncClient(instance, appSyncClientProvider.get());
    TravelInfoRepositoryInjector.injectConfigProvider(instance, configProviderSource.get());
    return instance;
  }

  public static TravelInfoRepositoryFactory create(Provider<AWSAppSyncClient> appSyncClientProvider,
      Provider<AppConfig> configProviderSource) {
    return new TravelInfoRepositoryFactory(appSyncClientProvider, configProviderSource);
  }

  /**
   * Both fields must be injected before any query is made on this instance.
   */
  public static TravelInfoRepository newInstance() {
    return new TravelInfoRepository();
  }
}
