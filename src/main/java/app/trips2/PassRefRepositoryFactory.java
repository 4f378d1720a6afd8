package app.trips2;

import app.ticket.BenefitCacheClearer;
import app.scheduler.SchedulerProvider;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

/**
 * Each get() builds and injects a new PassRefRepository, so no instance is shared between callers.
 */
public final class PassRefRepositoryFactory implements ya.d_2<PassRefRepository> {
  private final ac.a_2<AWSAppSyncClient> appSyncClientProvider;

  private final ac.a_2<SchedulerProvider> localStoreProvider;

  private final ac.a_2<BenefitCacheClearer> localCacheProvider;

  public PassRefRepositoryFactory(ac.a_2<AWSAppSyncClient> appSyncClientProvider,
      ac.a_2<SchedulerProvider> localStoreProvider,
      ac.a_2<BenefitCacheClearer> localCacheProvider) {
    this.appSyncClientProvider = appSyncClientProvider;
    this.localStoreProvider = localStoreProvider;
    this.localCacheProvider = localCacheProvider;
  }

  public static PassRefRepositoryFactory create(
      ac.a_2<AWSAppSyncClient> appSyncClientProvider,
      ac.a_2<SchedulerProvider> localStoreProvider,
      ac.a_2<BenefitCacheClearer> localCacheProvider) {
    return new PassRefRepositoryFactory(appSyncClientProvider, localStoreProvider, localCacheProvider);
  }

  /**
   * The repository returned here has null appSyncClient, localStore and localCache until the
   * inject methods run.
   */
  public static PassRefRepository newInstance() {
    return new PassRefRepository();
  }

  @Override
  public PassRefRepository get() {
    PassRefRepository instance = newInstance();
    PassRefRepositoryMembersInjector.injectAppSyncClient(instance, appSyncClientProvider.get());
    PassRefRepositoryMembersInjector.injectLocalStore(instance, localStoreProvider.get());
    PassRefRepositoryMembersInjector.injectLocalCache(instance, localCacheProvider.get());
    return instance;
  }
}
