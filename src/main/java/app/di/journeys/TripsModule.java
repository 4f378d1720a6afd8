package app.di.journeys;

import javax.inject.Provider;

import app.data.remote.JourneyRepository2;

import dagger.internal.Factory;

/**
 * Despite its name, supplies a LocaleProvider built from JourneyRepository2.
 */
public final class TripsModule implements Factory<LocaleProvider> {
  private final Provider<JourneyRepository2> journeyRepositoryProvider;

  public TripsModule(Provider<JourneyRepository2> journeyRepositoryProvider) {
    this.journeyRepositoryProvider = journeyRepositoryProvider;
  }

  public static TripsModule create(Provider<JourneyRepository2> journeyRepositoryProvider) {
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
