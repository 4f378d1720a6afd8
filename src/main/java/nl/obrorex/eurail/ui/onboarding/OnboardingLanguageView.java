/*
 * Dagger Android injector for SocialLoginFragment, whose nested Factory creates an injector bound
 * to a given fragment instance.
 */
package nl.obrorex.eurail.ui.onboarding;

import app.ui.social.SocialLoginFragment;

public interface OnboardingLanguageView extends dagger.android.AndroidInjector<SocialLoginFragment> {
  interface Factory extends dagger.android.AndroidInjector.Factory<SocialLoginFragment> {}
}
