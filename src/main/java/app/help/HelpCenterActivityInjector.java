/*
 * Assigns the given HelpCenterViewModelFactory to the activity's viewModelFactory field.
 */
package app.help;

import nl.obrorex.eurail.ui.menu.helpcenter.HelpCenterActivity;

public final class HelpCenterActivityInjector {
  public static void injectAndroidInjector(HelpCenterActivity instance,
      HelpCenterViewModelFactory androidInjector) {
    instance.viewModelFactory = androidInjector;
  }
}
