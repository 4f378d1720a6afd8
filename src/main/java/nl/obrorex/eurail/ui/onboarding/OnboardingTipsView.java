package nl.obrorex.eurail.ui.onboarding;

import app.onboarding.deuaddpass.AddPassFragment;

/**
 * Declares no members of its own; it only fixes the inherited type argument to AddPassFragment.
 */
public interface OnboardingTipsView extends wa.b_2<AddPassFragment> {
  interface Factory extends wa.b_2.a_2<AddPassFragment> {}
}
