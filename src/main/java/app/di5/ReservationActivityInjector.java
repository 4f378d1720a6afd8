/*
 * Dagger injector for ReservationActivity; its Builder factory creates the injector from the
 * activity instance.
 */
package app.di5;

import nl.obrorex.eurail.ui.reservation.ReservationActivity;
import dagger.android.AndroidInjector;

public interface ReservationActivityInjector extends AndroidInjector<ReservationActivity> {
  interface Builder extends AndroidInjector.Factory<ReservationActivity> {
  }
}
