package app.booking2;

import app.booking.ui.FaqDialog;

import dagger.android.AndroidInjector;

/**
 * Ties AndroidInjector to FaqDialog and declares no members of its own.
 */
public interface LocationSubcomponent extends AndroidInjector<FaqDialog> {
  interface Builder extends AndroidInjector.Factory<FaqDialog> {

  }
}
