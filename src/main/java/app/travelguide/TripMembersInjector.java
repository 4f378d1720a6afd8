package app.travelguide;

import dagger.android.AndroidInjector;

/**
 * Binds AndroidInjector to TravelGuideDetailFragment and adds no members of its own.
 */
public interface TripMembersInjector extends
    AndroidInjector<TravelGuideDetailFragment> {
  interface Factory extends
      AndroidInjector.Factory<TravelGuideDetailFragment> {
  }
}
