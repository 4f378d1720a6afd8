/*
 * Dagger factory that creates a new DelegatingFavoriteRepository on each get call, wrapping
 * whatever FavouriteRepository the provider supplies at that moment. The static create method
 * builds the factory from a provider, and newInstance builds the repository from an existing
 * instance.
 */
package app.data.remote;

import javax.inject.Provider;
import app.data.FavouriteRepository;
import dagger.internal.Factory;

public final class DelegatingFavoriteRepository_Factory implements Factory<DelegatingFavoriteRepository> {
  private final Provider<FavouriteRepository> providerProvider;

  public DelegatingFavoriteRepository_Factory(Provider<FavouriteRepository> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public DelegatingFavoriteRepository get() {
    return newInstance(providerProvider.get());
  }

  public static DelegatingFavoriteRepository_Factory create(
      Provider<FavouriteRepository> providerProvider) {
    return new DelegatingFavoriteRepository_Factory(providerProvider);
  }

  public static DelegatingFavoriteRepository newInstance(FavouriteRepository provider) {
    return new DelegatingFavoriteRepository(provider);
  }
}
