package app.data.remote;

import ac.a_2;
import app.data.StationDetailSource;
import ya.d_2;

/**
 * Builds a StationRepositoryDelegate around the StationDetailSource that the provider returns.
 */
public final class StationRepositoryDelegateFactory implements d_2<StationRepositoryDelegate> {

    private final a_2<StationDetailSource> provider;

    public StationRepositoryDelegateFactory(a_2<StationDetailSource> provider) {
        this.provider = provider;
    }

    public static StationRepositoryDelegateFactory create(a_2<StationDetailSource> provider) {
        return new StationRepositoryDelegateFactory(provider);
    }

    public static StationRepositoryDelegate newInstance(StationDetailSource delegate) {
        return new StationRepositoryDelegate(delegate);
    }

    @Override
    public StationRepositoryDelegate get() {
        // Asks the provider on every call, so each get returns a separate wrapper.
        return newInstance(this.provider.get());
    }

}
