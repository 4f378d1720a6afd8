/*
 * Dagger injector for ReservationGuideActivity; its Builder factory creates the injector from the
 * given activity instance.
 */
package app.di5;

import nl.obrorex.eurail.ui.reservation.guide.ReservationGuideActivity;
import dagger.android.AndroidInjector;

public interface ReservationGuideActivityInjector extends AndroidInjector<ReservationGuideActivity> {
  interface Builder extends AndroidInjector.Factory<ReservationGuideActivity> {
  }
}
