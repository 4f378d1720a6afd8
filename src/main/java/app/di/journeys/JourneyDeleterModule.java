package app.di.journeys;

import ac.a_2;

import app.data.remote.DelegatingTicketRepository;
import app.scheduler.SchedulerProvider;

import ya.d_2;

/**
 * Builds a JourneyDeleter whose saver is whatever saverProvider returns at get() time.
 */
public final class JourneyDeleterModule implements d_2<JourneyDeleter> {
  private final a_2<DelegatingTicketRepository> serviceProvider;

  private final a_2<JourneySaver> saverProvider;

  private final a_2<SchedulerProvider> cacheProvider;

  public JourneyDeleterModule(a_2<DelegatingTicketRepository> serviceProvider,
      a_2<JourneySaver> saverProvider, a_2<SchedulerProvider> cacheProvider) {
    this.serviceProvider = serviceProvider;
    this.saverProvider = saverProvider;
    this.cacheProvider = cacheProvider;
  }

  public static JourneyDeleterModule create(a_2<DelegatingTicketRepository> serviceProvider,
      a_2<JourneySaver> saverProvider, a_2<SchedulerProvider> cacheProvider) {
    return new JourneyDeleterModule(serviceProvider, saverProvider, cacheProvider);
  }

  public static JourneyDeleter newJourneyDeleter() {
    return new JourneyDeleter();
  }

  @Override
  public JourneyDeleter get() {
    // Returns a new deleter on every call, with its fields set after construction.
    JourneyDeleter instance = newJourneyDeleter();
    JourneyDeleterInjector.setService(instance, serviceProvider.get());
    JourneyDeleterInjector.setSaver(instance, saverProvider.get());
    JourneyDeleterInjector.setCache(instance, cacheProvider.get());
    return instance;
  }
}
