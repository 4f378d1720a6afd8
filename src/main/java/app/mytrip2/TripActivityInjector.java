/*
 * Static setters that assign injected values into fields of TripActivity. Three of them store Lazy
 * wrappers for fragments and one stores a Lazy wrapper for a dialog, so those objects are built
 * only when the activity first calls get on them.
 */
package app.mytrip2;

import nl.obrorex.eurail.ui.mytrip.main.TripActivity;

import ui.faq.FaqDialog;

import dagger.Lazy;

public final class TripActivityInjector {
    @SuppressWarnings("WeakerAccess")
    public static void setTripListProvider(TripActivity instance, Lazy<FaqDialog> dialogFaqLazy) {
        instance.dialogFaqLazy = dialogFaqLazy;
    }

    @SuppressWarnings("WeakerAccess")
    public static void setTripPresenterProvider(TripActivity instance, Lazy<TripListFragment> tripListLazy) {
        instance.tripListLazy = tripListLazy;
    }

    @SuppressWarnings("WeakerAccess")
    public static void setTripViewProvider(TripActivity instance, Lazy<TripMultiTravelMapFragment> tripMapLazy) {
        instance.tripMapLazy = tripMapLazy;
    }

    @SuppressWarnings("WeakerAccess")
    public static void setTripStateProvider(TripActivity instance, Lazy<TripStatisticsFragment> tripStatsLazy) {
        instance.tripStatsLazy = tripStatsLazy;
    }

    /**
     * The view-model factory is injected directly rather than as a Lazy, so it exists as soon as
     * injection runs.
     */
    @SuppressWarnings("WeakerAccess")
    public static void setTripModel(TripActivity instance, TripViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
