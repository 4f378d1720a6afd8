/*
 * Dagger Android injector for FaqDialog, with a nested factory interface that creates the
 * injector.
 */
package app.createtrip;

import ui.faq.FaqDialog;

import dagger.android.AndroidInjector;

public interface PassSelectionListener extends AndroidInjector<FaqDialog> {
  interface PassSelectionCallbacks extends AndroidInjector.Factory<FaqDialog> {
  }
}
