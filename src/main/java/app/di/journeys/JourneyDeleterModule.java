/*
 * Dagger factory that creates a JourneyDeleter with its no-argument constructor. It then injects
 * the ticket repository, the saver and the scheduler provider through JourneyDeleterInjector,
 * asking each provider again on every get call.
 */
package app.di.journeys;

import javax.inject.Provider;

import app.data.remote.DelegatingTicketRepository;
import app.scheduler.SchedulerProvider;

import dagger.internal.Factory;

public final class JourneyDeleterModule implements Factory<JourneyDeleter> {
  private final Provider<DelegatingTicketRepository> serviceProvider;

  private final Provider<JourneySaver> saverProvider;

  private final Provider<SchedulerProvider> cacheProvider;

  public JourneyDeleterModule(Provider<DelegatingTicketRepository> serviceProvider,
      Provider<JourneySaver> saverProvider, Provider<SchedulerProvider> cacheProvider) {
    this.serviceProvider = serviceProvider;
    this.saverProvider = saverProvider;
    this.cacheProvider = cacheProvider;
  }

  public static JourneyDeleterModule create(Provider<DelegatingTicketRepository> serviceProvider,
      Provider<JourneySaver> saverProvider, Provider<SchedulerProvider> cacheProvider) {
    return new JourneyDeleterModule(serviceProvider, saverProvider, cacheProvider);
  }

  /**
   * Returns an instance whose fields are still null; a caller using this directly must run the
   * three setters before deleteJourney.
   */
  public static JourneyDeleter newJourneyDeleter() {
    return new JourneyDeleter();
  }

  @Override
  public JourneyDeleter get() {
    JourneyDeleter instance = newJourneyDeleter();
    // The setters only assign fields, so their order does not matter; each deleter receives
    // whatever instance the provider returns at that moment.
    JourneyDeleterInjector.setService(instance, serviceProvider.get());
    JourneyDeleterInjector.setSaver(instance, saverProvider.get());
    JourneyDeleterInjector.setCache(instance, cacheProvider.get());
    return instance;
  }
}
