/*
 * Declares the Dagger Android injector for TravelInfoListFragment, along with its factory-style
 * Builder.
 */
package app.travelinfo;

import dagger.android.AndroidInjector;

public interface TravelInfoListFragmentComponent extends AndroidInjector<TravelInfoListFragment> {
  interface Builder extends AndroidInjector.Factory<TravelInfoListFragment> { }
}
