package app.ticket;

import javax.inject.Provider;

import app.data.remote.DelegatingFavoriteRepository;

import dagger.internal.Factory;

/**
 * Builds a RepositoryBundle from a Repository and a DelegatingFavoriteRepository. Repository is the type
 * RepositoryProvider builds.
 */
public final class BundleProvider implements Factory<RepositoryBundle> {
  private final Provider<Repository> storeProvider;

  private final Provider<DelegatingFavoriteRepository> clientProvider;

  public BundleProvider(Provider<Repository> storeProvider,
      Provider<DelegatingFavoriteRepository> clientProvider) {
    this.storeProvider = storeProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public RepositoryBundle get() {
    // Each call resolves both providers again and constructs a new RepositoryBundle. Any sharing comes only
    // from what the providers return.
    return createBundle(storeProvider.get(), clientProvider.get());
  }

  public static BundleProvider newInstance(Provider<Repository> storeProvider,
      Provider<DelegatingFavoriteRepository> clientProvider) {
    return new BundleProvider(storeProvider, clientProvider);
  }

  public static RepositoryBundle createBundle(Repository store,
      DelegatingFavoriteRepository client) {
    return new RepositoryBundle(store, client);
  }
}
