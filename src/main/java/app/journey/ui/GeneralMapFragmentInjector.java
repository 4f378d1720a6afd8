/*
 * Dagger Android injector contract for GeneralMapFragment, with a nested factory that builds the
 * injector.
 */
package app.journey.ui;

import dagger.android.AndroidInjector;

import nl.obrorex.eurail.ui.map.GeneralMapFragment;

public interface GeneralMapFragmentInjector extends AndroidInjector<GeneralMapFragment> {
  interface Builder extends AndroidInjector.Factory<GeneralMapFragment> {
  }
}
