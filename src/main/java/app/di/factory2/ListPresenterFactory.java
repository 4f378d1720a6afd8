/*
 * Creates TripUpdater objects for Dagger from five repository providers: favorites, tickets, paper
 * passes, items and traveller passes. On each call, get pulls one value from every provider and
 * passes them to newInstance, which calls the TripUpdater constructor in that same order. Nothing
 * is cached here, so whether repositories are shared between TripUpdaters depends only on how each
 * provider is scoped.
 */
package app.di.factory2;

import javax.inject.Provider;

import app.data.remote.DelegatingFavoriteRepository;
import app.data.remote.DelegatingItemRepository;
import app.data.remote.DelegatingTicketRepository;
import app.data.remote.PaperPassRepository;
import app.data.remote.TravellerPassRepository;

import dagger.internal.Factory;

public final class ListPresenterFactory implements Factory<TripUpdater> {
  private final Provider<DelegatingFavoriteRepository> favoriteRepositoryProvider;

  private final Provider<DelegatingTicketRepository> ticketRepositoryProvider;

  private final Provider<PaperPassRepository> paperPassRepositoryProvider;

  private final Provider<DelegatingItemRepository> itemRepositoryProvider;

  private final Provider<TravellerPassRepository> travellerPassRepositoryProvider;

  public ListPresenterFactory(
      Provider<DelegatingFavoriteRepository> favoriteRepositoryProvider,
      Provider<DelegatingTicketRepository> ticketRepositoryProvider,
      Provider<PaperPassRepository> paperPassRepositoryProvider,
      Provider<DelegatingItemRepository> itemRepositoryProvider,
      Provider<TravellerPassRepository> travellerPassRepositoryProvider) {
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.ticketRepositoryProvider = ticketRepositoryProvider;
    this.paperPassRepositoryProvider = paperPassRepositoryProvider;
    this.itemRepositoryProvider = itemRepositoryProvider;
    this.travellerPassRepositoryProvider = travellerPassRepositoryProvider;
  }

  @Override
  public TripUpdater get() {
    // The providers are read afresh on every call, in the order favorite, ticket, paper pass,
    // item, traveller pass. An exception from any one of them propagates and no TripUpdater is
    // built.
    return newInstance(
        favoriteRepositoryProvider.get(),
        ticketRepositoryProvider.get(),
        paperPassRepositoryProvider.get(),
        itemRepositoryProvider.get(),
        travellerPassRepositoryProvider.get());
  }

  public static ListPresenterFactory create(
      Provider<DelegatingFavoriteRepository> favoriteRepositoryProvider,
      Provider<DelegatingTicketRepository> ticketRepositoryProvider,
      Provider<PaperPassRepository> paperPassRepositoryProvider,
      Provider<DelegatingItemRepository> itemRepositoryProvider,
      Provider<TravellerPassRepository> travellerPassRepositoryProvider) {
    return new ListPresenterFactory(favoriteRepositoryProvider, ticketRepositoryProvider, paperPassRepositoryProvider, itemRepositoryProvider, travellerPassRepositoryProvider);
  }

  /**
   * Lets callers that already hold the repositories build a TripUpdater without any providers. The
   * argument order must match the TripUpdater constructor.
   */
  public static TripUpdater newInstance(
      DelegatingFavoriteRepository favoriteRepository,
      DelegatingTicketRepository ticketRepository, PaperPassRepository paperPassRepository,
      DelegatingItemRepository itemRepository,
      TravellerPassRepository travellerPassRepository) {
    return new TripUpdater(favoriteRepository, ticketRepository, paperPassRepository, itemRepository, travellerPassRepository);
  }
}
