package app.stationmap;

import dagger.android.AndroidInjector;

/**
 * Despite its name, this injects StationsListFragment; the map fragment uses StationsComponent.
 */
public interface PelraVanComponent extends AndroidInjector<StationsListFragment> {

    interface Builder extends AndroidInjector.Factory<StationsListFragment> {

    }
}
