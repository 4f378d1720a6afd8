/*
 * Dagger factory for GetTravelUseCase, built from a single DelegatingItemRepository.
 * GetTravelUseCase is also one of the inputs of TravelDeleter, which ProviderFactory builds.
 */
package app.trips;

import javax.inject.Provider;
import app.data.remote.DelegatingItemRepository;
import dagger.internal.Factory;

public final class DealFactory implements Factory<GetTravelUseCase> {
  private final Provider<DelegatingItemRepository> travelRepositoryProvider;

  public DealFactory(Provider<DelegatingItemRepository> travelRepositoryProvider) {
    this.travelRepositoryProvider = travelRepositoryProvider;
  }

  public static DealFactory create(Provider<DelegatingItemRepository> travelRepositoryProvider) {
    return new DealFactory(travelRepositoryProvider);
  }

  public static GetTravelUseCase newInstance(DelegatingItemRepository travelRepository) {
    return new GetTravelUseCase(travelRepository);
  }

  /**
   * Resolves the repository and constructs a new use case on each call.
   */
  @Override
  public GetTravelUseCase get() {
    return newInstance(travelRepositoryProvider.get());
  }
}
