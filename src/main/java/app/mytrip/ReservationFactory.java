package app.mytrip;

import ac.a_2;

import app.countries.CountryRepository;

import app.date.DateProvider;

import app.locale.ResourceProvider;

import ya.d_2;

/**
 * Each get() builds a new LegValidator, so consumers never share one through this factory.
 */
public final class ReservationFactory implements d_2<LegValidator> {
  private final a_2<DateProvider> sourceProvider;

  private final a_2<CountryRepository> engineProvider;

  private final a_2<ResourceProvider> storeProvider;

  public ReservationFactory(a_2<DateProvider> sourceProvider,
      a_2<CountryRepository> engineProvider, a_2<ResourceProvider> storeProvider) {
    this.sourceProvider = sourceProvider;
    this.engineProvider = engineProvider;
    this.storeProvider = storeProvider;
  }

  public static ReservationFactory create(a_2<DateProvider> sourceProvider,
      a_2<CountryRepository> engineProvider, a_2<ResourceProvider> storeProvider) {
    return new ReservationFactory(sourceProvider, engineProvider, storeProvider);
  }

  public static LegValidator newInstance(DateProvider source, CountryRepository engine,
      ResourceProvider store) {
    // Date provider first, then countries, then resources, matching the LegValidator constructor.
    return new LegValidator(source, engine, store);
  }

  @Override
  public LegValidator get() {
    return newInstance(sourceProvider.get(), engineProvider.get(), storeProvider.get());
  }
}
