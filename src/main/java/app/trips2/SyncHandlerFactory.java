package app.trips2;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

import app.scheduler.SchedulerProvider;

/**
 * Creates RenvaTiaTravellerRepository with its no-argument constructor, then sets the client and
 * scheduler through SyncHandlerInjector.
 */
public final class SyncHandlerFactory implements dagger.internal.Factory<RenvaTiaTravellerRepository> {
    private final javax.inject.Provider<AWSAppSyncClient> clientProvider;
    private final javax.inject.Provider<SchedulerProvider> storeProvider;

    public SyncHandlerFactory(javax.inject.Provider<AWSAppSyncClient> provider, javax.inject.Provider<SchedulerProvider> provider2) {
        this.clientProvider = provider;
        this.storeProvider = provider2;
    }

    public static SyncHandlerFactory create(javax.inject.Provider<AWSAppSyncClient> provider, javax.inject.Provider<SchedulerProvider> provider2) {
        return new SyncHandlerFactory(provider, provider2);
    }

    public static RenvaTiaTravellerRepository newInstance() {
        return new RenvaTiaTravellerRepository();
    }

    @Override
    public RenvaTiaTravellerRepository get() {
        // newInstance() alone passes neither client nor scheduler. Both are supplied below, after
        // construction.
        RenvaTiaTravellerRepository repository = newInstance();
        SyncHandlerInjector.injectClient(repository, this.clientProvider.get());
        SyncHandlerInjector.injectStore(repository, this.storeProvider.get());
        return repository;
    }
}
