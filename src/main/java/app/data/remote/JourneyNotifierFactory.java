package app.data.remote;

import ac.a_2;
import app.trips2.GdprLogRepository;
import ya.d_2;

/**
 * Builds a JourneyNotifier around the GdprLogRepository the provider returns.
 */
public final class JourneyNotifierFactory implements d_2<JourneyNotifier> {

    private final a_2<GdprLogRepository> provider;

    public JourneyNotifierFactory(a_2<GdprLogRepository> provider) {
        this.provider = provider;
    }

    public static JourneyNotifierFactory create(a_2<GdprLogRepository> provider) {
        return new JourneyNotifierFactory(provider);
    }

    public static JourneyNotifier newInstance(GdprLogRepository service) {
        return new JourneyNotifier(service);
    }

    @Override
    public JourneyNotifier get() {
        // Asks the provider on every call and returns a new notifier.
        return newInstance(this.provider.get());
    }

}
