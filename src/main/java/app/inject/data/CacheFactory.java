/*
 * Builds AddFavouriteStation from a PassRepositoryDelegate. get() takes the delegate from the
 * provider and hands it to provideCacheStore, which callers may also invoke directly; nothing is
 * cached, so each call yields a new object.
 */
package app.inject.data;

import javax.inject.Provider;

import app.data.remote.PassRepositoryDelegate;

import dagger.internal.Factory;

public final class CacheFactory implements Factory<AddFavouriteStation> {
  private final Provider<PassRepositoryDelegate> provider;

  public CacheFactory(Provider<PassRepositoryDelegate> provider) {
    this.provider = provider;
  }

  @Override
  public AddFavouriteStation get() {
    return provideCacheStore(provider.get());
  }

  public static CacheFactory create(
      Provider<PassRepositoryDelegate> provider) {
    return new CacheFactory(provider);
  }

  public static AddFavouriteStation provideCacheStore(
      PassRepositoryDelegate provider) {
    return new AddFavouriteStation(provider);
  }
}
