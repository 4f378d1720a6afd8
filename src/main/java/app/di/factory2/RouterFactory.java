/*
 * Supplies Dagger with a new PassOptionsProvider on each get call, built from whatever
 * CountryRepository the single provider returns at that moment.
 */
package app.di.factory2;

import javax.inject.Provider;

import app.countries.CountryRepository;

import dagger.internal.Factory;

public final class RouterFactory implements Factory<PassOptionsProvider> {
  private final Provider<CountryRepository> provider;

  public RouterFactory(Provider<CountryRepository> provider) {
    this.provider = provider;
  }

  @Override
  public PassOptionsProvider get() {
    return newInstance(provider.get());
  }

  public static RouterFactory create(Provider<CountryRepository> provider) {
    return new RouterFactory(provider);
  }

  /**
   * Static builder used by get, which can also be called directly with a CountryRepository already
   * in hand.
   */
  public static PassOptionsProvider newInstance(CountryRepository countryRepository) {
    return new PassOptionsProvider(countryRepository);
  }
}
