package app.travelguide;

import app.di.fields.GreenRouteDetailFragment;
import dagger.android.AndroidInjector;

/**
 * Binds AndroidInjector to GreenRouteDetailFragment and adds no members of its own.
 */
public interface SearchMembersInjector extends
    AndroidInjector<GreenRouteDetailFragment> {
  interface Factory extends
      AndroidInjector.Factory<GreenRouteDetailFragment> {
  }
}
