/*
 * Static setters that write five dependencies into TripDetailActivity fields: three dagger.Lazy
 * wrappers, for a FaqDialog, a TripDetailListFragment and a TripDetailMapFragment, plus a
 * UserLoginPreference and a TravelDetailsViewModelFactory. Storing a Lazy creates nothing; it
 * builds its value on the first get() and returns that same value afterwards.
 */
package app.di.trip;

import app.factory.UserLoginPreference;

import dagger.Lazy;

import nl.obrorex.eurail.ui.mytrip.detail.TripDetailActivity;

import ui.faq.FaqDialog;

public final class TripDetailInjector {

    /**
     * Stores the FaqDialog Lazy into dialogFaqLazy.
     */
    public static void setTripListViewModel(
            TripDetailActivity instance,
            Lazy<FaqDialog> dialogFaqLazy
    ) {

        instance.dialogFaqLazy = dialogFaqLazy;
    }

    /**
     * Stores the TripDetailListFragment Lazy into tripDetailListLazy.
     */
    public static void setDetailFragmentProvider(
            TripDetailActivity instance,
            Lazy<TripDetailListFragment> tripDetailListLazy
    ) {

        instance.tripDetailListLazy = tripDetailListLazy;
    }

    /**
     * Stores the TripDetailMapFragment Lazy into tripDetailMapLazy.
     */
    public static void setSummaryFragmentProvider(
            TripDetailActivity instance,
            Lazy<TripDetailMapFragment> tripDetailMapLazy
    ) {

        instance.tripDetailMapLazy = tripDetailMapLazy;
    }

    public static void setDisplayPreferences(TripDetailActivity instance, UserLoginPreference displayPreferences) {

        instance.userLoginPreference = displayPreferences;
    }

    public static void setTripDetailStore(TripDetailActivity instance, TravelDetailsViewModelFactory travelDetailsViewModelFactory) {

        instance.viewModelFactory = travelDetailsViewModelFactory;
    }
}
