package app.bravito;

import javax.inject.Provider;

import app.analytics.AnalyticsTracker;
import app.scheduler.SchedulerProvider;

import dagger.internal.Factory;

/**
 * Injection factory for JourneySearch; each get() builds a new instance from the providers'
 * current values.
 */
public final class JourneySearchFactory implements Factory<JourneySearch> {
    private final Provider<HafasSdkManager> kernelProvider;
    private final Provider<SchedulerProvider> stationRepositoryProvider;
    private final Provider<AnalyticsTracker> preferencesProvider;

    public JourneySearchFactory(Provider<HafasSdkManager> kernelProvider, Provider<SchedulerProvider> stationRepositoryProvider, Provider<AnalyticsTracker> preferencesProvider) {
        this.kernelProvider = kernelProvider;
        this.stationRepositoryProvider = stationRepositoryProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public JourneySearch get() {
        return newInstance(kernelProvider.get(), stationRepositoryProvider.get(), preferencesProvider.get());
    }

    public static JourneySearchFactory create(Provider<HafasSdkManager> kernelProvider, Provider<SchedulerProvider> stationRepositoryProvider, Provider<AnalyticsTracker> preferencesProvider) {
        return new JourneySearchFactory(kernelProvider, stationRepositoryProvider, preferencesProvider);
    }

    /**
     * Static path that builds a JourneySearch directly from already resolved dependencies.
     */
    public static JourneySearch newInstance(HafasSdkManager kernel, SchedulerProvider stationRepository, AnalyticsTracker preferences) {
        return new JourneySearch(kernel, stationRepository, preferences);
    }

}
