package app.ui.terms;

import ui.dialogs.TermsAndConditionsUpdateDialog;

/**
 * Both this interface and its nested one take TermsAndConditionsUpdateDialog as their type
 * argument.
 */
public interface TermsDialogProvider extends wa.b_2<TermsAndConditionsUpdateDialog> {
  interface TermsDialogFactory extends wa.b_2.a_2<TermsAndConditionsUpdateDialog> {
  }
}
