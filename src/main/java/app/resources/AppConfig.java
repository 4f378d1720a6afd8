/*
 * Fixed app settings: the supported language codes in order, the default market region and the
 * build environment.
 */
package app.resources;

import app.config.BuildEnvironment;
import app.config.RailRegion;

public final class AppConfig {

  public static final String[] LANGUAGES = {
      "en", "es", "de", "it", "fr", "pl"
  };
  public static final RailRegion DEFAULT_MARKET = RailRegion.DEU;

  public static final BuildEnvironment ENVIRONMENT = BuildEnvironment.PRODUCTION;

}
