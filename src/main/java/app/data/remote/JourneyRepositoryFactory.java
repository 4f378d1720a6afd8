package app.data.remote;

import ac.a_2;
import app.data.repository.RepositoryImpl;
import ya.d_2;

/**
 * Builds a JourneyRepository around the RepositoryImpl the provider returns.
 */
public final class JourneyRepositoryFactory implements d_2<JourneyRepository> {

    private final a_2<RepositoryImpl> provider;

    public JourneyRepositoryFactory(a_2<RepositoryImpl> provider) {
        this.provider = provider;
    }

    public static JourneyRepositoryFactory create(a_2<RepositoryImpl> provider) {
        return new JourneyRepositoryFactory(provider);
    }

    public static JourneyRepository newInstance(RepositoryImpl source) {
        return new JourneyRepository(source);
    }

    @Override
    public JourneyRepository get() {
        // Creates a new repository, with its own empty caches, on every call.
        return newInstance(this.provider.get());
    }

}
