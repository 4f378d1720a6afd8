package app.di5;

import nl.obrorex.eurail.ui.reservation.guide.ReservationGuideActivity;
import wa.b_2;

/**
 * Builder must use ReservationGuideActivity, the same type argument as this interface.
 */
public interface ReservationGuideActivityInjector extends b_2<ReservationGuideActivity> {
  interface Builder extends b_2.a_2<ReservationGuideActivity> {
  }
}
