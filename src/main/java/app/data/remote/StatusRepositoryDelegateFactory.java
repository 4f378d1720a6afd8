package app.data.remote;

import ac.a_2;
import app.data.StationListSource;
import ya.d_2;

/**
 * Builds a StatusRepositoryDelegate around the StationListSource the provider returns.
 */
public final class StatusRepositoryDelegateFactory implements d_2<StatusRepositoryDelegate> {

    private final a_2<StationListSource> provider;

    public StatusRepositoryDelegateFactory(a_2<StationListSource> provider) {
        this.provider = provider;
    }

    public static StatusRepositoryDelegateFactory create(a_2<StationListSource> provider) {
        return new StatusRepositoryDelegateFactory(provider);
    }

    public static StatusRepositoryDelegate newInstance(StationListSource delegate) {
        return new StatusRepositoryDelegate(delegate);
    }

    @Override
    public StatusRepositoryDelegate get() {
        // Asks the provider on every call, so each get yields a new wrapper.
        return newInstance(this.provider.get());
    }

}
