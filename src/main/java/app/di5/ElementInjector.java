package app.di5;

import ui.dialogs.GeneralErrorDialog;
import wa.b_2;

/**
 * Typed on GeneralErrorDialog, and Builder must use that same type argument.
 */
public interface ElementInjector extends b_2<GeneralErrorDialog> {
  interface Builder extends b_2.a_2<GeneralErrorDialog> {
  }
}
