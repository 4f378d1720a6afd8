/*
 * Produces a DeleteTripUseCase by resolving five Providers and passing their values by position to
 * its constructor. get() delegates to createCoordinator, which callers that already hold the
 * instances can also use without any Provider. newInstance is a static alternative to the
 * constructor.
 */
package app.ticket;

import javax.inject.Provider;

import app.data.remote.DelegatingFavoriteRepository;

import app.data.remote.DelegatingTicketRepository;

import app.data.remote.PaperPassRepository;

import app.data.remote.TravellerPassRepository;

import app.trips.WidgetUpdater;

import dagger.internal.Factory;

/**
 * DeleteTripUseCase needs five dependencies: the favourite, paper pass, traveller pass and ticket
 * repositories, plus a WidgetUpdater.
 */
public final class CoordinatorProvider implements Factory<DeleteTripUseCase> {
  private final Provider<DelegatingFavoriteRepository> contextProvider;

  private final Provider<PaperPassRepository> navigatorProvider;

  private final Provider<TravellerPassRepository> routerProvider;

  private final Provider<DelegatingTicketRepository> sourceProvider;

  private final Provider<WidgetUpdater> settingsProvider;

  /**
   * Only stores the Providers without calling them, so nothing is resolved until get().
   */
  public CoordinatorProvider(Provider<DelegatingFavoriteRepository> contextProvider,
      Provider<PaperPassRepository> navigatorProvider,
      Provider<TravellerPassRepository> routerProvider,
      Provider<DelegatingTicketRepository> sourceProvider,
      Provider<WidgetUpdater> settingsProvider) {
    this.contextProvider = contextProvider;
    this.navigatorProvider = navigatorProvider;
    this.routerProvider = routerProvider;
    this.sourceProvider = sourceProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public DeleteTripUseCase get() {
    // Each get() resolves all five Providers in field order and builds a fresh DeleteTripUseCase.
    // Whether the repositories are shared between calls depends only on what the Providers return.
    return createCoordinator(contextProvider.get(), navigatorProvider.get(), routerProvider.get(), sourceProvider.get(), settingsProvider.get());
  }

  public static CoordinatorProvider newInstance(
      Provider<DelegatingFavoriteRepository> contextProvider,
      Provider<PaperPassRepository> navigatorProvider,
      Provider<TravellerPassRepository> routerProvider,
      Provider<DelegatingTicketRepository> sourceProvider,
      Provider<WidgetUpdater> settingsProvider) {
    return new CoordinatorProvider(contextProvider, navigatorProvider, routerProvider, sourceProvider, settingsProvider);
  }

  /**
   * Arguments pass straight through in this order: favourite, paper pass, traveller pass and
   * ticket repository, then the WidgetUpdater.
   */
  public static DeleteTripUseCase createCoordinator(DelegatingFavoriteRepository context,
      PaperPassRepository navigator, TravellerPassRepository router,
      DelegatingTicketRepository source, WidgetUpdater settings) {
    return new DeleteTripUseCase(context, navigator, router, source, settings);
  }
}
