/*
 * Dagger Android injector for PrivacyPolicyDialog, whose nested Factory creates an injector bound
 * to a given dialog instance.
 */
package nl.obrorex.eurail.ui.onboarding;

import ui.dialogs.PrivacyPolicyDialog;

public interface OnboardingOptionView extends dagger.android.AndroidInjector<PrivacyPolicyDialog> {
  interface Factory extends dagger.android.AndroidInjector.Factory<PrivacyPolicyDialog> {}
}
