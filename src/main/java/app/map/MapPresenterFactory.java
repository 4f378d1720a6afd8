/*
 * Dagger factory with no dependencies: get and newInstance both build a new
 * SimpleTravelMapFragment with its no-argument constructor.
 */
package app.map;

import dagger.internal.Factory;

public final class MapPresenterFactory implements Factory<SimpleTravelMapFragment> {

    @Override
    public SimpleTravelMapFragment get() {
        return new SimpleTravelMapFragment();
    }

    public static SimpleTravelMapFragment newInstance() {
        return new SimpleTravelMapFragment();
    }

}
