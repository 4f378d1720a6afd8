package app.trips;

import ac.a_2;
import app.data.remote.DelegatingItemRepository;
import ya.d_2;

/**
 * Despite the name, this builds a TravelDateChecker from a DelegatingItemRepository. Every get()
 * yields a new checker.
 */
public final class ContextFactory implements d_2<TravelDateChecker> {
  private final a_2<DelegatingItemRepository> travelRepositoryProvider;

  public ContextFactory(a_2<DelegatingItemRepository> travelRepositoryProvider) {
    this.travelRepositoryProvider = travelRepositoryProvider;
  }

  public static ContextFactory create(a_2<DelegatingItemRepository> travelRepositoryProvider) {
    return new ContextFactory(travelRepositoryProvider);
  }

  public static TravelDateChecker newInstance(DelegatingItemRepository travelRepository) {
    return new TravelDateChecker(travelRepository);
  }

  @Override
  public TravelDateChecker get() {
    return newInstance(travelRepositoryProvider.get());
  }
}
