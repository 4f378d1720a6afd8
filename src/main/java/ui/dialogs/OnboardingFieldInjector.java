/*
 * Static setters that put an AppConfig and a FeedbackViewModelFactory into a FeedbackDialog's
 * fields. The fields are written directly, so this class must stay in the dialog's package.
 */
package ui.dialogs;

import login.config.AppConfig;
import nl.obrorex.eurail.ui.onboarding.FeedbackViewModelFactory;

public final class OnboardingFieldInjector  {

  public static void injectConfig(FeedbackDialog instance, AppConfig config) {
    instance.variantConfigs = config;
  }

  /**
   * The navigator argument is stored in the viewModelFactory field.
   */
  public static void injectNavigator(FeedbackDialog instance, FeedbackViewModelFactory navigator) {
    instance.viewModelFactory = navigator;
  }
}
