/*
 * Sets the analytics tracker field that TCAndPPUpdateActivity reads in onCreate.
 */
package nl.obrorex.eurail.ui.conditions.update;

import app.analytics.AnalyticsTracker;

public final class TCAndPPUpdateActivityMembersInjector {
  public static void injectAnalyticsTracker(TCAndPPUpdateActivity instance, AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }
}
