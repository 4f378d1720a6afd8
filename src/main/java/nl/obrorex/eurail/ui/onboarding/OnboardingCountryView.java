package nl.obrorex.eurail.ui.onboarding;

import app.ui.social.SocialReLoginFragment;

/**
 * Declares no members of its own; it only fixes the inherited type argument to
 * SocialReLoginFragment.
 */
public interface OnboardingCountryView extends wa.b_2<SocialReLoginFragment> {
  interface Factory extends wa.b_2.a_2<SocialReLoginFragment> {}
}
