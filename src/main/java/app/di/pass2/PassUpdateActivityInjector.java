/*
 * Sets four fields of a PassUpdateActivity, one static method per field, each a plain assignment.
 * The two dialogs arrive wrapped in dagger.Lazy. Each dialog is created only when the activity
 * first calls get() on its Lazy, and later calls return that same instance.
 */
package app.di.pass2;

import ui.dialogs.PrivacyPolicyDialog;
import ui.dialogs.TermsAndConditionsUpdateDialog;

import nl.obrorex.eurail.ui.conditions.update.pass.PassUpdateActivity;

import dagger.Lazy;

import app.ui2.ProviderPreferences;

/** Injector for nl.obrorex.eurail.ui.conditions.update.pass.PassUpdateActivity. */
public final class PassUpdateActivityInjector {

  public static void injectUpdateTracker(PassUpdateActivity instance,
      ProviderPreferences updateTracker) {
    instance.navigationEvents = updateTracker;
  }

  public static void injectPassProvider(PassUpdateActivity instance,
      Lazy<PrivacyPolicyDialog> passProvider) {
    instance.privacyPolicyDialogProvider = passProvider;
  }

  public static void injectPassListProvider(PassUpdateActivity instance,
      Lazy<TermsAndConditionsUpdateDialog> passListProvider) {
    instance.termsAndConditionsDialogProvider = passListProvider;
  }

  public static void injectPassHandler(PassUpdateActivity instance,
      PassesViewModelFactory passHandler) {
    instance.viewModelFactory = passHandler;
  }
}
