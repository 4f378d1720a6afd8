package app.di5;

import nl.obrorex.eurail.ui.reservation.details.ReservationDetailsActivity;
import wa.b_2;

/**
 * Builder must use ReservationDetailsActivity, the same type argument as this interface.
 */
public interface ReservationDetailsActivityInjector extends b_2<ReservationDetailsActivity> {
  interface Builder extends b_2.a_2<ReservationDetailsActivity> {
  }
}
