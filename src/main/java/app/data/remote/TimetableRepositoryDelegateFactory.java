package app.data.remote;

import ac.a_2;
import app.data.ConnectionSource;
import ya.d_2;

/**
 * Builds a TimetableRepositoryDelegate around the ConnectionSource that the provider returns.
 */
public final class TimetableRepositoryDelegateFactory implements d_2<TimetableRepositoryDelegate> {

    private final a_2<ConnectionSource> provider;

    public TimetableRepositoryDelegateFactory(a_2<ConnectionSource> provider) {
        this.provider = provider;
    }

    public static TimetableRepositoryDelegateFactory create(a_2<ConnectionSource> provider) {
        return new TimetableRepositoryDelegateFactory(provider);
    }

    public static TimetableRepositoryDelegate newInstance(ConnectionSource delegate) {
        return new TimetableRepositoryDelegate(delegate);
    }

    @Override
    public TimetableRepositoryDelegate get() {
        // Asks the provider on every call, so each get returns a separate wrapper.
        return newInstance(this.provider.get());
    }

}
