/*
 * Sets the two fields of FaqDetailsActivity, a tracker and a lazy web fragment, both of which
 * onCreate reads.
 */
package nl.obrorex.eurail.ui.faq.details;

import app.analytics.AnalyticsTracker;

import web.ReleaseNotesWebFragment;

import dagger.Lazy;

public final class FaqDetailsActivityMembersInjector {
  public static void injectAnalyticsTracker(FaqDetailsActivity instance, AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  /**
   * Only a Lazy handle is stored here; the fragment is not built until get is called.
   */
  public static void injectWebFragment(FaqDetailsActivity instance,
      Lazy<ReleaseNotesWebFragment> webFragment) {
    instance.webFragment = webFragment;
  }
}
