/*
 * Fixes AndroidInjector and its nested Factory to TripMultiTravelMapFragment, with no members of
 * its own.
 */
package app.mytrip2;

import dagger.android.AndroidInjector;

public interface TripViewMembersInjector extends AndroidInjector<TripMultiTravelMapFragment> {

  @SuppressWarnings("WeakerAccess")
  interface TripViewMembersInjectorHolder extends AndroidInjector.Factory<TripMultiTravelMapFragment> {

  }
}
