/*
 * Dagger factory for TripPassUpdateUseCase, which depends on another use case,
 * CheckOutAllTravelsUseCase, plus ticket and favorite repositories and GeneralPreferences. Because
 * one dependency is itself a use case, resolving it can build further objects. CardFactory is one
 * factory shown here that produces that type from a DelegatingItemRepository. get() reads the four
 * providers in field order and passes the results positionally to newInstance.
 */
package app.trips;

import javax.inject.Provider;
import app.data.remote.DelegatingFavoriteRepository;
import app.data.remote.DelegatingTicketRepository;
import app.preferences.GeneralPreferences;
import dagger.internal.Factory;

public final class CheckoutFactory implements Factory<TripPassUpdateUseCase> {
  /**
   * This dependency is a use case rather than a plain repository, so resolving it may construct
   * its own dependencies first.
   */
  private final Provider<CheckOutAllTravelsUseCase> checkOutAllTravelsUseCaseProvider;

  private final Provider<DelegatingTicketRepository> ticketRepositoryProvider;

  private final Provider<DelegatingFavoriteRepository> favoriteRepositoryProvider;

  private final Provider<GeneralPreferences> generalPreferencesProvider;

  public CheckoutFactory(Provider<CheckOutAllTravelsUseCase> checkOutAllTravelsUseCaseProvider,
      Provider<DelegatingTicketRepository> ticketRepositoryProvider,
      Provider<DelegatingFavoriteRepository> favoriteRepositoryProvider,
      Provider<GeneralPreferences> generalPreferencesProvider) {
    this.checkOutAllTravelsUseCaseProvider = checkOutAllTravelsUseCaseProvider;
    this.ticketRepositoryProvider = ticketRepositoryProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
  }

  public static CheckoutFactory create(Provider<CheckOutAllTravelsUseCase> checkOutAllTravelsUseCaseProvider,
      Provider<DelegatingTicketRepository> ticketRepositoryProvider,
      Provider<DelegatingFavoriteRepository> favoriteRepositoryProvider,
      Provider<GeneralPreferences> generalPreferencesProvider) {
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
   * Every call yields a new TripPassUpdateUseCase. If any of the four providers throws, no use
   * case is built.
   */
  @Override
  public TripPassUpdateUseCase get() {
    return newInstance(checkOutAllTravelsUseCaseProvider.get(), ticketRepositoryProvider.get(), favoriteRepositoryProvider.get(), generalPreferencesProvider.get());
  }
}
