/*
 * Stores the given tracker directly in the fragment's package-visible analyticsService field, with
 * no null check.
 */
package app.booking.ui;

import app.analytics.AnalyticsTracker;

/** Member injector for {@link ReservationMenuFragment}. */
public final class ComponentFieldInjector {

  public static void setPrimaryListener(ReservationMenuFragment instance,
      AnalyticsTracker primaryListener) {
    instance.analyticsService = primaryListener;
  }
}
