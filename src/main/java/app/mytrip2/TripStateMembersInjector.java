/*
 * Fixes AndroidInjector and its nested Factory to TripStatisticsFragment, adding no members of its
 * own.
 */
package app.mytrip2;

import dagger.android.AndroidInjector;

public interface TripStateMembersInjector extends AndroidInjector<TripStatisticsFragment> {

  @SuppressWarnings("WeakerAccess")
  interface TripStateMembersInjectorHolder extends AndroidInjector.Factory<TripStatisticsFragment> {

  }
}
