/*
 * Assigns the given ConnectTripViewModelFactory to a ConnectTripActivity's viewModelFactory field,
 * overwriting any earlier value.
 */
package app.di.trip2;

import nl.obrorex.eurail.ui.mypass.connect.ConnectTripActivity;

public final class ConnectTripInjector {
  public static void injectActivity(final ConnectTripActivity instance,
                                    final ConnectTripViewModel.ConnectTripViewModelFactory factory) {
    instance.viewModelFactory = factory;
  }
}
