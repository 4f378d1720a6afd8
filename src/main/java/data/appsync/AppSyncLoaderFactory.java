/*
 * Builds AppSyncLoader instances for Dagger injection from three providers. Each get call pulls
 * fresh values from the providers and constructs a new loader through LoaderModule, with no
 * caching here.
 */
package data.appsync;

import javax.inject.Provider;

import app.data.remote.DelegatingItemRepository;
import app.data.remote.DelegatingTicketRepository;

import app.preferences.MigrationPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppSyncLoaderFactory implements Factory<AppSyncLoader> {

  /**
   * Supplies the ticket repository that the loader uses as its AppSync client.
   */
  private final Provider<DelegatingTicketRepository> clientProvider;

  private final Provider<MigrationPreferences> storeProvider;

  private final Provider<DelegatingItemRepository> converterProvider;

  public AppSyncLoaderFactory(Provider<DelegatingTicketRepository> clientProvider,
      Provider<MigrationPreferences> storeProvider,
      Provider<DelegatingItemRepository> converterProvider) {
    this.clientProvider = clientProvider;
    this.storeProvider = storeProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public AppSyncLoader get() {
    // Resolves every provider on each call and passes the values in the order the loader's
    // constructor expects.
    return provideLoader(clientProvider.get(), storeProvider.get(), converterProvider.get());
  }

  public static AppSyncLoaderFactory create(
      Provider<DelegatingTicketRepository> clientProvider,
      Provider<MigrationPreferences> storeProvider,
      Provider<DelegatingItemRepository> converterProvider) {
    return new AppSyncLoaderFactory(clientProvider, storeProvider, converterProvider);
  }

  public static AppSyncLoader provideLoader(DelegatingTicketRepository appSyncClient, MigrationPreferences store, DelegatingItemRepository converter) {
    // checkNotNullFromProvides throws a NullPointerException if newLoader returns null, so a null
    // never reaches the injection site.
    return Preconditions.checkNotNullFromProvides(LoaderModule.newLoader(appSyncClient, store, converter));
  }
}
