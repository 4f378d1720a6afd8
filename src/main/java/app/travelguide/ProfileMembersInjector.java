package app.travelguide;

import wa.ResultListener;

/**
 * Binds ResultListener to TravelGuideOverviewFragment and adds no members of its own.
 */
public interface ProfileMembersInjector extends
    ResultListener<TravelGuideOverviewFragment> {
  interface Factory extends
      ResultListener.Factory<TravelGuideOverviewFragment> {
  }
}
