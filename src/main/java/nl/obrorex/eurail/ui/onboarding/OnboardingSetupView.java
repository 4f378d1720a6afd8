package nl.obrorex.eurail.ui.onboarding;

import ui.dialogs.TermsAndConditionsUpdateDialog;

/**
 * Declares no members of its own; it only fixes the inherited type argument to
 * TermsAndConditionsUpdateDialog.
 */
public interface OnboardingSetupView extends wa.b_2<TermsAndConditionsUpdateDialog> {
  interface Factory extends wa.b_2.a_2<TermsAndConditionsUpdateDialog> {}
}
