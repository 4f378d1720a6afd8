package app.trips;

import ac.a_2;
import app.data.remote.DelegatingItemRepository;
import ya.d_2;

/**
 * The GetTravelUseCase built here is a constructor input of TravelDeleter in ProviderFactory. Each
 * get() makes a new one.
 */
public final class DealFactory implements d_2<GetTravelUseCase> {
  private final a_2<DelegatingItemRepository> travelRepositoryProvider;

  public DealFactory(a_2<DelegatingItemRepository> travelRepositoryProvider) {
    this.travelRepositoryProvider = travelRepositoryProvider;
  }

  public static DealFactory create(a_2<DelegatingItemRepository> travelRepositoryProvider) {
    return new DealFactory(travelRepositoryProvider);
  }

  public static GetTravelUseCase newInstance(DelegatingItemRepository travelRepository) {
    return new GetTravelUseCase(travelRepository);
  }

  @Override
  public GetTravelUseCase get() {
    return newInstance(travelRepositoryProvider.get());
  }
}
