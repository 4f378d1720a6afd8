package app.trips;

import ac.a_2;
import app.data.remote.DelegatingFavoriteRepository;
import ya.d_2;

/**
 * PassRefChecker needs only the favorite repository. Each get() fetches it again and returns a new
 * checker.
 */
public final class LoginFactory implements d_2<PassRefChecker> {
  private final a_2<DelegatingFavoriteRepository> favoriteRepositoryProvider;

  public LoginFactory(a_2<DelegatingFavoriteRepository> favoriteRepositoryProvider) {
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
  }

  public static LoginFactory create(a_2<DelegatingFavoriteRepository> favoriteRepositoryProvider) {
    return new LoginFactory(favoriteRepositoryProvider);
  }

  public static PassRefChecker newInstance(DelegatingFavoriteRepository favoriteRepository) {
    return new PassRefChecker(favoriteRepository);
  }

  @Override
  public PassRefChecker get() {
    return newInstance(favoriteRepositoryProvider.get());
  }
}
