/*
 * Assigns the Context into a StationPreferenceStore's package-visible field, which every
 * preference access requires.
 */
package app.stations;

import android.content.Context;

public final class StationPreferenceStoreInjector {
  public static void injectContext(StationPreferenceStore instance, Context context) {
    instance.context = context;
  }
}
