/*
 * Sets a ReservationFeedbackHolder's reservationFeedback field to the given handler by direct
 * assignment.
 */
package app.di.startup;

import reservation.ReservationFeedbackHandler;

public final class StartupPresenterInjector {

  public static void setRepository(ReservationFeedbackHolder instance,
      ReservationFeedbackHandler repository) {
    instance.reservationFeedback = repository;
  }
}
