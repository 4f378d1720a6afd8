package app.mytrip2;

import nl.obrorex.eurail.ui.map.GeneralMapFragment;

import injector.ResultListener;

/**
 * Adds no members; it only fixes the type argument to GeneralMapFragment.
 */
public interface MapFragmentMembersInjector extends ResultListener<GeneralMapFragment> {
  @SuppressWarnings("WeakerAccess")
  interface MapFragmentMembersInjectorHolder extends ResultListener.ListenerCallbacks<GeneralMapFragment> {

  }
}
