/*
 * Types AndroidInjector and its nested Factory to GeneralMapFragment from another package; neither
 * interface adds a member.
 */
package app.mytrip2;

import nl.obrorex.eurail.ui.map.GeneralMapFragment;

import dagger.android.AndroidInjector;

public interface MapFragmentMembersInjector extends AndroidInjector<GeneralMapFragment> {
  @SuppressWarnings("WeakerAccess")
  interface MapFragmentMembersInjectorHolder extends AndroidInjector.Factory<GeneralMapFragment> {

  }
}
