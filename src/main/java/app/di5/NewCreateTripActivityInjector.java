/*
 * Dagger injector for NewCreateTripActivity; its Builder factory creates the injector from the
 * given activity instance.
 */
package app.di5;

import nl.obrorex.eurail.ui.mytrip.trips.create.NewCreateTripActivity;
import dagger.android.AndroidInjector;

public interface NewCreateTripActivityInjector extends AndroidInjector<NewCreateTripActivity> {
  interface Builder extends AndroidInjector.Factory<NewCreateTripActivity> {
  }
}
