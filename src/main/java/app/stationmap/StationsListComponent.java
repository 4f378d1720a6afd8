package app.stationmap;

import dagger.android.AndroidInjector;

/**
 * Injects StationsListFragment; the map fragment uses StationsComponent.
 */
public interface StationsListComponent extends AndroidInjector<StationsListFragment> {

    interface Builder extends AndroidInjector.Factory<StationsListFragment> {

    }
}
