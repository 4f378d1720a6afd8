/*
 * Dagger factory that builds a TripFetcher from a DelegatingTicketRepository. The provider is read
 * once per get() call, and each call constructs a new fetcher.
 */
package app.trips;

import javax.inject.Provider;
import app.data.remote.DelegatingTicketRepository;
import dagger.internal.Factory;

public final class TicketFactory implements Factory<TripFetcher> {
  private final Provider<DelegatingTicketRepository> ticketRepositoryProvider;

  public TicketFactory(Provider<DelegatingTicketRepository> ticketRepositoryProvider) {
    this.ticketRepositoryProvider = ticketRepositoryProvider;
  }

  public static TicketFactory create(Provider<DelegatingTicketRepository> ticketRepositoryProvider) {
    return new TicketFactory(ticketRepositoryProvider);
  }

  /**
   * Usable directly when a ticket repository is already available.
   */
  public static TripFetcher newInstance(DelegatingTicketRepository ticketRepository) {
    return new TripFetcher(ticketRepository);
  }

  @Override
  public TripFetcher get() {
    return newInstance(ticketRepositoryProvider.get());
  }
}
