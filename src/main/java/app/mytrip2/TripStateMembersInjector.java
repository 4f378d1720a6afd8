package app.mytrip2;

import injector.ResultListener;

/**
 * Adds no members; it only fixes the type argument to TripStatisticsFragment.
 */
public interface TripStateMembersInjector extends ResultListener<TripStatisticsFragment> {

  @SuppressWarnings("WeakerAccess")
  interface TripStateMembersInjectorHolder extends ResultListener.ListenerCallbacks<TripStatisticsFragment> {

  }
}
