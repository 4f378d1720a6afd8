/*
 * Dagger factory for CountryRepository: each get() takes a Context from the provider and has
 * ProviderModule build a new ResourceCountryRepository from that context's resources.
 * checkNotNullFromProvides throws NullPointerException on a null result, so get() either returns
 * an instance or fails there.
 */
package app.injection.providers;

import android.content.Context;

import app.countries.CountryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StationsProviderFactory implements Factory<CountryRepository> {
  private final Provider<Context> contextProvider;

  public StationsProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CountryRepository get() {
    return provideStations(contextProvider.get());
  }

  public static StationsProviderFactory create(Provider<Context> contextProvider) {
    return new StationsProviderFactory(contextProvider);
  }

  public static CountryRepository provideStations(Context context) {
    return Preconditions.checkNotNullFromProvides(ProviderModule.provideStationsProvider(context));
  }
}
