/*
 * Dagger factory that builds a new DelegatingBookingRepository on each get call, taking the
 * wrapped JourneyRepository from the injected provider at that moment. The static create method
 * wraps a provider in a factory, and newInstance builds the repository directly from an existing
 * instance.
 */
package app.data.remote;

import javax.inject.Provider;
import app.data.JourneyRepository;
import dagger.internal.Factory;

public final class DelegatingBookingRepository_Factory implements Factory<DelegatingBookingRepository> {
  private final Provider<JourneyRepository> providerProvider;

  public DelegatingBookingRepository_Factory(Provider<JourneyRepository> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public DelegatingBookingRepository get() {
    return newInstance(providerProvider.get());
  }

  public static DelegatingBookingRepository_Factory create(
      Provider<JourneyRepository> providerProvider) {
    return new DelegatingBookingRepository_Factory(providerProvider);
  }

  public static DelegatingBookingRepository newInstance(JourneyRepository provider) {
    return new DelegatingBookingRepository(provider);
  }
}
