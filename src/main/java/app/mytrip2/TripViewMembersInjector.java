package app.mytrip2;

import injector.ResultListener;

/**
 * Adds no members; it only fixes the type argument to TripMultiTravelMapFragment.
 */
public interface TripViewMembersInjector extends ResultListener<TripMultiTravelMapFragment> {

  @SuppressWarnings("WeakerAccess")
  interface TripViewMembersInjectorHolder extends ResultListener.ListenerCallbacks<TripMultiTravelMapFragment> {

  }
}
