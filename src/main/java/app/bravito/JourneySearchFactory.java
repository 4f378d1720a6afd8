package app.bravito;

import ac.a_2;

import app.analytics.AnalyticsTracker;
import app.scheduler.SchedulerProvider;

import ya.d_2;

/**
 * Injection factory for JourneySearch; each get() builds a new instance from the providers'
 * current values.
 */
public final class JourneySearchFactory implements d_2<JourneySearch> {
    private final a_2<HafasSdkManager> kernelProvider;
    private final a_2<SchedulerProvider> stationRepositoryProvider;
    private final a_2<AnalyticsTracker> preferencesProvider;

    public JourneySearchFactory(a_2<HafasSdkManager> kernelProvider, a_2<SchedulerProvider> stationRepositoryProvider, a_2<AnalyticsTracker> preferencesProvider) {
        this.kernelProvider = kernelProvider;
        this.stationRepositoryProvider = stationRepositoryProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public JourneySearch get() {
        return newInstance(kernelProvider.get(), stationRepositoryProvider.get(), preferencesProvider.get());
    }

    public static JourneySearchFactory create(a_2<HafasSdkManager> kernelProvider, a_2<SchedulerProvider> stationRepositoryProvider, a_2<AnalyticsTracker> preferencesProvider) {
        return new JourneySearchFactory(kernelProvider, stationRepositoryProvider, preferencesProvider);
    }

    /**
     * Static path that builds a JourneySearch directly from already resolved dependencies.
     */
    public static JourneySearch newInstance(HafasSdkManager kernel, SchedulerProvider stationRepository, AnalyticsTracker preferences) {
        return new JourneySearch(kernel, stationRepository, preferences);
    }

}
