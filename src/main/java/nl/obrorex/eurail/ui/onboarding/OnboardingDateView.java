package nl.obrorex.eurail.ui.onboarding;

import onboarding.activation.OnboardingPassActivationFragment;

/**
 * Declares no members of its own; it only fixes the inherited type argument to
 * OnboardingPassActivationFragment.
 */
public interface OnboardingDateView extends wa.b_2<OnboardingPassActivationFragment> {
  interface Factory extends wa.b_2.a_2<OnboardingPassActivationFragment> {}
}
