package app.data.remote;

import ac.a_2;
import app.data.HistoryRepository;
import ya.d_2;

/**
 * Builds a PassRepositoryDelegate around whatever HistoryRepository the provider returns.
 */
public final class PassRepositoryDelegateFactory implements d_2<PassRepositoryDelegate> {

    private final a_2<HistoryRepository> provider;

    public PassRepositoryDelegateFactory(a_2<HistoryRepository> provider) {
        this.provider = provider;
    }

    public static PassRepositoryDelegateFactory create(a_2<HistoryRepository> provider) {
        return new PassRepositoryDelegateFactory(provider);
    }

    public static PassRepositoryDelegate newInstance(HistoryRepository delegate) {
        return new PassRepositoryDelegate(delegate);
    }

    @Override
    public PassRepositoryDelegate get() {
        // Asks the provider on every call, so each get yields a new wrapper.
        return newInstance(this.provider.get());
    }

}
