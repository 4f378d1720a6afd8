/*
 * Static field setters for JourneySaver, called by JourneySaverModule.get right after
 * construction. Each one assigns a single package-private field, and the field names differ from
 * the types they hold: syncManager holds the favourite repository, tripStore holds the scheduler
 * provider and localStore holds the widget updater.
 */
package app.di.journeys;

import app.data.remote.DelegatingFavoriteRepository;
import app.data.remote.DelegatingItemRepository;
import app.preferences.GeneralPreferences;
import app.scheduler.SchedulerProvider;
import app.trips.WidgetUpdater;

public final class JourneySaverInjector {

  public static void setSyncManager(JourneySaver instance, DelegatingFavoriteRepository syncManager) {
    instance.syncManager = syncManager;
  }

  public static void setCache(JourneySaver instance, GeneralPreferences cache) {
    instance.cache = cache;
  }

  public static void setTripStore(JourneySaver instance, SchedulerProvider tripStore) {
    instance.tripStore = tripStore;
  }

  public static void setTripService(JourneySaver instance, DelegatingItemRepository tripService) {
    instance.tripService = tripService;
  }

  public static void setLocalStore(JourneySaver instance, WidgetUpdater localStore) {
    instance.localStore = localStore;
  }
}
