package app.di.journeys;

import javax.inject.Provider;

import app.data.remote.ReservationPriceRepository;

import dagger.internal.Factory;

/**
 * Despite its name, supplies a LocaleProvider built from ReservationPriceRepository.
 */
public final class TripsModule implements Factory<LocaleProvider> {
  private final Provider<ReservationPriceRepository> journeyRepositoryProvider;

  public TripsModule(Provider<ReservationPriceRepository> journeyRepositoryProvider) {
    this.journeyRepositoryProvider = journeyRepositoryProvider;
  }

  public static TripsModule create(Provider<ReservationPriceRepository> journeyRepositoryProvider) {
    return new TripsModule(journeyRepositoryProvider);
  }

  public static LocaleProvider provideLocaleProvider(ReservationPriceRepository journeyRepository) {
    return new LocaleProvider(journeyRepository);
  }

  @Override
  public LocaleProvider get() {
    return provideLocaleProvider(journeyRepositoryProvider.get());
  }
}
