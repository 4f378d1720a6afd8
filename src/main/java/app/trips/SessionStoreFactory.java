package app.trips;

import ac.a_2;
import app.data.remote.DelegatingItemRepository;
import app.data.remote.DelegatingTicketRepository;
import app.ticket.TripLoader;
import ya.d_2;

/**
 * Builds GetFullTripUseCase, which ResolverFactory and ItineraryFactory both take as an input.
 */
public final class SessionStoreFactory implements d_2<GetFullTripUseCase> {
  private final a_2<DelegatingTicketRepository> ticketRepositoryProvider;

  private final a_2<DelegatingItemRepository> travelRepositoryProvider;

  private final a_2<TripLoader> tripLoaderProvider;

  public SessionStoreFactory(a_2<DelegatingTicketRepository> ticketRepositoryProvider,
      a_2<DelegatingItemRepository> travelRepositoryProvider,
      a_2<TripLoader> tripLoaderProvider) {
    this.ticketRepositoryProvider = ticketRepositoryProvider;
    this.travelRepositoryProvider = travelRepositoryProvider;
    this.tripLoaderProvider = tripLoaderProvider;
  }

  public static SessionStoreFactory create(a_2<DelegatingTicketRepository> ticketRepositoryProvider,
      a_2<DelegatingItemRepository> travelRepositoryProvider,
      a_2<TripLoader> tripLoaderProvider) {
    return new SessionStoreFactory(ticketRepositoryProvider, travelRepositoryProvider, tripLoaderProvider);
  }

  /**
   * Order is ticket repository, travel repository, then TripLoader, matching the
   * GetFullTripUseCase constructor.
   */
  public static GetFullTripUseCase newInstance(DelegatingTicketRepository ticketRepository,
      DelegatingItemRepository travelRepository, TripLoader tripLoader) {
    return new GetFullTripUseCase(ticketRepository, travelRepository, tripLoader);
  }

  /**
   * All three suppliers are read on every call, left to right. A new use case is returned each
   * time.
   */
  @Override
  public GetFullTripUseCase get() {
    return newInstance(ticketRepositoryProvider.get(), travelRepositoryProvider.get(), tripLoaderProvider.get());
  }
}
