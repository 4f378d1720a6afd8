package nl.obrorex.eurail.ui.onboarding;

import app.onboarding.fragments.CountrySelectionFragment;

/**
 * Declares no members of its own; it only fixes the inherited type argument to
 * CountrySelectionFragment.
 */
public interface OnboardingNoticeView extends wa.b_2<CountrySelectionFragment> {
  interface Factory extends wa.b_2.a_2<CountrySelectionFragment> {}
}
