/*
 * Dagger injector for ForceUpdateActivity; its Builder factory creates the injector from the
 * activity instance.
 */
package app.di5;

import nl.obrorex.eurail.ui.blocking.update.ForceUpdateActivity;
import dagger.android.AndroidInjector;

public interface ForceUpdateActivityInjector extends AndroidInjector<ForceUpdateActivity> {
  interface Builder extends AndroidInjector.Factory<ForceUpdateActivity> {
  }
}
