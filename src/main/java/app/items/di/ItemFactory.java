/*
 * Dagger Factory that builds a new TripOverviewFragment on every get() call, with no inputs and no
 * caching.
 */
package app.items.di;

import dagger.internal.Factory;

public final class ItemFactory implements Factory<TripOverviewFragment> {
    public static TripOverviewFragment create() {
        return new TripOverviewFragment();
    }

    @Override
    public TripOverviewFragment get() {
        return create();
    }
}
