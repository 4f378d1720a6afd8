/*
 * Static setters that fill fields of a LocationSearchFragment. The AnalyticsTracker goes into
 * analyticsService and the presenter goes into presenter. Each call overwrites whatever the field
 * held before.
 */
package app.di.benefits;

import app.analytics.AnalyticsTracker;

public final class BenefitsMemberInjector {
  public static void setDisplayHelper(final LocationSearchFragment instance,
                                      final AnalyticsTracker displayHelper) {
    instance.analyticsService = displayHelper;
  }

  public static void setBenefits(final LocationSearchFragment instance,
                                 final NearbyLocationPresenter presenter) {
    instance.presenter = presenter;
  }
}
