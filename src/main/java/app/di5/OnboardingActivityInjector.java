package app.di5;

import nl.obrorex.eurail.ui.onboarding.OnboardingActivity;
import wa.b_2;

/**
 * Builder must use OnboardingActivity, the same type argument as this interface.
 */
public interface OnboardingActivityInjector extends b_2<OnboardingActivity> {
  interface Builder extends b_2.a_2<OnboardingActivity> {
  }
}
