/*
 * A Dagger factory that builds a new JourneySearch from three providers. get() resolves each
 * provider at call time and calls newInstance, while create only wraps the providers.
 */
package app.bravito;

import javax.inject.Provider;

import app.analytics.AnalyticsTracker;
import app.scheduler.SchedulerProvider;

import dagger.internal.Factory;

public final class JourneySearchFactory implements Factory<JourneySearch> {
    private final Provider<HafasSdkManager> kernelProvider;
    private final Provider<SchedulerProvider> schedulerProviderProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    public JourneySearchFactory(Provider<HafasSdkManager> kernelProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        this.kernelProvider = kernelProvider;
        this.schedulerProviderProvider = schedulerProviderProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    @Override
    public JourneySearch get() {
        // Each call asks every provider afresh and returns a separate JourneySearch; nothing is
        // cached here.
        return newInstance(kernelProvider.get(), schedulerProviderProvider.get(), analyticsTrackerProvider.get());
    }

    public static JourneySearchFactory create(Provider<HafasSdkManager> kernelProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        return new JourneySearchFactory(kernelProvider, schedulerProviderProvider, analyticsTrackerProvider);
    }

    public static JourneySearch newInstance(HafasSdkManager kernel, SchedulerProvider schedulerProvider, AnalyticsTracker analyticsTracker) {
        return new JourneySearch(kernel, schedulerProvider, analyticsTracker);
    }

}
