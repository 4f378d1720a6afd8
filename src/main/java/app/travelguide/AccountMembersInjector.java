package app.travelguide;

import wa.ResultListener;

/**
 * Binds ResultListener to TravelGuideListFragment and adds no members of its own.
 */
public interface AccountMembersInjector extends ResultListener<TravelGuideListFragment> {
  interface Factory extends ResultListener.Factory<TravelGuideListFragment> {
  }
}
