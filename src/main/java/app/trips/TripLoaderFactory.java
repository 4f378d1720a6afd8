/*
 * Dagger factory for TripLoader, which needs the ticket repository, the item repository and
 * GetAllTripsUseCase. Each get() reads all three providers and calls the TripLoader constructor,
 * so every call yields a new TripLoader; the providers decide whether the parts are shared.
 */
package app.trips;

import javax.inject.Provider;
import app.data.remote.DelegatingItemRepository;
import app.data.remote.DelegatingTicketRepository;
import app.domain.GetAllTripsUseCase;
import dagger.internal.Factory;

public final class TripLoaderFactory implements Factory<TripLoader> {
  private final Provider<DelegatingTicketRepository> ticketRepositoryProvider;

  /**
   * Holds the DelegatingItemRepository, which TripLoader receives as its travel repository.
   */
  private final Provider<DelegatingItemRepository> travelRepositoryProvider;

  private final Provider<GetAllTripsUseCase> getAllTripsUseCaseProvider;

  public TripLoaderFactory(Provider<DelegatingTicketRepository> ticketRepositoryProvider,
      Provider<DelegatingItemRepository> travelRepositoryProvider,
      Provider<GetAllTripsUseCase> getAllTripsUseCaseProvider) {
    this.ticketRepositoryProvider = ticketRepositoryProvider;
    this.travelRepositoryProvider = travelRepositoryProvider;
    this.getAllTripsUseCaseProvider = getAllTripsUseCaseProvider;
  }

  public static TripLoaderFactory create(Provider<DelegatingTicketRepository> ticketRepositoryProvider,
      Provider<DelegatingItemRepository> travelRepositoryProvider,
      Provider<GetAllTripsUseCase> getAllTripsUseCaseProvider) {
    return new TripLoaderFactory(ticketRepositoryProvider, travelRepositoryProvider, getAllTripsUseCaseProvider);
  }

  /**
   * Static path for callers that already hold the three parts; the arguments go to the TripLoader
   * constructor in the same order.
   */
  public static TripLoader newInstance(DelegatingTicketRepository ticketRepository,
      DelegatingItemRepository travelRepository, GetAllTripsUseCase tripLoader) {
    return new TripLoader(ticketRepository, travelRepository, tripLoader);
  }

  @Override
  public TripLoader get() {
    return newInstance(ticketRepositoryProvider.get(), travelRepositoryProvider.get(), getAllTripsUseCaseProvider.get());
  }
}
