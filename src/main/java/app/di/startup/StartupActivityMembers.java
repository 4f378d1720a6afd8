/*
 * Assigns injected objects to StartupActivity fields: injectPresenter stores the
 * ReservationFeedbackHolder in startupCounterUsecase, and injectListener stores the view-model
 * factory.
 */
package app.di.startup;

import nl.obrorex.eurail.ui.startup.StartupActivity;

public final class StartupActivityMembers {

  public static void injectPresenter(StartupActivity instance,
      ReservationFeedbackHolder presenter) {
    instance.startupCounterUsecase = presenter;
  }

  public static void injectListener(StartupActivity instance,
      StartupViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
