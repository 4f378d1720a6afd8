package app.ui.terms;

import ui.dialogs.PrivacyPolicyDialog;

/**
 * Both this interface and its nested one take PrivacyPolicyDialog as their type argument.
 */
public interface PrivacyPolicyProvider extends wa.b_2<PrivacyPolicyDialog> {
  interface PrivacyPolicyFactory extends wa.b_2.a_2<PrivacyPolicyDialog> {
  }
}
