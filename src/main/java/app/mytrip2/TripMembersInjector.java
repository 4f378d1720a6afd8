package app.mytrip2;

import releasenotes.ReleaseNotesWebFragment;

import injector.ResultListener;

/**
 * Adds no members; it only fixes the type argument to ReleaseNotesWebFragment.
 */
public interface TripMembersInjector extends ResultListener<ReleaseNotesWebFragment> {

  @SuppressWarnings("WeakerAccess")
  interface TripMembersInjectorHolder extends ResultListener.ListenerCallbacks<ReleaseNotesWebFragment> {

  }
}
