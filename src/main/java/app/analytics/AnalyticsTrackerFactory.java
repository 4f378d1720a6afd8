package app.analytics;

import android.content.Context;

import app.network.graphql.NetworkUtils;

/**
 * Builds an AnalyticsTracker with no arguments and injects its fields. Every get() returns a new
 * tracker, each with its own lazily fetched Firebase reference.
 */
public final class AnalyticsTrackerFactory implements dagger.internal.Factory<AnalyticsTracker> {

    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<NetworkUtils> settingsProvider;
    private final javax.inject.Provider<UserPropertyTracker> outageProvider;

    public AnalyticsTrackerFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<NetworkUtils> settingsProvider, javax.inject.Provider<UserPropertyTracker> outageProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.outageProvider = outageProvider;
    }

    public static AnalyticsTrackerFactory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<NetworkUtils> settingsProvider, javax.inject.Provider<UserPropertyTracker> outageProvider) {
        return new AnalyticsTrackerFactory(contextProvider, settingsProvider, outageProvider);
    }

    public static AnalyticsTracker newInstance() {
        return new AnalyticsTracker();
    }

    @Override
    public AnalyticsTracker get() {
        // All three fields are read by the tracking methods, so they must be set before the
        // tracker is used.
        AnalyticsTracker tracker = newInstance();
        AnalyticsTrackerInjector.injectContext(tracker, this.contextProvider.get());
        AnalyticsTrackerInjector.injectSettings(tracker, this.settingsProvider.get());
        AnalyticsTrackerInjector.injectOutageManager(tracker, this.outageProvider.get());
        return tracker;
    }
}
