package ui.injection.whatsnew;

import wa.ResultListener;

/**
 * Binds ResultListener to WhatsNewFragment and adds no members of its own.
 */
public interface ViewMembersInjector extends ResultListener<WhatsNewFragment> {
  interface Factory extends ResultListener.Factory<WhatsNewFragment> {
  }
}
