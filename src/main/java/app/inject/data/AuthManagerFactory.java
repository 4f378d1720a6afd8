/*
 * Builds FavouriteStations from a PassRepositoryDelegate as a Dagger Factory. get() resolves the
 * delegate from the stored provider and passes it to the static provideAuthManager, which wraps it
 * in a new FavouriteStations on every call.
 */
package app.inject.data;

import javax.inject.Provider;

import app.data.remote.PassRepositoryDelegate;

import dagger.internal.Factory;

public final class AuthManagerFactory implements Factory<FavouriteStations> {
  private final Provider<PassRepositoryDelegate> provider;

  public AuthManagerFactory(Provider<PassRepositoryDelegate> provider) {
    this.provider = provider;
  }

  @Override
  public FavouriteStations get() {
    return provideAuthManager(provider.get());
  }

  public static AuthManagerFactory create(
      Provider<PassRepositoryDelegate> provider) {
    return new AuthManagerFactory(provider);
  }

  public static FavouriteStations provideAuthManager(
      PassRepositoryDelegate provider) {
    return new FavouriteStations(provider);
  }
}
