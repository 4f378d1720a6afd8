/*
 * Dagger injector for CreateTripActivity; its Builder factory creates the injector from the
 * activity instance.
 */
package app.di5;

import nl.obrorex.eurail.ui.mytrip.trips.create.CreateTripActivity;
import dagger.android.AndroidInjector;

public interface CreateTripActivityInjector extends AndroidInjector<CreateTripActivity> {
  interface Builder extends AndroidInjector.Factory<CreateTripActivity> {
  }
}
