/*
 * Ties AndroidInjector and its nested Factory to ReleaseNotesWebFragment, declaring no members of
 * its own.
 */
package app.mytrip2;

import web.ReleaseNotesWebFragment;

import dagger.android.AndroidInjector;

public interface TripMembersInjector extends AndroidInjector<ReleaseNotesWebFragment> {

  @SuppressWarnings("WeakerAccess")
  interface TripMembersInjectorHolder extends AndroidInjector.Factory<ReleaseNotesWebFragment> {

  }
}
