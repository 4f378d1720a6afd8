package nl.obrorex.eurail.ui.onboarding;

import ui.dialogs.TermsAndConditionsUpdateDialog;

/**
 * Dagger Android injector for TermsAndConditionsUpdateDialog, whose nested Factory creates an
 * injector bound to a given dialog instance.
 */
public interface OnboardingSetupView extends dagger.android.AndroidInjector<TermsAndConditionsUpdateDialog> {
  interface Factory extends dagger.android.AndroidInjector.Factory<TermsAndConditionsUpdateDialog> {}
}
