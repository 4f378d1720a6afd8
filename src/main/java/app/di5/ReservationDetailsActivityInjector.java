/*
 * Dagger injector for ReservationDetailsActivity; the nested Builder factory creates it from the
 * given activity instance.
 */
package app.di5;

import nl.obrorex.eurail.ui.reservation.details.ReservationDetailsActivity;
import dagger.android.AndroidInjector;

public interface ReservationDetailsActivityInjector extends AndroidInjector<ReservationDetailsActivity> {
  interface Builder extends AndroidInjector.Factory<ReservationDetailsActivity> {
  }
}
