package app.home;

import ac.a_2;

import app.data.ProductSource;

import app.data.remote.DelegatingFavoriteRepository;
import app.data.remote.DelegatingItemRepository;
import app.data.remote.DelegatingTicketRepository;

import app.terms.TermsVersionStore;

import app.ticket.CreateTripUseCase;

import ya.d_2;

/**
 * Produces PassRedeemUseCase. Field names differ from their types, so wire by type and argument
 * position.
 */
public final class HomePresenterFactory implements d_2<PassRedeemUseCase> {
  private final a_2<ProductSource> config;

  private final a_2<DelegatingFavoriteRepository> userRepository;

  private final a_2<DelegatingTicketRepository> sessionStore;

  private final a_2<TermsVersionStore> notifications;

  private final a_2<CreateTripUseCase> analytics;

  private final a_2<DelegatingItemRepository> settings;

  public HomePresenterFactory(a_2<ProductSource> config,
      a_2<DelegatingFavoriteRepository> userRepository,
      a_2<DelegatingTicketRepository> sessionStore, a_2<TermsVersionStore> notifications,
      a_2<CreateTripUseCase> analytics, a_2<DelegatingItemRepository> settings) {
    this.config = config;
    this.userRepository = userRepository;
    this.sessionStore = sessionStore;
    this.notifications = notifications;
    this.analytics = analytics;
    this.settings = settings;
  }

  public static HomePresenterFactory create(a_2<ProductSource> config,
      a_2<DelegatingFavoriteRepository> userRepository,
      a_2<DelegatingTicketRepository> sessionStore, a_2<TermsVersionStore> notifications,
      a_2<CreateTripUseCase> analytics, a_2<DelegatingItemRepository> settings) {
    return new HomePresenterFactory(config, userRepository, sessionStore, notifications, analytics,
        settings);
  }

  /**
   * Argument order must match the PassRedeemUseCase constructor: ProductSource, the two
   * repositories, TermsVersionStore, CreateTripUseCase, DelegatingItemRepository.
   */
  public static PassRedeemUseCase newInstance(ProductSource config,
      DelegatingFavoriteRepository userRepository, DelegatingTicketRepository sessionStore,
      TermsVersionStore notifications, CreateTripUseCase analytics,
      DelegatingItemRepository settings) {
    return new PassRedeemUseCase(config, userRepository, sessionStore, notifications, analytics,
        settings);
  }

  @Override
  public PassRedeemUseCase get() {
    // Every provider is queried on each call, so each result gets whatever those providers return
    // now.
    return newInstance(config.get(), userRepository.get(), sessionStore.get(), notifications.get(), analytics.get(), settings.get());
  }
}
