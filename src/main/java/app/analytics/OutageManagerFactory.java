package app.analytics;

import android.content.Context;

import app.ui2.ProviderPreferences;
import login.config.AppConfig;

/**
 * Creates AnalyticsTracker2 with no arguments and then injects its context, ProviderPreferences
 * and AppConfig. Each get() yields a separate instance.
 */
public final class OutageManagerFactory implements dagger.internal.Factory<AnalyticsTracker2> {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<ProviderPreferences> storeProvider;
    private final javax.inject.Provider<AppConfig> configProvider;

    public OutageManagerFactory(javax.inject.Provider<Context> provider, javax.inject.Provider<ProviderPreferences> provider2, javax.inject.Provider<AppConfig> provider3) {
        this.contextProvider = provider;
        this.storeProvider = provider2;
        this.configProvider = provider3;
    }

    public static OutageManagerFactory create(javax.inject.Provider<Context> provider, javax.inject.Provider<ProviderPreferences> provider2, javax.inject.Provider<AppConfig> provider3) {
        return new OutageManagerFactory(provider, provider2, provider3);
    }

    public static AnalyticsTracker2 newInstance() {
        return new AnalyticsTracker2();
    }

    @Override
    public AnalyticsTracker2 get() {
        // The order of the three injections does not matter, since each one sets an independent
        // field.
        AnalyticsTracker2 tracker = newInstance();
        OutageManagerInjector.injectContext(tracker, this.contextProvider.get());
        OutageManagerInjector.injectStore(tracker, this.storeProvider.get());
        OutageManagerInjector.injectConfig(tracker, this.configProvider.get());
        return tracker;
    }
}
