package nl.obrorex.eurail.ui.onboarding;

import ui.faq.FaqDialog;

/**
 * Dagger Android injector for FaqDialog, whose nested Factory creates an injector bound to a given
 * dialog.
 */
public interface OnboardingRegionView extends dagger.android.AndroidInjector<FaqDialog> {
  interface Factory extends dagger.android.AndroidInjector.Factory<FaqDialog> {}
}
