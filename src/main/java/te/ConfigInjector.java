/*
 * Writes GeneralPreferences and AppConfig into the lateinit properties of a
 * ReleaseNotesWebFragment or its subclasses; each setter is independent and can run in any order.
 */
package te;

import app.preferences.GeneralPreferences;
import login.config.AppConfig;
import web.ReleaseNotesWebFragment;

/**
 * Sets the configuration members of a web fragment.
 */
public final class ConfigInjector {
  public static void injectGeneralPreferences(ReleaseNotesWebFragment instance, GeneralPreferences generalPreferences) {
    instance.generalPreferences = generalPreferences;
  }

  public static void injectAppConfig(ReleaseNotesWebFragment instance, AppConfig appConfig) {
    instance.appConfig = appConfig;
  }
}
