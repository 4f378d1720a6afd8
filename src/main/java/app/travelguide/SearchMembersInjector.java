package app.travelguide;

import app.di.fields.GreenRouteDetailFragment;
import wa.ResultListener;

/**
 * Binds ResultListener to GreenRouteDetailFragment and adds no members of its own.
 */
public interface SearchMembersInjector extends
    ResultListener<GreenRouteDetailFragment> {
  interface Factory extends
      ResultListener.Factory<GreenRouteDetailFragment> {
  }
}
