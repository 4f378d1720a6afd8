/*
 * Dagger Android injector for ResetPasswordFragment, whose nested Factory creates an injector
 * bound to a given fragment instance.
 */
package nl.obrorex.eurail.ui.onboarding;

import app.di.pass.ResetPasswordFragment;

public interface OnboardingIntroView extends dagger.android.AndroidInjector<ResetPasswordFragment> {
  interface Factory extends dagger.android.AndroidInjector.Factory<ResetPasswordFragment> {}
}
