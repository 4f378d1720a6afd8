/*
 * Dagger factory for PassLoader, built from a PassRepository and a DelegatingFavoriteRepository.
 * OfferFactory and PassListFactory take the same pair of dependencies for their use cases. This
 * factory still yields its own separate loader.
 */
package app.trips;

import javax.inject.Provider;
import app.data.remote.DelegatingFavoriteRepository;
import app.factory2.PassRepository;
import dagger.internal.Factory;

public final class WalletFactory implements Factory<PassLoader> {
  private final Provider<PassRepository> passRepositoryProvider;

  private final Provider<DelegatingFavoriteRepository> favoriteRepositoryProvider;

  public WalletFactory(Provider<PassRepository> passRepositoryProvider,
      Provider<DelegatingFavoriteRepository> favoriteRepositoryProvider) {
    this.passRepositoryProvider = passRepositoryProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
  }

  public static WalletFactory create(Provider<PassRepository> passRepositoryProvider,
      Provider<DelegatingFavoriteRepository> favoriteRepositoryProvider) {
    return new WalletFactory(passRepositoryProvider, favoriteRepositoryProvider);
  }

  public static PassLoader newInstance(PassRepository passRepository,
      DelegatingFavoriteRepository favoriteRepository) {
    return new PassLoader(passRepository, favoriteRepository);
  }

  /**
   * Resolves the pass repository, then the favorite repository, and constructs a new PassLoader on
   * each call.
   */
  @Override
  public PassLoader get() {
    return newInstance(passRepositoryProvider.get(), favoriteRepositoryProvider.get());
  }
}
