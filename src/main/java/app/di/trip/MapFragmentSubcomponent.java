/*
 * Dagger Android injector for GeneralMapFragment, with a nested factory that creates the injector
 * for an instance.
 */
package app.di.trip;

import dagger.android.AndroidInjector;

import nl.obrorex.eurail.ui.map.GeneralMapFragment;

public interface MapFragmentSubcomponent extends AndroidInjector<GeneralMapFragment> {

    interface Builder extends AndroidInjector.Factory<GeneralMapFragment> {}
}
