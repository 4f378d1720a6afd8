package app.trips;

import ac.a_2;
import app.data.remote.DelegatingItemRepository;
import ya.d_2;

/**
 * Builds NoTravelsOnDateUseCase from the travel repository only. Each get() returns a new
 * instance, and none is kept.
 */
public final class StoreFactory implements d_2<NoTravelsOnDateUseCase> {
  private final a_2<DelegatingItemRepository> travelRepositoryProvider;

  public StoreFactory(a_2<DelegatingItemRepository> travelRepositoryProvider) {
    this.travelRepositoryProvider = travelRepositoryProvider;
  }

  public static StoreFactory create(a_2<DelegatingItemRepository> travelRepositoryProvider) {
    return new StoreFactory(travelRepositoryProvider);
  }

  public static NoTravelsOnDateUseCase newInstance(DelegatingItemRepository travelRepository) {
    return new NoTravelsOnDateUseCase(travelRepository);
  }

  @Override
  public NoTravelsOnDateUseCase get() {
    return newInstance(travelRepositoryProvider.get());
  }
}
