package app.trips2;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

import app.scheduler.SchedulerProvider;

/**
 * Builds a new TravelSyncRepository per get() and sets three fields afterwards. The
 * TripLegsRepository is passed through injectRenvaTiaCache and stored in the field named cache.
 * The assignments are independent, so their order does not matter.
 */
public final class RenvaTiaSyncFactory implements ya.Factory<TravelSyncRepository> {
  private final ac.Provider<AWSAppSyncClient> clientProvider;

  private final ac.Provider<SchedulerProvider> schedulersProvider;

  private final ac.Provider<TripLegsRepository> cacheProvider;

  public RenvaTiaSyncFactory(ac.Provider<AWSAppSyncClient> clientProvider,
      ac.Provider<SchedulerProvider> schedulersProvider,
      ac.Provider<TripLegsRepository> cacheProvider) {
    this.clientProvider = clientProvider;
    this.schedulersProvider = schedulersProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public TravelSyncRepository get() {
    TravelSyncRepository instance = newSync();
    RenvaTiaSyncMembersInjector.injectClient(instance, clientProvider.get());
    RenvaTiaSyncMembersInjector.injectUserDataSource(instance, schedulersProvider.get());
    RenvaTiaSyncMembersInjector.injectRenvaTiaCache(instance, cacheProvider.get());
    return instance;
  }

  public static RenvaTiaSyncFactory create(ac.Provider<AWSAppSyncClient> clientProvider,
      ac.Provider<SchedulerProvider> schedulersProvider,
      ac.Provider<TripLegsRepository> cacheProvider) {
    return new RenvaTiaSyncFactory(clientProvider, schedulersProvider, cacheProvider);
  }

  public static TravelSyncRepository newSync() {
    return new TravelSyncRepository();
  }
}
