/*
 * Dagger injector for StationsMapFragment, with Builder as its per-instance factory.
 */
package app.stationmap;

import dagger.android.AndroidInjector;

public interface StationsComponent extends AndroidInjector<StationsMapFragment> {
  interface Builder extends AndroidInjector.Factory<StationsMapFragment> {

  }

}
