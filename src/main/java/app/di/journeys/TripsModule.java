/*
 * Dagger factory that wraps the ReservationPriceRepository from its provider in a new
 * LocaleProvider on every get call.
 */
package app.di.journeys;

import javax.inject.Provider;

import app.data.remote.ReservationPriceRepository;

import dagger.internal.Factory;

/**
 * Despite its name, supplies a LocaleProvider built from ReservationPriceRepository.
 */
public final class TripsModule implements Factory<LocaleProvider> {
  private final Provider<ReservationPriceRepository> reservationPriceRepositoryProvider;

  public TripsModule(Provider<ReservationPriceRepository> reservationPriceRepositoryProvider) {
    this.reservationPriceRepositoryProvider = reservationPriceRepositoryProvider;
  }

  public static TripsModule create(Provider<ReservationPriceRepository> reservationPriceRepositoryProvider) {
    return new TripsModule(reservationPriceRepositoryProvider);
  }

  /**
   * Static construction path shared with get; a caller that already holds a repository can build a
   * LocaleProvider without a provider.
   */
  public static LocaleProvider provideLocaleProvider(ReservationPriceRepository reservationPriceRepository) {
    return new LocaleProvider(reservationPriceRepository);
  }

  @Override
  public LocaleProvider get() {
    return provideLocaleProvider(reservationPriceRepositoryProvider.get());
  }
}
