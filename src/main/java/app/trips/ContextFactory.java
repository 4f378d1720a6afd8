/*
 * Dagger factory that creates a TravelDateChecker around a DelegatingItemRepository. create() and
 * the constructor only keep the provider. Each get() resolves the repository and wraps it in a new
 * checker.
 */
package app.trips;

import javax.inject.Provider;
import app.data.remote.DelegatingItemRepository;
import dagger.internal.Factory;

public final class ContextFactory implements Factory<TravelDateChecker> {
  private final Provider<DelegatingItemRepository> travelRepositoryProvider;

  public ContextFactory(Provider<DelegatingItemRepository> travelRepositoryProvider) {
    this.travelRepositoryProvider = travelRepositoryProvider;
  }

  public static ContextFactory create(Provider<DelegatingItemRepository> travelRepositoryProvider) {
    return new ContextFactory(travelRepositoryProvider);
  }

  public static TravelDateChecker newInstance(DelegatingItemRepository travelRepository) {
    return new TravelDateChecker(travelRepository);
  }

  /**
   * A new checker is returned on every call.
   */
  @Override
  public TravelDateChecker get() {
    return newInstance(travelRepositoryProvider.get());
  }
}
