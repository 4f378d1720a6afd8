package app.trips2;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

import app.scheduler.SchedulerProvider;

/**
 * Creates RenvaTiaTravellerRepository with its no-argument constructor, then sets the client and
 * scheduler through SyncHandlerInjector.
 */
public final class SyncHandlerFactory implements ya.d_2<RenvaTiaTravellerRepository> {
    private final ac.a_2<AWSAppSyncClient> clientProvider;
    private final ac.a_2<SchedulerProvider> storeProvider;

    public SyncHandlerFactory(ac.a_2<AWSAppSyncClient> provider, ac.a_2<SchedulerProvider> provider2) {
        this.clientProvider = provider;
        this.storeProvider = provider2;
    }

    public static SyncHandlerFactory create(ac.a_2<AWSAppSyncClient> provider, ac.a_2<SchedulerProvider> provider2) {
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
