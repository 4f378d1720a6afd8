/*
 * Static setters that fill JourneyDeleter's package-private fields; JourneyDeleterModule.get calls
 * all three right after construction.
 */
package app.di.journeys;

import app.data.remote.DelegatingTicketRepository;
import app.scheduler.SchedulerProvider;

public final class JourneyDeleterInjector {

  public static void setSaver(JourneyDeleter instance, JourneySaver saver) {
    instance.saver = saver;
  }

  public static void setCache(JourneyDeleter instance, SchedulerProvider cache) {
    instance.cache = cache;
  }

  public static void setService(JourneyDeleter instance, DelegatingTicketRepository service) {
    instance.service = service;
  }
}
