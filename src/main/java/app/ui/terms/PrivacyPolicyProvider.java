/*
 * Declares an AndroidInjector for PrivacyPolicyDialog, with a nested Factory type for creating
 * that injector.
 */
package app.ui.terms;

import ui.dialogs.PrivacyPolicyDialog;

public interface PrivacyPolicyProvider extends dagger.android.AndroidInjector<PrivacyPolicyDialog> {
  interface PrivacyPolicyFactory extends dagger.android.AndroidInjector.Factory<PrivacyPolicyDialog> {
  }
}
