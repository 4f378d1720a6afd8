package ui.injection.whatsnew;

import dagger.android.AndroidInjector;

/**
 * Binds AndroidInjector to NewFeaturesFragment and adds no members of its own.
 */
public interface StateMembersInjector extends AndroidInjector<NewFeaturesFragment> {
  interface Factory extends AndroidInjector.Factory<NewFeaturesFragment> {
  }
}
