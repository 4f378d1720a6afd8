package app.analytics;

import android.content.Context;

import app.ui2.ProviderPreferences;
import login.config.AppConfig;

/**
 * ProviderPreferences is stored in passManager and AppConfig in variantConfig.
 */
public final class OutageManagerInjector {
    public static void injectContext(AnalyticsTracker2 tracker, Context context) {
        tracker.context = context;
    }

    public static void injectStore(AnalyticsTracker2 tracker, ProviderPreferences store) {
        tracker.passManager = store;
    }

    public static void injectConfig(AnalyticsTracker2 tracker, AppConfig config) {
        tracker.variantConfig = config;
    }
}
