/*
 * Dagger factory that returns a new PaperPassTravellerRepository on each get(). It constructs the
 * repository, then sets its AppSync client and SchedulerProvider through SyncHandlerInjector,
 * taking one value from each provider.
 */
package app.trips2;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

import app.scheduler.SchedulerProvider;

public final class SyncHandlerFactory implements dagger.internal.Factory<PaperPassTravellerRepository> {
    private final javax.inject.Provider<AWSAppSyncClient> clientProvider;
    /**
     * Supplies the SchedulerProvider that get() injects as the repository's schedulerProvider.
     */
    private final javax.inject.Provider<SchedulerProvider> storeProvider;

    public SyncHandlerFactory(javax.inject.Provider<AWSAppSyncClient> provider, javax.inject.Provider<SchedulerProvider> provider2) {
        this.clientProvider = provider;
        this.storeProvider = provider2;
    }

    public static SyncHandlerFactory create(javax.inject.Provider<AWSAppSyncClient> provider, javax.inject.Provider<SchedulerProvider> provider2) {
        return new SyncHandlerFactory(provider, provider2);
    }

    /**
     * Returns a repository with neither dependency set; get() fills both before handing it out.
     */
    public static PaperPassTravellerRepository newInstance() {
        return new PaperPassTravellerRepository();
    }

    @Override
    public PaperPassTravellerRepository get() {
        PaperPassTravellerRepository repository = newInstance();
        SyncHandlerInjector.injectClient(repository, this.clientProvider.get());
        SyncHandlerInjector.injectStore(repository, this.storeProvider.get());
        return repository;
    }
}
