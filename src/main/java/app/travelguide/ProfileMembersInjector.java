package app.travelguide;

import dagger.android.AndroidInjector;

/**
 * Binds AndroidInjector to TravelGuideOverviewFragment and adds no members of its own.
 */
public interface ProfileMembersInjector extends
    AndroidInjector<TravelGuideOverviewFragment> {
  interface Factory extends
      AndroidInjector.Factory<TravelGuideOverviewFragment> {
  }
}
