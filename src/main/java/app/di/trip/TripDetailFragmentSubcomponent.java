/*
 * Dagger Android injector for TripDetailListFragment, with a nested factory that creates one.
 */
package app.di.trip;

import dagger.android.AndroidInjector;

public interface TripDetailFragmentSubcomponent extends AndroidInjector<TripDetailListFragment> {

    interface Builder extends AndroidInjector.Factory<TripDetailListFragment> {}
}
