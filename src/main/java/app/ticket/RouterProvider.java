/*
 * Builds a CreateTripUseCase from the ticket, favourite and item repositories, each resolved
 * through its own Provider on every get(). The result is the type that ScreenProvider takes as its
 * router dependency.
 */
package app.ticket;

import javax.inject.Provider;

import app.data.remote.DelegatingFavoriteRepository;

import app.data.remote.DelegatingItemRepository;

import app.data.remote.DelegatingTicketRepository;

import dagger.internal.Factory;

public final class RouterProvider implements Factory<CreateTripUseCase> {
  private final Provider<DelegatingTicketRepository> sourceProvider;

  private final Provider<DelegatingFavoriteRepository> clientProvider;

  private final Provider<DelegatingItemRepository> optionsProvider;

  public RouterProvider(Provider<DelegatingTicketRepository> sourceProvider,
      Provider<DelegatingFavoriteRepository> clientProvider,
      Provider<DelegatingItemRepository> optionsProvider) {
    this.sourceProvider = sourceProvider;
    this.clientProvider = clientProvider;
    this.optionsProvider = optionsProvider;
  }

  @Override
  public CreateTripUseCase get() {
    // Providers are resolved in declaration order and no instance is kept between calls, so two
    // get() calls return distinct use cases.
    return createRouter(sourceProvider.get(), clientProvider.get(), optionsProvider.get());
  }

  public static RouterProvider newInstance(Provider<DelegatingTicketRepository> sourceProvider,
      Provider<DelegatingFavoriteRepository> clientProvider,
      Provider<DelegatingItemRepository> optionsProvider) {
    return new RouterProvider(sourceProvider, clientProvider, optionsProvider);
  }

  /**
   * Takes the ticket repository first and the favourite repository second, unlike ModuleProvider's
   * favourite-then-ticket order.
   */
  public static CreateTripUseCase createRouter(DelegatingTicketRepository source,
      DelegatingFavoriteRepository client, DelegatingItemRepository options) {
    return new CreateTripUseCase(source, client, options);
  }
}
