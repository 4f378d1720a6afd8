/*
 * Dagger factory that builds a PassRefChecker from a DelegatingFavoriteRepository. The provider is
 * held as given and resolved only inside get().
 */
package app.trips;

import javax.inject.Provider;
import app.data.remote.DelegatingFavoriteRepository;
import dagger.internal.Factory;

public final class LoginFactory implements Factory<PassRefChecker> {
  private final Provider<DelegatingFavoriteRepository> favoriteRepositoryProvider;

  public LoginFactory(Provider<DelegatingFavoriteRepository> favoriteRepositoryProvider) {
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
  }

  public static LoginFactory create(Provider<DelegatingFavoriteRepository> favoriteRepositoryProvider) {
    return new LoginFactory(favoriteRepositoryProvider);
  }

  public static PassRefChecker newInstance(DelegatingFavoriteRepository favoriteRepository) {
    return new PassRefChecker(favoriteRepository);
  }

  /**
   * Each call constructs a separate PassRefChecker around whatever repository the provider
   * returns.
   */
  @Override
  public PassRefChecker get() {
    return newInstance(favoriteRepositoryProvider.get());
  }
}
