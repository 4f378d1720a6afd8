package app.trips;

import ac.a_2;
import app.data.remote.DelegatingItemRepository;
import ya.d_2;

/**
 * The CheckOutAllTravelsUseCase built here is the first constructor input of TripPassUpdateUseCase
 * in CheckoutFactory.
 */
public final class CardFactory implements d_2<CheckOutAllTravelsUseCase> {
  private final a_2<DelegatingItemRepository> travelRepositoryProvider;

  public CardFactory(a_2<DelegatingItemRepository> travelRepositoryProvider) {
    this.travelRepositoryProvider = travelRepositoryProvider;
  }

  public static CardFactory create(a_2<DelegatingItemRepository> travelRepositoryProvider) {
    return new CardFactory(travelRepositoryProvider);
  }

  public static CheckOutAllTravelsUseCase newInstance(DelegatingItemRepository travelRepository) {
    return new CheckOutAllTravelsUseCase(travelRepository);
  }

  @Override
  public CheckOutAllTravelsUseCase get() {
    return newInstance(travelRepositoryProvider.get());
  }
}
