package app.di.journeys;

import ac.a_2;

import app.scheduler.SchedulerProvider;
import app.ticket.TripLoader;

import ya.d_2;

/**
 * Builds a TripsLoader and sets its scheduler and repository from their providers on each call.
 */
public final class TripsLoaderModule implements d_2<TripsLoader> {
  private final a_2<SchedulerProvider> tripStoreProvider;

  private final a_2<TripLoader> tripRepositoryProvider;

  public TripsLoaderModule(a_2<SchedulerProvider> tripStoreProvider,
      a_2<TripLoader> tripRepositoryProvider) {
    this.tripStoreProvider = tripStoreProvider;
    this.tripRepositoryProvider = tripRepositoryProvider;
  }

  public static TripsLoaderModule create(a_2<SchedulerProvider> tripStoreProvider,
      a_2<TripLoader> tripRepositoryProvider) {
    return new TripsLoaderModule(tripStoreProvider, tripRepositoryProvider);
  }

  public static TripsLoader newTripsLoader() {
    return new TripsLoader();
  }

  @Override
  public TripsLoader get() {
    TripsLoader instance = newTripsLoader();
    TripsLoaderInjector.setTripStore(instance, tripStoreProvider.get());
    TripsLoaderInjector.setTripRepository(instance, tripRepositoryProvider.get());
    return instance;
  }
}
