package app.trips;

import ac.a_2;
import app.data.remote.DelegatingFavoriteRepository;
import app.data.remote.DelegatingTicketRepository;
import app.preferences.GeneralPreferences;
import ya.d_2;

/**
 * Builds TripPassUpdateUseCase from the checkout-all use case, the ticket and favorite
 * repositories, and GeneralPreferences.
 */
public final class CheckoutFactory implements d_2<TripPassUpdateUseCase> {
  private final a_2<CheckOutAllTravelsUseCase> checkOutAllTravelsUseCaseProvider;

  private final a_2<DelegatingTicketRepository> ticketRepositoryProvider;

  private final a_2<DelegatingFavoriteRepository> favoriteRepositoryProvider;

  private final a_2<GeneralPreferences> generalPreferencesProvider;

  /**
   * Stores the four suppliers without calling any of them. A null one fails only later, inside
   * get().
   */
  public CheckoutFactory(a_2<CheckOutAllTravelsUseCase> checkOutAllTravelsUseCaseProvider,
      a_2<DelegatingTicketRepository> ticketRepositoryProvider,
      a_2<DelegatingFavoriteRepository> favoriteRepositoryProvider,
      a_2<GeneralPreferences> generalPreferencesProvider) {
    this.checkOutAllTravelsUseCaseProvider = checkOutAllTravelsUseCaseProvider;
    this.ticketRepositoryProvider = ticketRepositoryProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
  }

  public static CheckoutFactory create(a_2<CheckOutAllTravelsUseCase> checkOutAllTravelsUseCaseProvider,
      a_2<DelegatingTicketRepository> ticketRepositoryProvider,
      a_2<DelegatingFavoriteRepository> favoriteRepositoryProvider,
      a_2<GeneralPreferences> generalPreferencesProvider) {
    return new CheckoutFactory(checkOutAllTravelsUseCaseProvider, ticketRepositoryProvider, favoriteRepositoryProvider, generalPreferencesProvider);
  }

  public static TripPassUpdateUseCase newInstance(
      CheckOutAllTravelsUseCase checkOutAllTravelsUseCase,
      DelegatingTicketRepository ticketRepository,
      DelegatingFavoriteRepository favoriteRepository,
      GeneralPreferences generalPreferences) {
    return new TripPassUpdateUseCase(checkOutAllTravelsUseCase, ticketRepository, favoriteRepository, generalPreferences);
  }

  /**
   * Evaluated left to right: the checkout-all use case is fetched first, preferences last. A throw
   * skips the rest, and each call builds a new use case.
   */
  @Override
  public TripPassUpdateUseCase get() {
    return newInstance(checkOutAllTravelsUseCaseProvider.get(), ticketRepositoryProvider.get(), favoriteRepositoryProvider.get(), generalPreferencesProvider.get());
  }
}
