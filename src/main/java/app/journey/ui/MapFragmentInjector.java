/*
 * Dagger Android injector contract for TrainDetailMapFragment, with its nested injector factory
 * type.
 */
package app.journey.ui;

import dagger.android.AndroidInjector;

public interface MapFragmentInjector extends AndroidInjector<TrainDetailMapFragment> {
  interface Builder extends AndroidInjector.Factory<TrainDetailMapFragment> {}
}
