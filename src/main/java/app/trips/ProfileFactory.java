package app.trips;

import ac.a_2;
import app.data.remote.DelegatingItemRepository;
import ya.d_2;

/**
 * Builds TripSummaryUseCase from the travel repository. Nothing is cached, so each get() returns a
 * distinct object.
 */
public final class ProfileFactory implements d_2<TripSummaryUseCase> {
  private final a_2<DelegatingItemRepository> travelRepositoryProvider;

  public ProfileFactory(a_2<DelegatingItemRepository> travelRepositoryProvider) {
    this.travelRepositoryProvider = travelRepositoryProvider;
  }

  public static ProfileFactory create(a_2<DelegatingItemRepository> travelRepositoryProvider) {
    return new ProfileFactory(travelRepositoryProvider);
  }

  public static TripSummaryUseCase newInstance(DelegatingItemRepository travelRepository) {
    return new TripSummaryUseCase(travelRepository);
  }

  @Override
  public TripSummaryUseCase get() {
    return newInstance(travelRepositoryProvider.get());
  }
}
