package app.menu;

import injector.ResultListener;

/**
 * Adds no members; it only fixes ResultListener's type argument to MoreFragment.
 */
public interface StateMembersInjector extends ResultListener<MoreFragment> {

  @SuppressWarnings("WeakerAccess")
  interface StateMembersInjectorHolder extends ResultListener.ListenerCallbacks<MoreFragment> {

  }
}
