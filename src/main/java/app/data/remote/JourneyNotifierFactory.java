/*
 * Dagger factory that builds a JourneyNotifier around a GdprLogRepository obtained through a
 * Provider.
 */
package app.data.remote;

import javax.inject.Provider;
import app.trips2.GdprLogRepository;
import dagger.internal.Factory;

public final class JourneyNotifierFactory implements Factory<JourneyNotifier> {

    private final Provider<GdprLogRepository> provider;

    public JourneyNotifierFactory(Provider<GdprLogRepository> provider) {
        this.provider = provider;
    }

    public static JourneyNotifierFactory create(Provider<GdprLogRepository> provider) {
        return new JourneyNotifierFactory(provider);
    }

    /**
     * Direct construction path that bypasses the provider.
     */
    public static JourneyNotifier newInstance(GdprLogRepository service) {
        return new JourneyNotifier(service);
    }

    @Override
    public JourneyNotifier get() {
        // Resolves the provider on every call, so each get returns a new notifier.
        return newInstance(this.provider.get());
    }

}
