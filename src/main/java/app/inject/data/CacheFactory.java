package app.inject.data;

import ac.a_2;

import app.data.remote.PassRepositoryDelegate;

import ya.d_2;

public final class CacheFactory implements d_2<AddFavouriteStation> {
  private final a_2<PassRepositoryDelegate> provider;

  public CacheFactory(a_2<PassRepositoryDelegate> provider) {
    this.provider = provider;
  }

  /**
   * Returns a new AddFavouriteStation on each call, built from the provider's current
   * PassRepositoryDelegate. A null provider fails here.
   */
  @Override
  public AddFavouriteStation get() {
    return provideCacheStore(provider.get());
  }

  public static CacheFactory create(
      a_2<PassRepositoryDelegate> provider) {
    return new CacheFactory(provider);
  }

  public static AddFavouriteStation provideCacheStore(
      PassRepositoryDelegate provider) {
    return new AddFavouriteStation(provider);
  }
}
