package nl.obrorex.eurail.ui.onboarding;

import app.login.email.OnboardingFragment;

/**
 * Declares no members of its own; it only fixes the inherited type argument to OnboardingFragment.
 */
public interface OnboardingRailcardView extends wa.b_2<OnboardingFragment> {
  interface Factory extends wa.b_2.a_2<OnboardingFragment> {}
}
