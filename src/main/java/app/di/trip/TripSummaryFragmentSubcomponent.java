/*
 * Dagger Android injector for TripDetailMapFragment, with a nested factory that creates one.
 */
package app.di.trip;

import dagger.android.AndroidInjector;

public interface TripSummaryFragmentSubcomponent
        extends AndroidInjector<TripDetailMapFragment> {

    interface Builder extends AndroidInjector.Factory<TripDetailMapFragment> {}

}
