/*
 * Dagger factory for CheckOutAllTravelsUseCase, whose only dependency is a
 * DelegatingItemRepository. get() reads the stored provider and builds a new use case each time.
 */
package app.trips;

import javax.inject.Provider;
import app.data.remote.DelegatingItemRepository;
import dagger.internal.Factory;

public final class CardFactory implements Factory<CheckOutAllTravelsUseCase> {
  private final Provider<DelegatingItemRepository> travelRepositoryProvider;

  public CardFactory(Provider<DelegatingItemRepository> travelRepositoryProvider) {
    this.travelRepositoryProvider = travelRepositoryProvider;
  }

  public static CardFactory create(Provider<DelegatingItemRepository> travelRepositoryProvider) {
    return new CardFactory(travelRepositoryProvider);
  }

  /**
   * Lets a caller that already holds a repository build the use case without a provider.
   */
  public static CheckOutAllTravelsUseCase newInstance(DelegatingItemRepository travelRepository) {
    return new CheckOutAllTravelsUseCase(travelRepository);
  }

  @Override
  public CheckOutAllTravelsUseCase get() {
    return newInstance(travelRepositoryProvider.get());
  }
}
