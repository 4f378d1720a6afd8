/*
 * Dagger Factory for CountryNeedResolver: get() fetches a CountryRepository and a ResourceProvider
 * from its providers and passes them, in that order, to a new resolver each time. create and
 * newInstance build it the same way, from providers or from values already at hand.
 */
package app.mytrip;

import javax.inject.Provider;

import app.countries.CountryRepository;

import app.locale.ResourceProvider;

import dagger.internal.Factory;

public final class PlannerFactory implements Factory<CountryNeedResolver> {
  private final Provider<CountryRepository> engineProvider;

  private final Provider<ResourceProvider> storeProvider;

  public PlannerFactory(Provider<CountryRepository> engineProvider,
      Provider<ResourceProvider> storeProvider) {
    this.engineProvider = engineProvider;
    this.storeProvider = storeProvider;
  }

  public static PlannerFactory create(Provider<CountryRepository> engineProvider,
      Provider<ResourceProvider> storeProvider) {
    return new PlannerFactory(engineProvider, storeProvider);
  }

  public static CountryNeedResolver newInstance(CountryRepository engine, ResourceProvider store) {
    return new CountryNeedResolver(engine, store);
  }

  @Override
  public CountryNeedResolver get() {
    // Nothing is cached; every call builds a fresh resolver.
    return newInstance(engineProvider.get(), storeProvider.get());
  }
}
