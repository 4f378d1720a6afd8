/*
 * Assigns the given AppConfig to a TravelGuideDetailFragment's trackingHelper field.
 */
package app.travelguide;

import login.config.AppConfig;

public final class HelperInjector {
  public static void injectHelper(TravelGuideDetailFragment instance, AppConfig helper) {
    instance.trackingHelper = helper;
  }
}
