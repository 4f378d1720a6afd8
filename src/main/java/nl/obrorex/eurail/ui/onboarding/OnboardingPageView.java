package nl.obrorex.eurail.ui.onboarding;

import app.contact.ContactSelectionFragment;

/**
 * Declares no members of its own; it only fixes the inherited type argument to
 * ContactSelectionFragment.
 */
public interface OnboardingPageView extends wa.b_2<ContactSelectionFragment> {
  interface Factory extends wa.b_2.a_2<ContactSelectionFragment> {}
}
