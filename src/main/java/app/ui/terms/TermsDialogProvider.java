/*
 * Declares an AndroidInjector for TermsAndConditionsUpdateDialog together with a nested
 * AndroidInjector.Factory for creating that injector.
 */
package app.ui.terms;

import ui.dialogs.TermsAndConditionsUpdateDialog;

public interface TermsDialogProvider extends dagger.android.AndroidInjector<TermsAndConditionsUpdateDialog> {
  interface TermsDialogFactory extends dagger.android.AndroidInjector.Factory<TermsAndConditionsUpdateDialog> {
  }
}
