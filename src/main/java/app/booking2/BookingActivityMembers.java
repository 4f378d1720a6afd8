/*
 * Copies injected objects straight into BookingActivity fields: injectPresenter stores the
 * preferences object in preferencesManager, and injectListener stores the view-model factory.
 */
package app.booking2;

import app.preferences.GeneralPreferences;

import nl.obrorex.eurail.ui.menu.booking.BookingActivity;

public final class BookingActivityMembers {

  public static void injectPresenter(BookingActivity instance, GeneralPreferences presenter) {
    instance.preferencesManager = presenter;
  }

  public static void injectListener(BookingActivity instance,
      BookingViewModel.ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
