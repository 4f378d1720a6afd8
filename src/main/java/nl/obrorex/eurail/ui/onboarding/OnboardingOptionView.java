package nl.obrorex.eurail.ui.onboarding;

import ui.dialogs.PrivacyPolicyDialog;

/**
 * Declares no members of its own; it only fixes the inherited type argument to
 * PrivacyPolicyDialog.
 */
public interface OnboardingOptionView extends wa.b_2<PrivacyPolicyDialog> {
  interface Factory extends wa.b_2.a_2<PrivacyPolicyDialog> {}
}
