/*
 * Dagger factory that creates a new DelegatingTicketRepository on each get call, wrapping the
 * TravelPassRepository the provider supplies at that moment. The static create method builds the
 * factory from a provider, and newInstance constructs the wrapper from an existing instance.
 */
package app.data.remote;

import javax.inject.Provider;
import app.data.TravelPassRepository;
import dagger.internal.Factory;

public final class DelegatingTicketRepository_Factory implements Factory<DelegatingTicketRepository> {
  private final Provider<TravelPassRepository> providerProvider;

  public DelegatingTicketRepository_Factory(Provider<TravelPassRepository> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public DelegatingTicketRepository get() {
    return newInstance(providerProvider.get());
  }

  public static DelegatingTicketRepository_Factory create(
      Provider<TravelPassRepository> providerProvider) {
    return new DelegatingTicketRepository_Factory(providerProvider);
  }

  public static DelegatingTicketRepository newInstance(TravelPassRepository provider) {
    return new DelegatingTicketRepository(provider);
  }
}
