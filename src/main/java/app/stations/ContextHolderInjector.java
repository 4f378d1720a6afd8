/*
 * Member injector that assigns an Android Context directly into the package-visible context field
 * of a RecentLocationStore.
 */
package app.stations;

import android.content.Context;

public final class ContextHolderInjector {
  public static void injectContext(RecentLocationStore instance, Context context) {
    instance.context = context;
  }
}
