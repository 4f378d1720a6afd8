package data.appsync;

import ac.a_2;

import app.data.remote.DelegatingItemRepository;
import app.data.remote.DelegatingTicketRepository;

import app.preferences.MigrationPreferences;

import ya.d_2;
import ya.h_2;

/**
 * Holds providers rather than instances, so each dependency is resolved only when get is called.
 */
public final class AppSyncLoaderFactory implements d_2<AppSyncLoader> {

  private final a_2<DelegatingTicketRepository> clientProvider;

  private final a_2<MigrationPreferences> storeProvider;

  private final a_2<DelegatingItemRepository> converterProvider;

  public AppSyncLoaderFactory(a_2<DelegatingTicketRepository> clientProvider,
      a_2<MigrationPreferences> storeProvider,
      a_2<DelegatingItemRepository> converterProvider) {
    this.clientProvider = clientProvider;
    this.storeProvider = storeProvider;
    this.converterProvider = converterProvider;
  }

  /**
   * Resolves all three providers on every call, so each call yields a loader built from fresh
   * lookups.
   */
  @Override
  public AppSyncLoader get() {
    return provideLoader(clientProvider.get(), storeProvider.get(), converterProvider.get());
  }

  public static AppSyncLoaderFactory create(
      a_2<DelegatingTicketRepository> clientProvider,
      a_2<MigrationPreferences> storeProvider,
      a_2<DelegatingItemRepository> converterProvider) {
    return new AppSyncLoaderFactory(clientProvider, storeProvider, converterProvider);
  }

  /**
   * Builds the loader through LoaderModule so the factory and the module create it the same way.
   */
  public static AppSyncLoader provideLoader(DelegatingTicketRepository appSyncClient, MigrationPreferences store, DelegatingItemRepository converter) {
    return h_2.e(LoaderModule.newLoader(appSyncClient, store, converter));
  }
}
