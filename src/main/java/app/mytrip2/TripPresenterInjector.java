/*
 * Writes a TripViewModelFactory into a TripListFragment's field; TripPresenterFactoryHolder calls
 * it.
 */
package app.mytrip2;

public final class TripPresenterInjector {

    @SuppressWarnings("WeakerAccess")
    public static void setTripModel(TripListFragment instance, TripViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
