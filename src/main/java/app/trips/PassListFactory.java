/*
 * Dagger factory for PassForTripUseCase, which takes a PassRepository and a
 * DelegatingFavoriteRepository. OfferFactory and WalletFactory take the same pair of dependencies.
 * Each of the three factories still constructs its own separate object on every get().
 */
package app.trips;

import javax.inject.Provider;
import app.data.remote.DelegatingFavoriteRepository;
import app.factory2.PassRepository;
import dagger.internal.Factory;

public final class PassListFactory implements Factory<PassForTripUseCase> {
  private final Provider<PassRepository> passRepositoryProvider;

  private final Provider<DelegatingFavoriteRepository> favoriteRepositoryProvider;

  public PassListFactory(Provider<PassRepository> passRepositoryProvider,
      Provider<DelegatingFavoriteRepository> favoriteRepositoryProvider) {
    this.passRepositoryProvider = passRepositoryProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
  }

  public static PassListFactory create(Provider<PassRepository> passRepositoryProvider,
      Provider<DelegatingFavoriteRepository> favoriteRepositoryProvider) {
    return new PassListFactory(passRepositoryProvider, favoriteRepositoryProvider);
  }

  public static PassForTripUseCase newInstance(PassRepository passRepository,
      DelegatingFavoriteRepository favoriteRepository) {
    return new PassForTripUseCase(passRepository, favoriteRepository);
  }

  /**
   * A new PassForTripUseCase is built per call. Whether the repositories are shared depends on how
   * their providers are bound.
   */
  @Override
  public PassForTripUseCase get() {
    return newInstance(passRepositoryProvider.get(), favoriteRepositoryProvider.get());
  }
}
