package app.di5;

import nl.obrorex.eurail.ui.reservation.ReservationActivity;
import wa.b_2;

/**
 * Builder must use ReservationActivity, the same type argument as this interface.
 */
public interface ReservationActivityInjector extends b_2<ReservationActivity> {
  interface Builder extends b_2.a_2<ReservationActivity> {
  }
}
