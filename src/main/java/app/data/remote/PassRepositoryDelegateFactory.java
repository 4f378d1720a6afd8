/*
 * Dagger factory that builds a PassRepositoryDelegate around a HistoryRepository obtained through
 * a Provider.
 */
package app.data.remote;

import javax.inject.Provider;
import app.data.HistoryRepository;
import dagger.internal.Factory;

public final class PassRepositoryDelegateFactory implements Factory<PassRepositoryDelegate> {

    private final Provider<HistoryRepository> provider;

    public PassRepositoryDelegateFactory(Provider<HistoryRepository> provider) {
        this.provider = provider;
    }

    public static PassRepositoryDelegateFactory create(Provider<HistoryRepository> provider) {
        return new PassRepositoryDelegateFactory(provider);
    }

    /**
     * Direct construction path that bypasses the provider.
     */
    public static PassRepositoryDelegate newInstance(HistoryRepository delegate) {
        return new PassRepositoryDelegate(delegate);
    }

    @Override
    public PassRepositoryDelegate get() {
        // Resolves the provider on every call, so each get returns a new delegate.
        return newInstance(this.provider.get());
    }

}
