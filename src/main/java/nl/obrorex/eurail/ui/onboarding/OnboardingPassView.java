package nl.obrorex.eurail.ui.onboarding;

import app.onboarding.fragments.BrandSelectionFragment;

/**
 * Declares no members of its own; it only fixes the inherited type argument to
 * BrandSelectionFragment.
 */
public interface OnboardingPassView extends wa.b_2<BrandSelectionFragment> {
  interface Factory extends wa.b_2.a_2<BrandSelectionFragment> {}
}
