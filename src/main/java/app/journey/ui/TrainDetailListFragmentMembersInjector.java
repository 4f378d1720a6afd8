/*
 * Assigns the analytics tracker and the view model factory fields of TrainDetailListFragment
 * during Dagger member injection. The two setters are independent of each other.
 */
package app.journey.ui;

import app.analytics.AnalyticsTracker;

public final class TrainDetailListFragmentMembersInjector {
  public static void injectAnalytics(TrainDetailListFragment instance,
      AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectViewModelFactory(TrainDetailListFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
