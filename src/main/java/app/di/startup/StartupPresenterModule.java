package app.di.startup;

import javax.inject.Provider;

import reservation.ReservationFeedbackHandler;

import dagger.internal.Factory;

/**
 * Builds a ReservationFeedbackHolder and sets its handler field after construction.
 */
public final class StartupPresenterModule implements Factory<ReservationFeedbackHolder> {
  private final Provider<ReservationFeedbackHandler> reservationFeedbackHandlerProvider;

  public StartupPresenterModule(
      Provider<ReservationFeedbackHandler> reservationFeedbackHandlerProvider) {
    this.reservationFeedbackHandlerProvider = reservationFeedbackHandlerProvider;
  }

  public static StartupPresenterModule create(
      Provider<ReservationFeedbackHandler> reservationFeedbackHandlerProvider) {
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
