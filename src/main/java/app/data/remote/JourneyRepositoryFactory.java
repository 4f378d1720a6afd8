/*
 * Dagger factory that builds a JourneyRepository around a RepositoryImpl obtained through a
 * Provider.
 */
package app.data.remote;

import javax.inject.Provider;
import app.data.repository.RepositoryImpl;
import dagger.internal.Factory;

public final class JourneyRepositoryFactory implements Factory<JourneyRepository> {

    private final Provider<RepositoryImpl> provider;

    public JourneyRepositoryFactory(Provider<RepositoryImpl> provider) {
        this.provider = provider;
    }

    public static JourneyRepositoryFactory create(Provider<RepositoryImpl> provider) {
        return new JourneyRepositoryFactory(provider);
    }

    /**
     * Direct construction path that bypasses the provider.
     */
    public static JourneyRepository newInstance(RepositoryImpl source) {
        return new JourneyRepository(source);
    }

    @Override
    public JourneyRepository get() {
        // Resolves the provider on every call and wraps the result in a new repository, so the
        // caches are not shared between instances.
        return newInstance(this.provider.get());
    }

}
