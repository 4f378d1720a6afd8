/*
 * Static setters that assign an AnalyticsTracker to TripDetailListFragment's analyticsService and
 * a TravelDetailsViewModelFactory to its viewModelFactory, as plain field writes.
 */
package app.di.trip;

import app.analytics.AnalyticsTracker;

public final class TripDetailFragmentInjector {

    public static void setNavigator(TripDetailListFragment instance, AnalyticsTracker navigator) {

        instance.analyticsService = navigator;
    }

    public static void setStore(
            TripDetailListFragment instance,
            TravelDetailsViewModelFactory store
    ) {

        instance.viewModelFactory = store;
    }

}
