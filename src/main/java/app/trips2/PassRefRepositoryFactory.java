/*
 * Builds PassRefRepository for dagger. Each get() makes a new instance with the no-argument
 * constructor and then sets its three fields from the providers, in the order AppSync client,
 * scheduler provider, cache clearer. Nothing is kept between calls, so every get() returns a
 * separate repository filled from fresh provider values.
 */
package app.trips2;

import app.ticket.BenefitCacheClearer;
import app.scheduler.SchedulerProvider;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

public final class PassRefRepositoryFactory implements dagger.internal.Factory<PassRefRepository> {
  private final javax.inject.Provider<AWSAppSyncClient> appSyncClientProvider;

  private final javax.inject.Provider<SchedulerProvider> localStoreProvider;

  private final javax.inject.Provider<BenefitCacheClearer> localCacheProvider;

  public PassRefRepositoryFactory(javax.inject.Provider<AWSAppSyncClient> appSyncClientProvider,
      javax.inject.Provider<SchedulerProvider> localStoreProvider,
      javax.inject.Provider<BenefitCacheClearer> localCacheProvider) {
    this.appSyncClientProvider = appSyncClientProvider;
    this.localStoreProvider = localStoreProvider;
    this.localCacheProvider = localCacheProvider;
  }

  public static PassRefRepositoryFactory create(
      javax.inject.Provider<AWSAppSyncClient> appSyncClientProvider,
      javax.inject.Provider<SchedulerProvider> localStoreProvider,
      javax.inject.Provider<BenefitCacheClearer> localCacheProvider) {
    return new PassRefRepositoryFactory(appSyncClientProvider, localStoreProvider, localCacheProvider);
  }

  public static PassRefRepository newInstance() {
    return new PassRefRepository();
  }

  /**
   * The fields are injected right after construction, and the repository cannot run queries until
   * all three are set.
   */
  @Override
  public PassRefRepository get() {
    PassRefRepository instance = newInstance();
    PassRefRepositoryMembersInjector.injectAppSyncClient(instance, appSyncClientProvider.get());
    PassRefRepositoryMembersInjector.injectLocalStore(instance, localStoreProvider.get());
    PassRefRepositoryMembersInjector.injectLocalCache(instance, localCacheProvider.get());
    return instance;
  }
}
