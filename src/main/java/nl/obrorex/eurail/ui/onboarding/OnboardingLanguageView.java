package nl.obrorex.eurail.ui.onboarding;

import app.ui.social.SocialLoginFragment;

/**
 * Declares no members of its own; it only fixes the inherited type argument to
 * SocialLoginFragment.
 */
public interface OnboardingLanguageView extends wa.b_2<SocialLoginFragment> {
  interface Factory extends wa.b_2.a_2<SocialLoginFragment> {}
}
