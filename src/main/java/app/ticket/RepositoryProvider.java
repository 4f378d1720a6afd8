/*
 * Builds a Repository from the ticket and favourite repositories plus AppConfig. Each is resolved
 * through its Provider when get() runs and passed by position to Repository's constructor.
 */
package app.ticket;

import javax.inject.Provider;

import app.data.remote.DelegatingFavoriteRepository;

import app.data.remote.DelegatingTicketRepository;

import login.config.AppConfig;

import dagger.internal.Factory;

/**
 * Combines the ticket and favourite repositories with AppConfig. The result feeds BundleProvider,
 * whose RepositoryBundle also takes a DelegatingFavoriteRepository directly.
 */
public final class RepositoryProvider implements Factory<Repository> {
  private final Provider<DelegatingTicketRepository> sourceProvider;

  private final Provider<DelegatingFavoriteRepository> clientProvider;

  private final Provider<AppConfig> cacheProvider;

  public RepositoryProvider(Provider<DelegatingTicketRepository> sourceProvider,
      Provider<DelegatingFavoriteRepository> clientProvider, Provider<AppConfig> cacheProvider) {
    this.sourceProvider = sourceProvider;
    this.clientProvider = clientProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public Repository get() {
    // Resolution order is ticket repository, favourite repository, then AppConfig, and each call
    // gives a new Repository. BundleProvider fetches a favourite repository separately, so a
    // RepositoryBundle holds two such references, which match only if that Provider returns a
    // shared instance.
    return createRepository(sourceProvider.get(), clientProvider.get(), cacheProvider.get());
  }

  public static RepositoryProvider newInstance(Provider<DelegatingTicketRepository> sourceProvider,
      Provider<DelegatingFavoriteRepository> clientProvider, Provider<AppConfig> cacheProvider) {
    return new RepositoryProvider(sourceProvider, clientProvider, cacheProvider);
  }

  /**
   * Pass-through in fetch order, to be kept in step with Repository's constructor.
   */
  public static Repository createRepository(DelegatingTicketRepository source,
      DelegatingFavoriteRepository client, AppConfig cache) {
    return new Repository(source, client, cache);
  }
}
