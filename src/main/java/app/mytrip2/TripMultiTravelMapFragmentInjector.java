/*
 * Static setters that TripStateFactory calls to write an AppConfig and a TripViewModelFactory
 * straight into a TripMultiTravelMapFragment's fields.
 */
package app.mytrip2;

import login.config.AppConfig;

public final class TripMultiTravelMapFragmentInjector {
    public static void setRepository(final TripMultiTravelMapFragment instance,
                                     final AppConfig appConfig) {
        instance.variantConfigs = appConfig;
    }

    public static void setTripModel(final TripMultiTravelMapFragment instance,
                                    final TripViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
