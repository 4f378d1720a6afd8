/*
 * Static setters that assign ProviderPreferences and AppConfig into a GeneralErrorDialog's fields.
 */
package ui.dialogs;

import login.config.AppConfig;
import app.ui2.ProviderPreferences;

public final class UserFieldInjector {

  /**
   * The ProviderPreferences value is stored in the navigator field.
   */
  public static void injectUser(GeneralErrorDialog instance, ProviderPreferences navigator) {
    instance.navigator = navigator;
  }

  public static void injectConfig(GeneralErrorDialog instance, AppConfig config) {
    instance.variantConfigs = config;
  }
}
