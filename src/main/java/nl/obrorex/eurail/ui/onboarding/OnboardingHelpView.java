package nl.obrorex.eurail.ui.onboarding;

import app.checkout.RegisterUserFragment;

/**
 * Declares no members of its own; it only fixes the inherited type argument to
 * RegisterUserFragment.
 */
public interface OnboardingHelpView extends wa.b_2<RegisterUserFragment> {
  interface Factory extends wa.b_2.a_2<RegisterUserFragment> {}
}
