package app.analytics;

import android.content.Context;

import app.ui2.ProviderPreferences;
import login.config.AppConfig;

/**
 * Creates AnalyticsTracker2 with no arguments and then injects its context, ProviderPreferences
 * and AppConfig. Each get() yields a separate instance.
 */
public final class OutageManagerFactory implements ya.d_2<AnalyticsTracker2> {
    private final ac.a_2<Context> contextProvider;
    private final ac.a_2<ProviderPreferences> storeProvider;
    private final ac.a_2<AppConfig> configProvider;

    public OutageManagerFactory(ac.a_2<Context> provider, ac.a_2<ProviderPreferences> provider2, ac.a_2<AppConfig> provider3) {
        this.contextProvider = provider;
        this.storeProvider = provider2;
        this.configProvider = provider3;
    }

    public static OutageManagerFactory create(ac.a_2<Context> provider, ac.a_2<ProviderPreferences> provider2, ac.a_2<AppConfig> provider3) {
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
