/*
 * Dagger Android injector for OnboardingPassActivationFragment; the nested Factory creates an
 * injector bound to one given fragment instance.
 */
package nl.obrorex.eurail.ui.onboarding;

import onboarding.activation.OnboardingPassActivationFragment;

public interface OnboardingDateView extends dagger.android.AndroidInjector<OnboardingPassActivationFragment> {
  interface Factory extends dagger.android.AndroidInjector.Factory<OnboardingPassActivationFragment> {}
}
