/*
 * Dagger factory for PassTravelsForTripUseCase, built from a PassRepository and a
 * DelegatingFavoriteRepository. The result is one of the inputs ItineraryFactory uses for
 * TripTicketsUseCase. PassListFactory and WalletFactory take the same pair of dependencies for
 * their own types.
 */
package app.trips;

import javax.inject.Provider;
import app.data.remote.DelegatingFavoriteRepository;
import app.factory2.PassRepository;
import dagger.internal.Factory;

public final class OfferFactory implements Factory<PassTravelsForTripUseCase> {
  private final Provider<PassRepository> passRepositoryProvider;

  private final Provider<DelegatingFavoriteRepository> favoriteRepositoryProvider;

  public OfferFactory(Provider<PassRepository> passRepositoryProvider,
      Provider<DelegatingFavoriteRepository> favoriteRepositoryProvider) {
    this.passRepositoryProvider = passRepositoryProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
  }

  public static OfferFactory create(Provider<PassRepository> passRepositoryProvider,
      Provider<DelegatingFavoriteRepository> favoriteRepositoryProvider) {
    return new OfferFactory(passRepositoryProvider, favoriteRepositoryProvider);
  }

  public static PassTravelsForTripUseCase newInstance(PassRepository passRepository,
      DelegatingFavoriteRepository favoriteRepository) {
    return new PassTravelsForTripUseCase(passRepository, favoriteRepository);
  }

  /**
   * Resolves the pass repository first, then the favorite repository, and builds a new use case
   * from the two.
   */
  @Override
  public PassTravelsForTripUseCase get() {
    return newInstance(passRepositoryProvider.get(), favoriteRepositoryProvider.get());
  }
}
