/*
 * Creates TripCreator objects for Dagger from four repository providers: favorites, tickets, paper
 * passes and traveller passes. Unlike the TripUpdater factory, it takes no item repository. Each
 * get call reads every provider once and hands the values to newInstance, which builds a new
 * TripCreator; nothing is cached here.
 */
package app.di.factory2;

import javax.inject.Provider;

import app.data.remote.DelegatingFavoriteRepository;
import app.data.remote.DelegatingTicketRepository;
import app.data.remote.PaperPassRepository;
import app.data.remote.TravellerPassRepository;

import dagger.internal.Factory;

public final class PresenterFactory implements Factory<TripCreator> {
  private final Provider<DelegatingFavoriteRepository> favoriteRepositoryProvider;

  private final Provider<DelegatingTicketRepository> ticketRepositoryProvider;

  private final Provider<PaperPassRepository> paperPassRepositoryProvider;

  private final Provider<TravellerPassRepository> travellerPassRepositoryProvider;

  public PresenterFactory(
      Provider<DelegatingFavoriteRepository> favoriteRepositoryProvider,
      Provider<DelegatingTicketRepository> ticketRepositoryProvider,
      Provider<PaperPassRepository> paperPassRepositoryProvider,
      Provider<TravellerPassRepository> travellerPassRepositoryProvider) {
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.ticketRepositoryProvider = ticketRepositoryProvider;
    this.paperPassRepositoryProvider = paperPassRepositoryProvider;
    this.travellerPassRepositoryProvider = travellerPassRepositoryProvider;
  }

  @Override
  public TripCreator get() {
    // Every call yields a new TripCreator; any sharing of repositories comes from each provider's
    // own scoping.
    return newInstance(
        favoriteRepositoryProvider.get(),
        ticketRepositoryProvider.get(),
        paperPassRepositoryProvider.get(),
        travellerPassRepositoryProvider.get());
  }

  public static PresenterFactory create(
      Provider<DelegatingFavoriteRepository> favoriteRepositoryProvider,
      Provider<DelegatingTicketRepository> ticketRepositoryProvider,
      Provider<PaperPassRepository> paperPassRepositoryProvider,
      Provider<TravellerPassRepository> travellerPassRepositoryProvider) {
    return new PresenterFactory(favoriteRepositoryProvider, ticketRepositoryProvider, paperPassRepositoryProvider, travellerPassRepositoryProvider);
  }

  /**
   * Usable without providers when the four repositories are already at hand. The argument order
   * follows the TripCreator constructor.
   */
  public static TripCreator newInstance(
      DelegatingFavoriteRepository favoriteRepository,
      DelegatingTicketRepository ticketRepository,
      PaperPassRepository paperPassRepository,
      TravellerPassRepository travellerPassRepository) {
    return new TripCreator(favoriteRepository, ticketRepository, paperPassRepository, travellerPassRepository);
  }
}
