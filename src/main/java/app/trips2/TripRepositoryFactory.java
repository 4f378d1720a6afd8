/*
 * Dagger factory for TripRepository, which is built with no arguments and then given its AppSync
 * client and scheduler provider through SyncWorkerInjector. Each get() yields a new repository.
 */
package app.trips2;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

import app.scheduler.SchedulerProvider;

public final class TripRepositoryFactory implements dagger.internal.Factory<TripRepository> {
    private final javax.inject.Provider<AWSAppSyncClient> clientProvider;
    /**
     * Holds the SchedulerProvider; get() passes it to injectStore.
     */
    private final javax.inject.Provider<SchedulerProvider> storeProvider;

    public TripRepositoryFactory(javax.inject.Provider<AWSAppSyncClient> provider, javax.inject.Provider<SchedulerProvider> provider2) {
        this.clientProvider = provider;
        this.storeProvider = provider2;
    }

    public static TripRepositoryFactory create(javax.inject.Provider<AWSAppSyncClient> provider, javax.inject.Provider<SchedulerProvider> provider2) {
        return new TripRepositoryFactory(provider, provider2);
    }

    public static TripRepository newInstance() {
        return new TripRepository();
    }

    @Override
    public TripRepository get() {
        // Both inject calls run before the return, since newInstance() leaves both members unset.
        TripRepository repository = newInstance();
        SyncWorkerInjector.injectClient(repository, this.clientProvider.get());
        SyncWorkerInjector.injectStore(repository, this.storeProvider.get());
        return repository;
    }
}
