/*
 * Dagger Android injector for TermsAndConditionsUpdateDialog, with a nested factory interface that
 * creates the injector.
 */
package app.norralio;

import ui.dialogs.TermsAndConditionsUpdateDialog;

import dagger.android.AndroidInjector;

public interface PassDetailsListener extends AndroidInjector<TermsAndConditionsUpdateDialog> {
  interface PassDetailsCallbacks extends AndroidInjector.Factory<TermsAndConditionsUpdateDialog> {
  }
}
