/*
 * Dagger factory that creates a TripsLoader and injects its scheduler provider and
 * GetAllTripsUseCase through TripsLoaderInjector. It asks each provider anew on every get call.
 */
package app.di.journeys;

import javax.inject.Provider;

import app.scheduler.SchedulerProvider;
import app.domain.GetAllTripsUseCase;

import dagger.internal.Factory;

public final class TripsLoaderModule implements Factory<TripsLoader> {
  private final Provider<SchedulerProvider> tripStoreProvider;

  private final Provider<GetAllTripsUseCase> tripRepositoryProvider;

  public TripsLoaderModule(Provider<SchedulerProvider> tripStoreProvider,
      Provider<GetAllTripsUseCase> tripRepositoryProvider) {
    this.tripStoreProvider = tripStoreProvider;
    this.tripRepositoryProvider = tripRepositoryProvider;
  }

  public static TripsLoaderModule create(Provider<SchedulerProvider> tripStoreProvider,
      Provider<GetAllTripsUseCase> tripRepositoryProvider) {
    return new TripsLoaderModule(tripStoreProvider, tripRepositoryProvider);
  }

  /**
   * Returns a loader whose fields are still null; loadTrips needs both of them set first.
   */
  public static TripsLoader newTripsLoader() {
    return new TripsLoader();
  }

  @Override
  public TripsLoader get() {
    TripsLoader instance = newTripsLoader();
    // The setters only assign fields, so their order is free.
    TripsLoaderInjector.setTripStore(instance, tripStoreProvider.get());
    TripsLoaderInjector.setTripRepository(instance, tripRepositoryProvider.get());
    return instance;
  }
}
