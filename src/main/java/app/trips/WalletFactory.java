package app.trips;

import ac.a_2;
import app.data.remote.DelegatingFavoriteRepository;
import app.factory2.PassRepository;
import ya.d_2;

/**
 * Builds PassLoader from the pass and favorite repositories, in that order. The inputs are the
 * same as in PassListFactory and OfferFactory.
 */
public final class WalletFactory implements d_2<PassLoader> {
  private final a_2<PassRepository> passRepositoryProvider;

  private final a_2<DelegatingFavoriteRepository> favoriteRepositoryProvider;

  public WalletFactory(a_2<PassRepository> passRepositoryProvider,
      a_2<DelegatingFavoriteRepository> favoriteRepositoryProvider) {
    this.passRepositoryProvider = passRepositoryProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
  }

  public static WalletFactory create(a_2<PassRepository> passRepositoryProvider,
      a_2<DelegatingFavoriteRepository> favoriteRepositoryProvider) {
    return new WalletFactory(passRepositoryProvider, favoriteRepositoryProvider);
  }

  public static PassLoader newInstance(PassRepository passRepository,
      DelegatingFavoriteRepository favoriteRepository) {
    return new PassLoader(passRepository, favoriteRepository);
  }

  /**
   * Each call fetches both repositories again and returns a new PassLoader.
   */
  @Override
  public PassLoader get() {
    return newInstance(passRepositoryProvider.get(), favoriteRepositoryProvider.get());
  }
}
