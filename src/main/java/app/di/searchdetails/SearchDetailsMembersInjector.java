/*
 * Static setters that write one dependency each straight into a SearchListFragment's fields once
 * the fragment exists; each method's name and parameter name differ from the field it fills, so go
 * by the assignment.
 */
package app.di.searchdetails;

import app.analytics.AnalyticsTracker;

import nl.obrorex.eurail.ui.pelravan.searchdetails.SearchDetailsViewModel;

import app.policy.ShortChangePolicy;

public final class SearchDetailsMembersInjector {
    /**
     * Stores the analytics tracker in the fragment's analyticsService field.
     */
    public static void injectRepository(SearchListFragment instance, AnalyticsTracker analyticsService) {
        instance.analyticsService = analyticsService;
    }

    public static void injectNavigator(SearchListFragment instance, ShortChangePolicy shortChangePolicy) {
        instance.shortChangePolicy = shortChangePolicy;
    }

    public static void injectListener(SearchListFragment instance, SearchDetailsViewModel.SearchDetailsViewModelFactory listener) {
        instance.viewModelFactory = listener;
    }
}
