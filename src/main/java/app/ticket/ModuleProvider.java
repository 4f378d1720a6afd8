/*
 * Builds a PassTripUseCase by resolving two repository Providers on each get() and passing them
 * straight to its constructor.
 */
package app.ticket;

import javax.inject.Provider;

import app.data.remote.DelegatingFavoriteRepository;

import app.data.remote.DelegatingTicketRepository;

import dagger.internal.Factory;

/**
 * PassTripUseCase is consumed by AdapterProvider. It takes the favourite repository first, then the ticket
 * repository.
 */
public final class ModuleProvider implements Factory<PassTripUseCase> {
  private final Provider<DelegatingFavoriteRepository> contextProvider;

  private final Provider<DelegatingTicketRepository> sourceProvider;

  public ModuleProvider(Provider<DelegatingFavoriteRepository> contextProvider,
      Provider<DelegatingTicketRepository> sourceProvider) {
    this.contextProvider = contextProvider;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public PassTripUseCase get() {
    // Both Providers are called on every invocation, and each call yields a new PassTripUseCase.
    // AdapterProvider fetches its favourite repository separately, so the one held here may or may
    // not be the same instance.
    return createModule(contextProvider.get(), sourceProvider.get());
  }

  public static ModuleProvider newInstance(Provider<DelegatingFavoriteRepository> contextProvider,
      Provider<DelegatingTicketRepository> sourceProvider) {
    return new ModuleProvider(contextProvider, sourceProvider);
  }

  /**
   * Parameter order mirrors PassTripUseCase's constructor.
   */
  public static PassTripUseCase createModule(DelegatingFavoriteRepository context,
      DelegatingTicketRepository source) {
    return new PassTripUseCase(context, source);
  }
}
