/*
 * Static helper that stores the given CreateTripViewModelFactory in the public viewModelFactory
 * field of a NewCreateTripActivity.
 */
package app.createtrip;

import nl.obrorex.eurail.ui.mytrip.trips.create.NewCreateTripActivity;

public final class NewCreateTripActivityInjector {
  public static void injectNewTripPresenter(final NewCreateTripActivity target,
      final CreateTripViewModelFactory arg) {
    target.viewModelFactory = arg;
  }
}
