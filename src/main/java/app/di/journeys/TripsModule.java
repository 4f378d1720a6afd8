package app.di.journeys;

import ac.a_2;

import app.data.remote.JourneyRepository2;

import ya.d_2;

/**
 * Despite its name, supplies a LocaleProvider built from JourneyRepository2.
 */
public final class TripsModule implements d_2<LocaleProvider> {
  private final a_2<JourneyRepository2> journeyRepositoryProvider;

  public TripsModule(a_2<JourneyRepository2> journeyRepositoryProvider) {
    this.journeyRepositoryProvider = journeyRepositoryProvider;
  }

  public static TripsModule create(a_2<JourneyRepository2> journeyRepositoryProvider) {
    return new TripsModule(journeyRepositoryProvider);
  }

  public static LocaleProvider provideLocaleProvider(JourneyRepository2 journeyRepository) {
    return new LocaleProvider(journeyRepository);
  }

  @Override
  public LocaleProvider get() {
    return provideLocaleProvider(journeyRepositoryProvider.get());
  }
}
