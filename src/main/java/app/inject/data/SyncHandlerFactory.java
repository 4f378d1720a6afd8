package app.inject.data;

import ac.a_2;

import app.data.remote.PassRepositoryDelegate;

import ya.d_2;

public final class SyncHandlerFactory implements d_2<RecentStations> {
  private final a_2<PassRepositoryDelegate> provider;

  public SyncHandlerFactory(a_2<PassRepositoryDelegate> provider) {
    this.provider = provider;
  }

  /**
   * Builds a new RecentStations on every call from the provider's current PassRepositoryDelegate.
   * A null provider fails here.
   */
  @Override
  public RecentStations get() {
    return provideSyncHandler(provider.get());
  }

  public static SyncHandlerFactory create(
      a_2<PassRepositoryDelegate> provider) {
    return new SyncHandlerFactory(provider);
  }

  public static RecentStations provideSyncHandler(
      PassRepositoryDelegate provider) {
    return new RecentStations(provider);
  }
}
