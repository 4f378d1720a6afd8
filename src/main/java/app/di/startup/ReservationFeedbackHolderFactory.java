/*
 * Supplies ReservationFeedbackHolder instances: get() constructs one with no arguments, then
 * passes it together with a handler from the provider to StartupPresenterInjector.setRepository
 * before returning it.
 */
package app.di.startup;

import javax.inject.Provider;

import reservation.ReservationFeedbackHandler;

import dagger.internal.Factory;

/**
 * Builds a ReservationFeedbackHolder and sets its handler field after construction.
 */
public final class ReservationFeedbackHolderFactory implements Factory<ReservationFeedbackHolder> {
  private final Provider<ReservationFeedbackHandler> reservationFeedbackHandlerProvider;

  public ReservationFeedbackHolderFactory(
      Provider<ReservationFeedbackHandler> reservationFeedbackHandlerProvider) {
    this.reservationFeedbackHandlerProvider = reservationFeedbackHandlerProvider;
  }

  public static ReservationFeedbackHolderFactory create(
      Provider<ReservationFeedbackHandler> reservationFeedbackHandlerProvider) {
    return new ReservationFeedbackHolderFactory(reservationFeedbackHandlerProvider);
  }

  /**
   * The holder returned here has not been through setRepository, so the handler step that get()
   * performs is skipped.
   */
  public static ReservationFeedbackHolder newReservationFeedbackHolder() {
    return new ReservationFeedbackHolder();
  }

  @Override
  public ReservationFeedbackHolder get() {
    ReservationFeedbackHolder instance = newReservationFeedbackHolder();
    // This runs after construction because the holder's constructor takes no handler; the provider
    // is resolved again on every get().
    StartupPresenterInjector.setRepository(instance, reservationFeedbackHandlerProvider.get());
    return instance;
  }
}
