/*
 * Dagger factory that builds a StationRepositoryDelegate around a StationDetailSource obtained
 * through a Provider.
 */
package app.data.remote;

import javax.inject.Provider;
import app.data.StationDetailSource;
import dagger.internal.Factory;

public final class StationRepositoryDelegateFactory implements Factory<StationRepositoryDelegate> {

    private final Provider<StationDetailSource> provider;

    public StationRepositoryDelegateFactory(Provider<StationDetailSource> provider) {
        this.provider = provider;
    }

    public static StationRepositoryDelegateFactory create(Provider<StationDetailSource> provider) {
        return new StationRepositoryDelegateFactory(provider);
    }

    /**
     * Direct construction path that bypasses the provider.
     */
    public static StationRepositoryDelegate newInstance(StationDetailSource delegate) {
        return new StationRepositoryDelegate(delegate);
    }

    @Override
    public StationRepositoryDelegate get() {
        // Resolves the provider on every call, so each get returns a new delegate.
        return newInstance(this.provider.get());
    }

}
