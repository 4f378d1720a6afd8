/*
 * Dagger injector for PassDetailsActivity; its Builder factory creates the injector from the
 * activity instance.
 */
package app.di5;

import nl.obrorex.eurail.ui.mypass.details.PassDetailsActivity;
import dagger.android.AndroidInjector;

public interface PassDetailsActivityInjector extends AndroidInjector<PassDetailsActivity> {
  interface Builder extends AndroidInjector.Factory<PassDetailsActivity> {
  }
}
