package nl.obrorex.eurail.ui.onboarding;

import app.errorlog.settings.EnableErrorLoggingFragment;

/**
 * Declares no members of its own; it only fixes the inherited type argument to
 * EnableErrorLoggingFragment.
 */
public interface OnboardingTravelView extends wa.b_2<EnableErrorLoggingFragment> {
  interface Factory extends wa.b_2.a_2<EnableErrorLoggingFragment> {}
}
