package app.di.pass2;

import ui.dialogs.PrivacyPolicyDialog;

import wa.ResultListener;

/** Member injector for {@link PrivacyPolicyDialog}. */
public interface FragmentMembersInjector
    extends ResultListener<PrivacyPolicyDialog> {

  /**
   * Binds the listener callbacks to PrivacyPolicyDialog as the result type.
   */
  interface Factory extends ResultListener.ListenerCallbacks<PrivacyPolicyDialog> {}
}
