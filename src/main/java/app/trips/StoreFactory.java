/*
 * Dagger factory producing NoTravelsOnDateUseCase from a DelegatingItemRepository. The provider is
 * kept as given and resolved only in get().
 */
package app.trips;

import javax.inject.Provider;
import app.data.remote.DelegatingItemRepository;
import dagger.internal.Factory;

public final class StoreFactory implements Factory<NoTravelsOnDateUseCase> {
  private final Provider<DelegatingItemRepository> travelRepositoryProvider;

  public StoreFactory(Provider<DelegatingItemRepository> travelRepositoryProvider) {
    this.travelRepositoryProvider = travelRepositoryProvider;
  }

  public static StoreFactory create(Provider<DelegatingItemRepository> travelRepositoryProvider) {
    return new StoreFactory(travelRepositoryProvider);
  }

  public static NoTravelsOnDateUseCase newInstance(DelegatingItemRepository travelRepository) {
    return new NoTravelsOnDateUseCase(travelRepository);
  }

  /**
   * Every call returns a new use case built around the repository the provider yields.
   */
  @Override
  public NoTravelsOnDateUseCase get() {
    return newInstance(travelRepositoryProvider.get());
  }
}
