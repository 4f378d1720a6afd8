/*
 * Dagger factory producing a TripSummaryUseCase from one DelegatingItemRepository. The provider is
 * kept unresolved until get() needs it.
 */
package app.trips;

import javax.inject.Provider;
import app.data.remote.DelegatingItemRepository;
import dagger.internal.Factory;

public final class ProfileFactory implements Factory<TripSummaryUseCase> {
  private final Provider<DelegatingItemRepository> travelRepositoryProvider;

  public ProfileFactory(Provider<DelegatingItemRepository> travelRepositoryProvider) {
    this.travelRepositoryProvider = travelRepositoryProvider;
  }

  public static ProfileFactory create(Provider<DelegatingItemRepository> travelRepositoryProvider) {
    return new ProfileFactory(travelRepositoryProvider);
  }

  public static TripSummaryUseCase newInstance(DelegatingItemRepository travelRepository) {
    return new TripSummaryUseCase(travelRepository);
  }

  /**
   * Each call resolves the repository and constructs a new summary use case.
   */
  @Override
  public TripSummaryUseCase get() {
    return newInstance(travelRepositoryProvider.get());
  }
}
