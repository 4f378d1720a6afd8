package app.di.pass2;

import ui.dialogs.TermsAndConditionsUpdateDialog;

import wa.ResultListener;

/** Member injector for {@link TermsAndConditionsUpdateDialog}. */
public interface ActivityMembersInjector
    extends ResultListener<TermsAndConditionsUpdateDialog> {

  /**
   * Binds the listener callbacks to TermsAndConditionsUpdateDialog as the result type.
   */
  interface Factory extends ResultListener.ListenerCallbacks<TermsAndConditionsUpdateDialog> {}
}
