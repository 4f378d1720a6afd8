/*
 * Fixes AndroidInjector and its nested Factory to TripListFragment, adding no members.
 */
package app.mytrip2;

import dagger.android.AndroidInjector;

public interface TripPresenterMembersInjector extends AndroidInjector<TripListFragment> {

  interface TripPresenterMembersInjectorHolder extends AndroidInjector.Factory<TripListFragment> {

  }
}
