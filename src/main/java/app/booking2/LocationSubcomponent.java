package app.booking2;

import app.booking.ui.FaqDialog;

import wa.b_2;

/**
 * Ties b_2 to FaqDialog and declares no members of its own.
 */
public interface LocationSubcomponent extends b_2<FaqDialog> {
  interface Builder extends b_2.a_2<FaqDialog> {

  }
}
