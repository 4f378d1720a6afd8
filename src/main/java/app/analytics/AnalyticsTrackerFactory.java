/*
 * Dagger factory that builds AnalyticsTracker by field injection. get() makes the tracker with its
 * no-argument constructor, then sets its context, network helper and user property tracker through
 * AnalyticsTrackerInjector, taking one value from each of the three providers. Each get() call
 * returns a new tracker.
 */
package app.analytics;

import android.content.Context;

import app.network.graphql.NetworkUtils;

public final class AnalyticsTrackerFactory implements dagger.internal.Factory<AnalyticsTracker> {

    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<NetworkUtils> networkUtilsProvider;
    private final javax.inject.Provider<UserPropertyTracker> userPropertyTrackerProvider;

    public AnalyticsTrackerFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<NetworkUtils> networkUtilsProvider, javax.inject.Provider<UserPropertyTracker> userPropertyTrackerProvider) {
        this.contextProvider = contextProvider;
        this.networkUtilsProvider = networkUtilsProvider;
        this.userPropertyTrackerProvider = userPropertyTrackerProvider;
    }

    public static AnalyticsTrackerFactory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<NetworkUtils> networkUtilsProvider, javax.inject.Provider<UserPropertyTracker> userPropertyTrackerProvider) {
        return new AnalyticsTrackerFactory(contextProvider, networkUtilsProvider, userPropertyTrackerProvider);
    }

    /**
     * The returned tracker has all three dependencies still null; it is usable only after they are
     * injected.
     */
    public static AnalyticsTracker newInstance() {
        return new AnalyticsTracker();
    }

    @Override
    public AnalyticsTracker get() {
        // The inject calls only assign fields and none reads another, so their order does not
        // matter, but all three must run before the tracker is returned.
        AnalyticsTracker tracker = newInstance();
        AnalyticsTrackerInjector.injectContext(tracker, this.contextProvider.get());
        AnalyticsTrackerInjector.injectNetworkUtils(tracker, this.networkUtilsProvider.get());
        AnalyticsTrackerInjector.injectUserPropertyTracker(tracker, this.userPropertyTrackerProvider.get());
        return tracker;
    }
}
