package app.norralio;

import ui.dialogs.TermsAndConditionsUpdateDialog;

import wa.b_2;

/**
 * Ties both this interface and its nested callbacks to TermsAndConditionsUpdateDialog.
 */
public interface PassDetailsListener extends b_2<TermsAndConditionsUpdateDialog> {
  interface PassDetailsCallbacks extends b_2.a_2<TermsAndConditionsUpdateDialog> {
  }
}
