/*
 * Static setters that fill the three lateinit fields of a UserPropertyTracker built with no
 * arguments; UserPropertyTrackerFactory.get() calls all three before handing the tracker out.
 */
package app.analytics;

import android.content.Context;

import app.ui2.ProviderPreferences;
import login.config.AppConfig;

/**
 * ProviderPreferences is stored in passManager and AppConfig in variantConfig.
 */
public final class UserPropertyTrackerInjector {
    public static void injectContext(UserPropertyTracker tracker, Context context) {
        tracker.context = context;
    }

    public static void injectStore(UserPropertyTracker tracker, ProviderPreferences store) {
        tracker.passManager = store;
    }

    public static void injectConfig(UserPropertyTracker tracker, AppConfig config) {
        tracker.variantConfig = config;
    }
}
