/*
 * Dagger factory that builds a TimetableRepositoryDelegate around a ConnectionSource obtained
 * through a Provider.
 */
package app.data.remote;

import javax.inject.Provider;
import app.data.ConnectionSource;
import dagger.internal.Factory;

public final class TimetableRepositoryDelegateFactory implements Factory<TimetableRepositoryDelegate> {

    private final Provider<ConnectionSource> provider;

    public TimetableRepositoryDelegateFactory(Provider<ConnectionSource> provider) {
        this.provider = provider;
    }

    public static TimetableRepositoryDelegateFactory create(Provider<ConnectionSource> provider) {
        return new TimetableRepositoryDelegateFactory(provider);
    }

    /**
     * Direct construction path that bypasses the provider.
     */
    public static TimetableRepositoryDelegate newInstance(ConnectionSource delegate) {
        return new TimetableRepositoryDelegate(delegate);
    }

    @Override
    public TimetableRepositoryDelegate get() {
        // Resolves the provider on every call, so each get returns a new delegate.
        return newInstance(this.provider.get());
    }

}
