package app.mytrip;

import ac.a_2;

import app.countries.CountryRepository;

import app.locale.ResourceProvider;

import ya.d_2;

/**
 * Each get() asks both providers again and builds a new CountryNeedResolver.
 */
public final class PlannerFactory implements d_2<CountryNeedResolver> {
  private final a_2<CountryRepository> engineProvider;

  private final a_2<ResourceProvider> storeProvider;

  public PlannerFactory(a_2<CountryRepository> engineProvider,
      a_2<ResourceProvider> storeProvider) {
    this.engineProvider = engineProvider;
    this.storeProvider = storeProvider;
  }

  public static PlannerFactory create(a_2<CountryRepository> engineProvider,
      a_2<ResourceProvider> storeProvider) {
    return new PlannerFactory(engineProvider, storeProvider);
  }

  /**
   * Static and provider-free, so it works with instances already in hand.
   */
  public static CountryNeedResolver newInstance(CountryRepository engine, ResourceProvider store) {
    return new CountryNeedResolver(engine, store);
  }

  @Override
  public CountryNeedResolver get() {
    return newInstance(engineProvider.get(), storeProvider.get());
  }
}
