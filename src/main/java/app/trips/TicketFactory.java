package app.trips;

import ac.a_2;
import app.data.remote.DelegatingTicketRepository;
import ya.d_2;

/**
 * Builds TripFetcher from the ticket repository alone. A new fetcher is created on each get().
 */
public final class TicketFactory implements d_2<TripFetcher> {
  private final a_2<DelegatingTicketRepository> ticketRepositoryProvider;

  public TicketFactory(a_2<DelegatingTicketRepository> ticketRepositoryProvider) {
    this.ticketRepositoryProvider = ticketRepositoryProvider;
  }

  public static TicketFactory create(a_2<DelegatingTicketRepository> ticketRepositoryProvider) {
    return new TicketFactory(ticketRepositoryProvider);
  }

  public static TripFetcher newInstance(DelegatingTicketRepository ticketRepository) {
    return new TripFetcher(ticketRepository);
  }

  @Override
  public TripFetcher get() {
    return newInstance(ticketRepositoryProvider.get());
  }
}
