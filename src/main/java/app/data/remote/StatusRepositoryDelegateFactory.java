/*
 * Dagger factory that builds a StatusRepositoryDelegate around a StationListSource obtained
 * through a Provider.
 */
package app.data.remote;

import javax.inject.Provider;
import app.data.StationListSource;
import dagger.internal.Factory;

public final class StatusRepositoryDelegateFactory implements Factory<StatusRepositoryDelegate> {

    private final Provider<StationListSource> provider;

    public StatusRepositoryDelegateFactory(Provider<StationListSource> provider) {
        this.provider = provider;
    }

    public static StatusRepositoryDelegateFactory create(Provider<StationListSource> provider) {
        return new StatusRepositoryDelegateFactory(provider);
    }

    /**
     * Direct construction path that bypasses the provider.
     */
    public static StatusRepositoryDelegate newInstance(StationListSource delegate) {
        return new StatusRepositoryDelegate(delegate);
    }

    @Override
    public StatusRepositoryDelegate get() {
        // Resolves the provider on every call, so each get returns a new delegate.
        return newInstance(this.provider.get());
    }

}
