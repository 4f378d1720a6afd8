package app.menu;

import dagger.android.AndroidInjector;

/**
 * Adds no members; it only fixes AndroidInjector's type argument to MoreFragment.
 */
public interface StateMembersInjector extends AndroidInjector<MoreFragment> {

  @SuppressWarnings("WeakerAccess")
  interface StateMembersInjectorHolder extends AndroidInjector.Factory<MoreFragment> {

  }
}
