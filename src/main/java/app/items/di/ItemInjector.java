/*
 * Sets a TripOverviewFragment's viewModelFactory field to the given TripOverviewViewModelFactory.
 */
package app.items.di;

public final class ItemInjector {
    public static void setDetails(TripOverviewFragment fragment, TripOverviewViewModelFactory factory) {
        fragment.viewModelFactory = factory;
    }
}
