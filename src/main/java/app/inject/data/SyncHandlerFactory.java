/*
 * Yields RecentStations built around a PassRepositoryDelegate. get() reads the delegate from the
 * provider given at construction and passes it to provideSyncHandler, which constructs a new
 * RecentStations on each call.
 */
package app.inject.data;

import javax.inject.Provider;

import app.data.remote.PassRepositoryDelegate;

import dagger.internal.Factory;

public final class SyncHandlerFactory implements Factory<RecentStations> {
  private final Provider<PassRepositoryDelegate> provider;

  public SyncHandlerFactory(Provider<PassRepositoryDelegate> provider) {
    this.provider = provider;
  }

  @Override
  public RecentStations get() {
    return provideSyncHandler(provider.get());
  }

  public static SyncHandlerFactory create(
      Provider<PassRepositoryDelegate> provider) {
    return new SyncHandlerFactory(provider);
  }

  public static RecentStations provideSyncHandler(
      PassRepositoryDelegate provider) {
    return new RecentStations(provider);
  }
}
