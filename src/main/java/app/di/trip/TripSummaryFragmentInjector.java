/*
 * Assigns a TripViewModelFactory to TripDetailMapFragment's viewModelFactory field, as a plain
 * write with no checks.
 */
package app.di.trip;

import app.mytrip2.TripViewModelFactory;

public final class TripSummaryFragmentInjector {

    public static void setPresenter(
            TripDetailMapFragment instance,
            TripViewModelFactory presenter
    ) {

        instance.viewModelFactory = presenter;
    }

}
