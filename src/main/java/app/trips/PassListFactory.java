package app.trips;

import ac.a_2;
import app.data.remote.DelegatingFavoriteRepository;
import app.factory2.PassRepository;
import ya.d_2;

/**
 * PassForTripUseCase takes the pass repository first and the favorite repository second. create,
 * newInstance and get all keep that order.
 */
public final class PassListFactory implements d_2<PassForTripUseCase> {
  private final a_2<PassRepository> passRepositoryProvider;

  private final a_2<DelegatingFavoriteRepository> favoriteRepositoryProvider;

  public PassListFactory(a_2<PassRepository> passRepositoryProvider,
      a_2<DelegatingFavoriteRepository> favoriteRepositoryProvider) {
    this.passRepositoryProvider = passRepositoryProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
  }

  public static PassListFactory create(a_2<PassRepository> passRepositoryProvider,
      a_2<DelegatingFavoriteRepository> favoriteRepositoryProvider) {
    return new PassListFactory(passRepositoryProvider, favoriteRepositoryProvider);
  }

  public static PassForTripUseCase newInstance(PassRepository passRepository,
      DelegatingFavoriteRepository favoriteRepository) {
    return new PassForTripUseCase(passRepository, favoriteRepository);
  }

  /**
   * Both suppliers are read again on every call, giving a new use case each time.
   */
  @Override
  public PassForTripUseCase get() {
    return newInstance(passRepositoryProvider.get(), favoriteRepositoryProvider.get());
  }
}
