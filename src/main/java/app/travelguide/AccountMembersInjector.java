package app.travelguide;

import dagger.android.AndroidInjector;

/**
 * Binds AndroidInjector to TravelGuideListFragment and adds no members of its own.
 */
public interface AccountMembersInjector extends AndroidInjector<TravelGuideListFragment> {
  interface Factory extends AndroidInjector.Factory<TravelGuideListFragment> {
  }
}
