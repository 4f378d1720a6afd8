package ui.injection.whatsnew;

import wa.ResultListener;

/**
 * Binds ResultListener to NewFeaturesFragment and adds no members of its own.
 */
public interface StateMembersInjector extends ResultListener<NewFeaturesFragment> {
  interface Factory extends ResultListener.Factory<NewFeaturesFragment> {
  }
}
