/*
 * Supplies TravelSyncRepository instances to Dagger from three providers: an AppSync client, a
 * SchedulerProvider and a TripLegsRepository. create() wraps the providers. newSync() gives the
 * bare construction, with no fields set. Each provider is queried once per get(), so whether
 * values are shared depends on those providers alone.
 */
package app.trips2;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

import app.scheduler.SchedulerProvider;

/**
 * Builds a new TravelSyncRepository per get() and sets three fields afterwards. The
 * TripLegsRepository is passed through injectCache and stored in the field named cache.
 * The assignments are independent, so their order does not matter.
 */
public final class TravelSyncRepositoryFactory implements dagger.internal.Factory<TravelSyncRepository> {
  private final javax.inject.Provider<AWSAppSyncClient> clientProvider;

  private final javax.inject.Provider<SchedulerProvider> schedulersProvider;

  private final javax.inject.Provider<TripLegsRepository> cacheProvider;

  public TravelSyncRepositoryFactory(javax.inject.Provider<AWSAppSyncClient> clientProvider,
      javax.inject.Provider<SchedulerProvider> schedulersProvider,
      javax.inject.Provider<TripLegsRepository> cacheProvider) {
    this.clientProvider = clientProvider;
    this.schedulersProvider = schedulersProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public TravelSyncRepository get() {
    TravelSyncRepository instance = newSync();
    TravelSyncRepositoryMembersInjector.injectClient(instance, clientProvider.get());
    // The SchedulerProvider reaches the field named schedulers through injectUserDataSource.
    TravelSyncRepositoryMembersInjector.injectUserDataSource(instance, schedulersProvider.get());
    TravelSyncRepositoryMembersInjector.injectCache(instance, cacheProvider.get());
    return instance;
  }

  public static TravelSyncRepositoryFactory create(javax.inject.Provider<AWSAppSyncClient> clientProvider,
      javax.inject.Provider<SchedulerProvider> schedulersProvider,
      javax.inject.Provider<TripLegsRepository> cacheProvider) {
    return new TravelSyncRepositoryFactory(clientProvider, schedulersProvider, cacheProvider);
  }

  public static TravelSyncRepository newSync() {
    // Until the three injector calls run, the returned repository has no client, schedulers or
    // cache.
    return new TravelSyncRepository();
  }
}
