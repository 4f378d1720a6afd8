/*
 * Declares the Dagger Android injector for SimpleTravelMapFragment; the bare name Factory resolves
 * to the inherited AndroidInjector.Factory.
 */
package app.subcomponents;

import app.map.SimpleTravelMapFragment;

import dagger.android.AndroidInjector;

/**
 * Injector for {@link SimpleTravelMapFragment}.
 */
public interface DialogSubcomponent extends AndroidInjector<SimpleTravelMapFragment>
{

    interface DialogSubcomponentBuilder extends Factory<SimpleTravelMapFragment> {}
}
