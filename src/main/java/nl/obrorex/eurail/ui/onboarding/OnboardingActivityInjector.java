/*
 * Assigns dependencies straight into an OnboardingActivity's package-visible fields: an
 * AnalyticsTracker into router and an OnboardingViewModelFactory into viewModelFactory.
 */
package nl.obrorex.eurail.ui.onboarding;

import app.analytics.AnalyticsTracker;

public final class OnboardingActivityInjector {
  public static void injectNavigator(OnboardingActivity instance, AnalyticsTracker navigator) {
    instance.router = navigator;
  }

  public static void injectFooter(OnboardingActivity instance, OnboardingViewModelFactory footer) {
    instance.viewModelFactory = footer;
  }
}
