/*
 * Dagger Android injector for PrivacyPolicyDialog, with a nested factory interface that creates
 * the injector.
 */
package app.norralio;

import dagger.android.AndroidInjector;

import ui.dialogs.PrivacyPolicyDialog;

public interface RedeemPassListener extends AndroidInjector<PrivacyPolicyDialog> {
  interface RedeemPassCallbacks extends AndroidInjector.Factory<PrivacyPolicyDialog> {
  }
}
