package nl.obrorex.eurail.ui.onboarding;

import app.ui.login.LoginSelectFragment;

/**
 * Declares no members of its own; it only fixes the inherited type argument to
 * LoginSelectFragment.
 */
public interface OnboardingSummaryView extends wa.b_2<LoginSelectFragment> {
  interface Factory extends wa.b_2.a_2<LoginSelectFragment> {}
}
