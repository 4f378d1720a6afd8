package ui.injection.whatsnew;

import dagger.android.AndroidInjector;

/**
 * Binds AndroidInjector to WhatsNewFragment and adds no members of its own.
 */
public interface ViewMembersInjector extends AndroidInjector<WhatsNewFragment> {
  interface Factory extends AndroidInjector.Factory<WhatsNewFragment> {
  }
}
