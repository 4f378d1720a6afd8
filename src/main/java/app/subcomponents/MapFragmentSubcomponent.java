/*
 * Declares the Dagger Android injector and its factory type for GeneralMapFragment.
 */
package app.subcomponents;

import nl.obrorex.eurail.ui.map.GeneralMapFragment;

import dagger.android.AndroidInjector;

public interface MapFragmentSubcomponent extends AndroidInjector<GeneralMapFragment>
{
    interface MapFragmentSubcomponentBuilder extends Factory<GeneralMapFragment> {}
}
