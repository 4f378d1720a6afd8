/*
 * Dagger injector for GeneralErrorDialog; its Builder factory creates the injector per dialog
 * instance.
 */
package app.di5;

import ui.dialogs.GeneralErrorDialog;
import dagger.android.AndroidInjector;

public interface ElementInjector extends AndroidInjector<GeneralErrorDialog> {
  interface Builder extends AndroidInjector.Factory<GeneralErrorDialog> {
  }
}
