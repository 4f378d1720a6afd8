package app.trips;

import ac.a_2;
import app.data.remote.DelegatingFavoriteRepository;
import app.factory2.PassRepository;
import ya.d_2;

/**
 * Takes the same inputs as PassListFactory and WalletFactory but produces
 * PassTravelsForTripUseCase. ItineraryFactory takes this use case as an input.
 */
public final class OfferFactory implements d_2<PassTravelsForTripUseCase> {
  private final a_2<PassRepository> passRepositoryProvider;

  private final a_2<DelegatingFavoriteRepository> favoriteRepositoryProvider;

  public OfferFactory(a_2<PassRepository> passRepositoryProvider,
      a_2<DelegatingFavoriteRepository> favoriteRepositoryProvider) {
    this.passRepositoryProvider = passRepositoryProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
  }

  public static OfferFactory create(a_2<PassRepository> passRepositoryProvider,
      a_2<DelegatingFavoriteRepository> favoriteRepositoryProvider) {
    return new OfferFactory(passRepositoryProvider, favoriteRepositoryProvider);
  }

  public static PassTravelsForTripUseCase newInstance(PassRepository passRepository,
      DelegatingFavoriteRepository favoriteRepository) {
    return new PassTravelsForTripUseCase(passRepository, favoriteRepository);
  }

  @Override
  public PassTravelsForTripUseCase get() {
    return newInstance(passRepositoryProvider.get(), favoriteRepositoryProvider.get());
  }
}
