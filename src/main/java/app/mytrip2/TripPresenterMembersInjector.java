package app.mytrip2;

import injector.ResultListener;

/**
 * Adds no members; it only fixes the type argument to TripListFragment.
 */
public interface TripPresenterMembersInjector extends ResultListener<TripListFragment> {

  interface TripPresenterMembersInjectorHolder extends ResultListener.ListenerCallbacks<TripListFragment> {

  }
}
