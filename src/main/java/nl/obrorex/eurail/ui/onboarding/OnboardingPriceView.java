package nl.obrorex.eurail.ui.onboarding;

import app.onboarding.fragments.NotificationFragment;

/**
 * Declares no members of its own; it only fixes the inherited type argument to
 * NotificationFragment.
 */
public interface OnboardingPriceView extends wa.b_2<NotificationFragment> {
  interface Factory extends wa.b_2.a_2<NotificationFragment> {}
}
