package app.di5;

import nl.obrorex.eurail.ui.settings.SettingsActivity;
import wa.b_2;

/**
 * Builder must use SettingsActivity, the same type argument as this interface.
 */
public interface SettingsActivityInjector extends b_2<SettingsActivity> {
  interface Builder extends b_2.a_2<SettingsActivity> {
  }
}
