/*
 * Builds FaqRepository instances for dependency injection: each get() call creates a new
 * repository and passes it the client from clientProvider through SyncClientInjector before
 * returning it, so no two callers share an instance.
 */
package app.trips2;

import javax.inject.Provider;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

import dagger.internal.Factory;

public final class FaqRepositoryFactory implements Factory<FaqRepository> {
    private final Provider<AWSAppSyncClient> clientProvider;

    public FaqRepositoryFactory(final Provider<AWSAppSyncClient> clientProvider) {
        this.clientProvider = clientProvider;
    }

    public static FaqRepositoryFactory create(final Provider<AWSAppSyncClient> clientProvider) {
        return new FaqRepositoryFactory(clientProvider);
    }

    public static FaqRepository newInstance() {
        return new FaqRepository();
    }

    @Override
    public FaqRepository get() {
        final FaqRepository instance = newInstance();
        SyncClientInjector.injectClient(instance, clientProvider.get());

        return instance;
    }
}
