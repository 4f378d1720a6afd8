package nl.obrorex.eurail.ui.onboarding;

import app.di.pass.ResetPasswordFragment;

/**
 * Declares no members of its own; it only fixes the inherited type argument to
 * ResetPasswordFragment.
 */
public interface OnboardingIntroView extends wa.b_2<ResetPasswordFragment> {
  interface Factory extends wa.b_2.a_2<ResetPasswordFragment> {}
}
