/*
 * Static setters that write straight into AnalyticsTracker's package-visible fields, called by
 * AnalyticsTrackerFactory.get() after the tracker is constructed.
 */
package app.analytics;

import android.content.Context;

import app.network.graphql.NetworkUtils;

/**
 * Field setters for AnalyticsTracker. The NetworkUtils passed ends up in networkState.
 */
public final class AnalyticsTrackerInjector {
    public static void injectContext(AnalyticsTracker tracker, Context context) {
        tracker.context = context;
    }

    public static void injectNetworkUtils(AnalyticsTracker tracker, NetworkUtils networkUtils) {
        tracker.networkState = networkUtils;
    }

    public static void injectUserPropertyTracker(AnalyticsTracker tracker, UserPropertyTracker val) {
        tracker.userPropertyTracker = val;
    }
}
