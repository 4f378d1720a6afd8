/*
 * Dagger Android injector for ReleaseNotesWebFragment, with a nested factory interface that
 * creates the injector.
 */
package app.createtrip;

import web.ReleaseNotesWebFragment;

import dagger.android.AndroidInjector;

public interface TripDetailsListener extends AndroidInjector<ReleaseNotesWebFragment> {
  interface TripDetailsCallbacks extends AndroidInjector.Factory<ReleaseNotesWebFragment> {
  }
}
