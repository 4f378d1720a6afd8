/*
 * Dagger factory for JourneySaver. It creates the saver with its no-argument constructor, then
 * fills its five fields from the providers through JourneySaverInjector. Every get call builds a
 * new saver and queries each provider once, so nothing is cached here.
 */
package app.di.journeys;

import javax.inject.Provider;

import app.data.remote.DelegatingFavoriteRepository;
import app.data.remote.DelegatingItemRepository;
import app.preferences.GeneralPreferences;
import app.scheduler.SchedulerProvider;
import app.trips.WidgetUpdater;

import dagger.internal.Factory;

public final class JourneySaverModule implements Factory<JourneySaver> {
  /**
   * Its instance becomes tripService, which mergeAll uses to delete stations for each batch of
   * saved trips.
   */
  private final Provider<DelegatingItemRepository> tripServiceProvider;

  /**
   * Stored as tripStore; saveJourneys takes its trampoline and main-thread schedulers from it.
   */
  private final Provider<SchedulerProvider> tripStoreProvider;

  private final Provider<GeneralPreferences> cacheProvider;

  /**
   * Stored as syncManager, which answers hasFavourite for each route before the trip's legs are
   * built.
   */
  private final Provider<DelegatingFavoriteRepository> syncManagerProvider;

  /**
   * Stored as localStore; the saver refreshes the widget whenever a travel pipeline finishes, on
   * success or error.
   */
  private final Provider<WidgetUpdater> localStoreProvider;

  public JourneySaverModule(Provider<DelegatingItemRepository> tripServiceProvider,
      Provider<SchedulerProvider> tripStoreProvider, Provider<GeneralPreferences> cacheProvider,
      Provider<DelegatingFavoriteRepository> syncManagerProvider,
      Provider<WidgetUpdater> localStoreProvider) {
    this.tripServiceProvider = tripServiceProvider;
    this.tripStoreProvider = tripStoreProvider;
    this.cacheProvider = cacheProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.localStoreProvider = localStoreProvider;
  }

  public static JourneySaverModule create(Provider<DelegatingItemRepository> tripServiceProvider,
      Provider<SchedulerProvider> tripStoreProvider, Provider<GeneralPreferences> cacheProvider,
      Provider<DelegatingFavoriteRepository> syncManagerProvider,
      Provider<WidgetUpdater> localStoreProvider) {
    return new JourneySaverModule(tripServiceProvider, tripStoreProvider, cacheProvider, syncManagerProvider, localStoreProvider);
  }

  /**
   * Returns a saver with all five fields null; the setters must run before saveJourneys or
   * saveAllJourneys is called.
   */
  public static JourneySaver newJourneySaver() {
    return new JourneySaver();
  }

  @Override
  public JourneySaver get() {
    JourneySaver instance = newJourneySaver();
    JourneySaverInjector.setTripService(instance, tripServiceProvider.get());
    JourneySaverInjector.setTripStore(instance, tripStoreProvider.get());
    JourneySaverInjector.setCache(instance, cacheProvider.get());
    JourneySaverInjector.setSyncManager(instance, syncManagerProvider.get());
    JourneySaverInjector.setLocalStore(instance, localStoreProvider.get());
    return instance;
  }
}
