/*
 * Dagger factory that creates a new DelegatingItemRepository on each get call, using the
 * StationRepository the provider currently supplies. The static create method builds the factory
 * from a provider, and newInstance constructs the wrapper from an instance the caller already has.
 */
package app.data.remote;

import javax.inject.Provider;
import app.data.StationRepository;
import dagger.internal.Factory;

public final class DelegatingItemRepository_Factory implements Factory<DelegatingItemRepository> {
  private final Provider<StationRepository> providerProvider;

  public DelegatingItemRepository_Factory(Provider<StationRepository> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public DelegatingItemRepository get() {
    return newInstance(providerProvider.get());
  }

  public static DelegatingItemRepository_Factory create(
      Provider<StationRepository> providerProvider) {
    return new DelegatingItemRepository_Factory(providerProvider);
  }

  public static DelegatingItemRepository newInstance(StationRepository provider) {
    return new DelegatingItemRepository(provider);
  }
}
