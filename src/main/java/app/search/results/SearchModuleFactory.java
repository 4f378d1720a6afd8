package app.search.results;

import ac.a_2;

import app.analytics.AnalyticsTracker;
import app.data.remote.DelegatingBookingRepository;
import app.data.remote.DelegatingTicketRepository;
import app.data.remote.JourneyRepository;
import app.di.journeys.JourneySaver;
import app.di.journeys.LocaleProvider;
import app.di.journeys.TripsLoader;
import app.preferences.GeneralPreferences;
import app.providers.DispatcherProvider;
import app.terms.TermsVersionStore;
import app.ui2.LocalBroadcaster;
import app.ui2.ProviderPreferences;

import login.config.AppConfig;

import ya.d_2;

/**
 * Builds a JourneyViewModelFactory from thirteen providers. The field and parameter names do not
 * describe their types; the type is what fixes each slot. Keep the order the same in the
 * constructor, create, get and newInstance.
 */
public final class SearchModuleFactory implements d_2<JourneyViewModelFactory> {
  private final a_2<DelegatingBookingRepository> sessionProvider;

  private final a_2<TermsVersionStore> configProvider;

  private final a_2<GeneralPreferences> analyticsProvider;

  private final a_2<JourneyRepository> storageProvider;

  private final a_2<ProviderPreferences> ticketRepoProvider;

  private final a_2<DelegatingTicketRepository> preferencesProvider;

  private final a_2<AnalyticsTracker> stationsProvider;

  private final a_2<JourneySaver> searchProvider;

  private final a_2<TripsLoader> cacheProvider;

  private final a_2<LocaleProvider> clockProvider;

  private final a_2<DispatcherProvider> eventBusProvider;

  private final a_2<LocalBroadcaster> logProvider;

  private final a_2<AppConfig> injectorProvider;

  public SearchModuleFactory(a_2<DelegatingBookingRepository> sessionProvider,
      a_2<TermsVersionStore> configProvider, a_2<GeneralPreferences> analyticsProvider,
      a_2<JourneyRepository> storageProvider,
      a_2<ProviderPreferences> ticketRepoProvider,
      a_2<DelegatingTicketRepository> preferencesProvider,
      a_2<AnalyticsTracker> stationsProvider, a_2<JourneySaver> searchProvider,
      a_2<TripsLoader> cacheProvider, a_2<LocaleProvider> clockProvider,
      a_2<DispatcherProvider> eventBusProvider, a_2<LocalBroadcaster> logProvider,
      a_2<AppConfig> injectorProvider) {
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
    this.analyticsProvider = analyticsProvider;
    this.storageProvider = storageProvider;
    this.ticketRepoProvider = ticketRepoProvider;
    this.preferencesProvider = preferencesProvider;
    this.stationsProvider = stationsProvider;
    this.searchProvider = searchProvider;
    this.cacheProvider = cacheProvider;
    this.clockProvider = clockProvider;
    this.eventBusProvider = eventBusProvider;
    this.logProvider = logProvider;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public JourneyViewModelFactory get() {
    // Each call reads every provider afresh and builds a new factory; nothing is cached here.
    return newInstance(sessionProvider.get(), configProvider.get(), analyticsProvider.get(), storageProvider.get(), ticketRepoProvider.get(), preferencesProvider.get(), stationsProvider.get(), searchProvider.get(), cacheProvider.get(), clockProvider.get(), eventBusProvider.get(), logProvider.get(), injectorProvider.get());
  }

  /**
   * Static form of the constructor, taking the providers in the same order.
   */
  public static SearchModuleFactory create(
      a_2<DelegatingBookingRepository> sessionProvider,
      a_2<TermsVersionStore> configProvider,
      a_2<GeneralPreferences> analyticsProvider,
      a_2<JourneyRepository> storageProvider,
      a_2<ProviderPreferences> ticketRepoProvider,
      a_2<DelegatingTicketRepository> preferencesProvider,
      a_2<AnalyticsTracker> stationsProvider,
      a_2<JourneySaver> searchProvider,
      a_2<TripsLoader> cacheProvider,
      a_2<LocaleProvider> clockProvider,
      a_2<DispatcherProvider> eventBusProvider,
      a_2<LocalBroadcaster> logProvider,
      a_2<AppConfig> injectorProvider) {
    return new SearchModuleFactory(sessionProvider, configProvider, analyticsProvider, storageProvider, ticketRepoProvider, preferencesProvider, stationsProvider, searchProvider, cacheProvider, clockProvider, eventBusProvider, logProvider, injectorProvider);
  }

  /**
   * Builds a factory directly from resolved instances, without providers. The arguments go to the
   * JourneyViewModelFactory constructor in this order.
   */
  public static JourneyViewModelFactory newInstance(DelegatingBookingRepository sessionRepository,
      TermsVersionStore configRepository, GeneralPreferences analyticsManager,
      JourneyRepository storageRepository, ProviderPreferences ticketRepository,
      DelegatingTicketRepository preferencesRepository, AnalyticsTracker stationsRepository,
      JourneySaver searchRepository, TripsLoader cacheRepository, LocaleProvider clockProvider,
      DispatcherProvider eventBusProvider, LocalBroadcaster logProvider, AppConfig injector) {
    return new JourneyViewModelFactory(sessionRepository, configRepository, analyticsManager, storageRepository, ticketRepository, preferencesRepository, stationsRepository, searchRepository, cacheRepository, clockProvider, eventBusProvider, logProvider, injector);
  }
}
