/*
 * Dagger injector for GeneralPageActivity; the nested Builder factory creates it for a given
 * activity instance.
 */
package app.di5;

import nl.obrorex.eurail.ui.pages.GeneralPageActivity;
import dagger.android.AndroidInjector;

public interface GeneralPageActivityInjector extends AndroidInjector<GeneralPageActivity> {
  interface Builder extends AndroidInjector.Factory<GeneralPageActivity> {
  }
}
