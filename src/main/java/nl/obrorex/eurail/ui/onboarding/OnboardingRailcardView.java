package nl.obrorex.eurail.ui.onboarding;

import app.login.email.OnboardingFragment;

/**
 * Dagger Android injector for OnboardingFragment, whose nested Factory creates an injector bound
 * to a given fragment instance.
 */
public interface OnboardingRailcardView extends dagger.android.AndroidInjector<OnboardingFragment> {
  interface Factory extends dagger.android.AndroidInjector.Factory<OnboardingFragment> {}
}
