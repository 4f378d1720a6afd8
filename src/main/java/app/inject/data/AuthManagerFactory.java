package app.inject.data;

import ac.a_2;

import app.data.remote.PassRepositoryDelegate;

import ya.d_2;

public final class AuthManagerFactory implements d_2<FavouriteStations> {
  private final a_2<PassRepositoryDelegate> provider;

  public AuthManagerFactory(a_2<PassRepositoryDelegate> provider) {
    this.provider = provider;
  }

  /**
   * Builds a new FavouriteStations on every call from the provider's current
   * PassRepositoryDelegate. A null provider fails here.
   */
  @Override
  public FavouriteStations get() {
    return provideAuthManager(provider.get());
  }

  public static AuthManagerFactory create(
      a_2<PassRepositoryDelegate> provider) {
    return new AuthManagerFactory(provider);
  }

  public static FavouriteStations provideAuthManager(
      PassRepositoryDelegate provider) {
    return new FavouriteStations(provider);
  }
}
