/*
 * Dagger injector for OnboardingActivity; its Builder factory creates the injector from the
 * activity instance.
 */
package app.di5;

import nl.obrorex.eurail.ui.onboarding.OnboardingActivity;
import dagger.android.AndroidInjector;

public interface OnboardingActivityInjector extends AndroidInjector<OnboardingActivity> {
  interface Builder extends AndroidInjector.Factory<OnboardingActivity> {
  }
}
