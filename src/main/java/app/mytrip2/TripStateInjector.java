/*
 * Static setters that TripStateFactoryHolder uses to write three dependencies directly into
 * TripStatisticsFragment fields. The setter names do not say what they set, so go by the parameter
 * types.
 */
package app.mytrip2;

import app.countries.CountryRepository;
import app.locale.ResourceProvider;

public final class TripStateInjector {
    @SuppressWarnings("WeakerAccess")
    public static void setPresenter(TripStatisticsFragment instance, CountryRepository countryProvider) {
        instance.countryProvider = countryProvider;
    }

    @SuppressWarnings("WeakerAccess")
    public static void setNavigator(TripStatisticsFragment instance, ResourceProvider languageProvider) {
        instance.languageProvider = languageProvider;
    }

    @SuppressWarnings("WeakerAccess")
    public static void setTripModel(TripStatisticsFragment instance, TripViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
