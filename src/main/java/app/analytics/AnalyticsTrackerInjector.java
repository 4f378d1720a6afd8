package app.analytics;

import android.content.Context;

import app.network.graphql.NetworkUtils;

/**
 * Field setters for AnalyticsTracker. The NetworkUtils passed as settings ends up in networkState.
 */
public final class AnalyticsTrackerInjector {
    public static void injectContext(AnalyticsTracker tracker, Context context) {
        tracker.context = context;
    }

    public static void injectSettings(AnalyticsTracker tracker, NetworkUtils settings) {
        tracker.networkState = settings;
    }

    public static void injectOutageManager(AnalyticsTracker tracker, UserPropertyTracker val) {
        tracker.outageManager = val;
    }
}
