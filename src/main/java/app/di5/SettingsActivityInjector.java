/*
 * Dagger injector for SettingsActivity; its Builder factory creates the injector from the activity
 * instance.
 */
package app.di5;

import nl.obrorex.eurail.ui.settings.SettingsActivity;
import dagger.android.AndroidInjector;

public interface SettingsActivityInjector extends AndroidInjector<SettingsActivity> {
  interface Builder extends AndroidInjector.Factory<SettingsActivity> {
  }
}
