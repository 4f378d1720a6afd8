/*
 * Builds a TicketImageLoader from a single PassRepository, the same repository type that
 * AdapterProvider and ScreenProvider pass on.
 */
package app.ticket;

import javax.inject.Provider;

import app.factory2.PassRepository;

import dagger.internal.Factory;

public final class HandlerProvider implements Factory<TicketImageLoader> {
  private final Provider<PassRepository> dependencyProvider;

  public HandlerProvider(Provider<PassRepository> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public TicketImageLoader get() {
    // The provider is called on every get(), so each TicketImageLoader may receive a different
    // PassRepository.
    return createHandler(dependencyProvider.get());
  }

  public static HandlerProvider newInstance(Provider<PassRepository> dependencyProvider) {
    return new HandlerProvider(dependencyProvider);
  }

  /**
   * get() routes through this method, so it is the one place here that calls TicketImageLoader's
   * constructor.
   */
  public static TicketImageLoader createHandler(PassRepository dependency) {
    return new TicketImageLoader(dependency);
  }
}
