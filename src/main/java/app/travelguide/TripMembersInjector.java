package app.travelguide;

import wa.ResultListener;

/**
 * Binds ResultListener to TravelGuideDetailFragment and adds no members of its own.
 */
public interface TripMembersInjector extends
    ResultListener<TravelGuideDetailFragment> {
  interface Factory extends
      ResultListener.Factory<TravelGuideDetailFragment> {
  }
}
