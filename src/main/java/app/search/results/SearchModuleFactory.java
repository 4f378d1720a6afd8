/*
 * Builds a JourneyViewModelFactory for Dagger from thirteen dependency providers. The constructor
 * only stores the providers; each get() asks every provider for an instance and passes them in
 * order to newInstance, which calls the JourneyViewModelFactory constructor. create wraps the
 * constructor, and newInstance builds the result from instances already in hand.
 */
package app.search.results;

import javax.inject.Provider;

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

import dagger.internal.Factory;

/**
 * Implements Dagger's Factory, so it can stand wherever a Provider of JourneyViewModelFactory is
 * expected.
 */
public final class SearchModuleFactory implements Factory<JourneyViewModelFactory> {
  /**
   * The field names do not name their types, so read each field by its declared type. Order is
   * what matters: get() reads the fields from top to bottom, and newInstance expects its arguments
   * in that same order.
   */
  private final Provider<DelegatingBookingRepository> sessionProvider;

  private final Provider<TermsVersionStore> configProvider;

  private final Provider<GeneralPreferences> analyticsProvider;

  private final Provider<JourneyRepository> storageProvider;

  private final Provider<ProviderPreferences> ticketRepoProvider;

  private final Provider<DelegatingTicketRepository> preferencesProvider;

  private final Provider<AnalyticsTracker> stationsProvider;

  private final Provider<JourneySaver> searchProvider;

  private final Provider<TripsLoader> cacheProvider;

  private final Provider<LocaleProvider> clockProvider;

  private final Provider<DispatcherProvider> eventBusProvider;

  private final Provider<LocalBroadcaster> logProvider;

  private final Provider<AppConfig> injectorProvider;

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public SearchModuleFactory(Provider<DelegatingBookingRepository> sessionProvider,
      Provider<TermsVersionStore> configProvider, Provider<GeneralPreferences> analyticsProvider,
      Provider<JourneyRepository> storageProvider,
      Provider<ProviderPreferences> ticketRepoProvider,
      Provider<DelegatingTicketRepository> preferencesProvider,
      Provider<AnalyticsTracker> stationsProvider, Provider<JourneySaver> searchProvider,
      Provider<TripsLoader> cacheProvider, Provider<LocaleProvider> clockProvider,
      Provider<DispatcherProvider> eventBusProvider, Provider<LocalBroadcaster> logProvider,
      Provider<AppConfig> injectorProvider) {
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
    // Resolves every provider on each call and builds a new JourneyViewModelFactory; whether
    // dependencies are shared between calls depends on the providers' own scoping.
    return newInstance(sessionProvider.get(), configProvider.get(), analyticsProvider.get(), storageProvider.get(), ticketRepoProvider.get(), preferencesProvider.get(), stationsProvider.get(), searchProvider.get(), cacheProvider.get(), clockProvider.get(), eventBusProvider.get(), logProvider.get(), injectorProvider.get());
  }

  /**
   * Static equivalent of the constructor; the arguments are assigned by position, so their order
   * must match the field order.
   */
  public static SearchModuleFactory create(
      Provider<DelegatingBookingRepository> sessionProvider,
      Provider<TermsVersionStore> configProvider,
      Provider<GeneralPreferences> analyticsProvider,
      Provider<JourneyRepository> storageProvider,
      Provider<ProviderPreferences> ticketRepoProvider,
      Provider<DelegatingTicketRepository> preferencesProvider,
      Provider<AnalyticsTracker> stationsProvider,
      Provider<JourneySaver> searchProvider,
      Provider<TripsLoader> cacheProvider,
      Provider<LocaleProvider> clockProvider,
      Provider<DispatcherProvider> eventBusProvider,
      Provider<LocalBroadcaster> logProvider,
      Provider<AppConfig> injectorProvider) {
    return new SearchModuleFactory(sessionProvider, configProvider, analyticsProvider, storageProvider, ticketRepoProvider, preferencesProvider, stationsProvider, searchProvider, cacheProvider, clockProvider, eventBusProvider, logProvider, injectorProvider);
  }

  /**
   * Skips the providers entirely. The parameter names, like the field names, differ from their
   * types, and the arguments go to the constructor in the order given.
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
