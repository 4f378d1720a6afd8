package app.ticket;

import javax.inject.Provider;

import app.data.remote.DelegatingFavoriteRepository;

import dagger.internal.Factory;

/**
 * Builds a Bundle2 from a Repository and a DelegatingFavoriteRepository. Repository is the type
 * RepositoryProvider builds.
 */
public final class BundleProvider implements Factory<Bundle2> {
  private final Provider<Repository> storeProvider;

  private final Provider<DelegatingFavoriteRepository> clientProvider;

  public BundleProvider(Provider<Repository> storeProvider,
      Provider<DelegatingFavoriteRepository> clientProvider) {
    this.storeProvider = storeProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Bundle2 get() {
    // Each call resolves both providers again and constructs a new Bundle2. Any sharing comes only
    // from what the providers return.
    return createBundle(storeProvider.get(), clientProvider.get());
  }

  public static BundleProvider newInstance(Provider<Repository> storeProvider,
      Provider<DelegatingFavoriteRepository> clientProvider) {
    return new BundleProvider(storeProvider, clientProvider);
  }

  public static Bundle2 createBundle(Repository store,
      DelegatingFavoriteRepository client) {
    return new Bundle2(store, client);
  }
}
