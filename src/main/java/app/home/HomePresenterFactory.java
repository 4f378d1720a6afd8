/*
 * Dagger factory that builds PassRedeemUseCase instances from six providers: a product source,
 * favorite, ticket and item repositories, a terms version store and a trip-creation use case. The
 * fields keep each provider under its own name. get() asks each provider once per call and passes
 * the values to newInstance, which forwards them to the constructor.
 */
package app.home;

import javax.inject.Provider;

import app.data.ProductSource;

import app.data.remote.DelegatingFavoriteRepository;
import app.data.remote.DelegatingItemRepository;
import app.data.remote.DelegatingTicketRepository;

import app.terms.TermsVersionStore;

import app.ticket.CreateTripUseCase;

import dagger.internal.Factory;

public final class HomePresenterFactory implements Factory<PassRedeemUseCase> {
  private final Provider<ProductSource> config;

  private final Provider<DelegatingFavoriteRepository> userRepository;

  private final Provider<DelegatingTicketRepository> sessionStore;

  private final Provider<TermsVersionStore> notifications;

  private final Provider<CreateTripUseCase> analytics;

  private final Provider<DelegatingItemRepository> settings;

  public HomePresenterFactory(Provider<ProductSource> config,
      Provider<DelegatingFavoriteRepository> userRepository,
      Provider<DelegatingTicketRepository> sessionStore, Provider<TermsVersionStore> notifications,
      Provider<CreateTripUseCase> analytics, Provider<DelegatingItemRepository> settings) {
    this.config = config;
    this.userRepository = userRepository;
    this.sessionStore = sessionStore;
    this.notifications = notifications;
    this.analytics = analytics;
    this.settings = settings;
  }

  public static HomePresenterFactory create(Provider<ProductSource> config,
      Provider<DelegatingFavoriteRepository> userRepository,
      Provider<DelegatingTicketRepository> sessionStore, Provider<TermsVersionStore> notifications,
      Provider<CreateTripUseCase> analytics, Provider<DelegatingItemRepository> settings) {
    return new HomePresenterFactory(config, userRepository, sessionStore, notifications, analytics,
        settings);
  }

  public static PassRedeemUseCase newInstance(ProductSource config,
      DelegatingFavoriteRepository userRepository, DelegatingTicketRepository sessionStore,
      TermsVersionStore notifications, CreateTripUseCase analytics,
      DelegatingItemRepository settings) {
    // The arguments reach the PassRedeemUseCase constructor in the same order as in create and in
    // the field list.
    return new PassRedeemUseCase(config, userRepository, sessionStore, notifications, analytics,
        settings);
  }

  @Override
  public PassRedeemUseCase get() {
    // Every get() produces a new PassRedeemUseCase; whether its dependencies are shared depends on
    // how each provider is bound.
    return newInstance(config.get(), userRepository.get(), sessionStore.get(), notifications.get(), analytics.get(), settings.get());
  }
}
