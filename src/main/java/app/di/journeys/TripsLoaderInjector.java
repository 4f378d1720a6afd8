/*
 * Static setters that assign TripsLoader's scheduler provider and trip use case;
 * TripsLoaderModule.get calls both right after construction.
 */
package app.di.journeys;

import app.scheduler.SchedulerProvider;
import app.domain.GetAllTripsUseCase;

public final class TripsLoaderInjector {

  public static void setTripRepository(TripsLoader instance, GetAllTripsUseCase tripRepository) {
    instance.tripRepository = tripRepository;
  }

  public static void setTripStore(TripsLoader instance, SchedulerProvider tripStore) {
    instance.tripStore = tripStore;
  }
}
