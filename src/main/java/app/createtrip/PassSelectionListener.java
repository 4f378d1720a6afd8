package app.createtrip;

import ui.faq.FaqDialog;

import wa.b_2;

/**
 * Ties both this interface and its nested callbacks to FaqDialog.
 */
public interface PassSelectionListener extends b_2<FaqDialog> {
  interface PassSelectionCallbacks extends b_2.a_2<FaqDialog> {
  }
}
