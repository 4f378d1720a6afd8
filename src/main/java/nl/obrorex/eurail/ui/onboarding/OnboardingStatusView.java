package nl.obrorex.eurail.ui.onboarding;

import app.onboarding.fragments.YouAreSetFragment;

/**
 * Declares no members of its own; it only fixes the inherited type argument to YouAreSetFragment.
 */
public interface OnboardingStatusView extends wa.b_2<YouAreSetFragment> {
  interface Factory extends wa.b_2.a_2<YouAreSetFragment> {}
}
