/*
 * Dagger Android injector for SocialReLoginFragment, whose nested Factory creates an injector
 * bound to a given fragment instance.
 */
package nl.obrorex.eurail.ui.onboarding;

import app.ui.social.SocialReLoginFragment;

public interface OnboardingCountryView extends dagger.android.AndroidInjector<SocialReLoginFragment> {
  interface Factory extends dagger.android.AndroidInjector.Factory<SocialReLoginFragment> {}
}
