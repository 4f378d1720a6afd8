/*
 * Dagger injector for StartupActivity; the nested Builder factory creates it per activity
 * instance.
 */
package app.di5;

import nl.obrorex.eurail.ui.startup.StartupActivity;
import dagger.android.AndroidInjector;

public interface StartupActivityInjector extends AndroidInjector<StartupActivity> {
  interface Builder extends AndroidInjector.Factory<StartupActivity> {
  }
}
