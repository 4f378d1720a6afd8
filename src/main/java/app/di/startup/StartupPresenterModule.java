package app.di.startup;

import ac.a_2;

import reservation.ReservationFeedbackHandler;

import ya.d_2;

/**
 * Builds a ReservationFeedbackHolder and sets its handler field after construction.
 */
public final class StartupPresenterModule implements d_2<ReservationFeedbackHolder> {
  private final a_2<ReservationFeedbackHandler> reservationFeedbackHandlerProvider;

  public StartupPresenterModule(
      a_2<ReservationFeedbackHandler> reservationFeedbackHandlerProvider) {
    this.reservationFeedbackHandlerProvider = reservationFeedbackHandlerProvider;
  }

  public static StartupPresenterModule create(
      a_2<ReservationFeedbackHandler> reservationFeedbackHandlerProvider) {
    return new StartupPresenterModule(reservationFeedbackHandlerProvider);
  }

  public static ReservationFeedbackHolder newReservationFeedbackHolder() {
    return new ReservationFeedbackHolder();
  }

  @Override
  public ReservationFeedbackHolder get() {
    ReservationFeedbackHolder instance = newReservationFeedbackHolder();
    StartupPresenterInjector.setRepository(instance, reservationFeedbackHandlerProvider.get());
    return instance;
  }
}
