/*
 * Dagger Factory for LegValidator: each get() draws a DateProvider, a CountryRepository and a
 * ResourceProvider from its providers and builds a new validator from them in that order. create
 * wraps the providers, and newInstance skips them for callers that already hold the three values.
 */
package app.mytrip;

import javax.inject.Provider;

import app.countries.CountryRepository;

import app.date.DateProvider;

import app.locale.ResourceProvider;

import dagger.internal.Factory;

public final class ReservationFactory implements Factory<LegValidator> {
  private final Provider<DateProvider> sourceProvider;

  private final Provider<CountryRepository> engineProvider;

  private final Provider<ResourceProvider> storeProvider;

  public ReservationFactory(Provider<DateProvider> sourceProvider,
      Provider<CountryRepository> engineProvider, Provider<ResourceProvider> storeProvider) {
    this.sourceProvider = sourceProvider;
    this.engineProvider = engineProvider;
    this.storeProvider = storeProvider;
  }

  public static ReservationFactory create(Provider<DateProvider> sourceProvider,
      Provider<CountryRepository> engineProvider, Provider<ResourceProvider> storeProvider) {
    return new ReservationFactory(sourceProvider, engineProvider, storeProvider);
  }

  public static LegValidator newInstance(DateProvider source, CountryRepository engine,
      ResourceProvider store) {
    return new LegValidator(source, engine, store);
  }

  @Override
  public LegValidator get() {
    // Providers are asked in constructor argument order, once per call; no instance is kept
    // between calls.
    return newInstance(sourceProvider.get(), engineProvider.get(), storeProvider.get());
  }
}
