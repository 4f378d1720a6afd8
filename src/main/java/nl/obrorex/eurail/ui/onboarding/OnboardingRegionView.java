package nl.obrorex.eurail.ui.onboarding;

import ui.faq.FaqDialog;

/**
 * Declares no members of its own; it only fixes the inherited type argument to FaqDialog.
 */
public interface OnboardingRegionView extends wa.b_2<FaqDialog> {
  interface Factory extends wa.b_2.a_2<FaqDialog> {}
}
