package app.di.journeys;

import ac.a_2;

import app.data.remote.DelegatingFavoriteRepository;
import app.data.remote.DelegatingItemRepository;
import app.preferences.GeneralPreferences;
import app.scheduler.SchedulerProvider;
import app.trips.WidgetUpdater;

import ya.d_2;

/**
 * Builds a JourneySaver and sets its five fields from their providers. Each call gives a new saver
 * with its own subscriptions.
 */
public final class JourneySaverModule implements d_2<JourneySaver> {
  private final a_2<DelegatingItemRepository> tripServiceProvider;

  private final a_2<SchedulerProvider> tripStoreProvider;

  private final a_2<GeneralPreferences> cacheProvider;

  private final a_2<DelegatingFavoriteRepository> syncManagerProvider;

  private final a_2<WidgetUpdater> localStoreProvider;

  public JourneySaverModule(a_2<DelegatingItemRepository> tripServiceProvider,
      a_2<SchedulerProvider> tripStoreProvider, a_2<GeneralPreferences> cacheProvider,
      a_2<DelegatingFavoriteRepository> syncManagerProvider,
      a_2<WidgetUpdater> localStoreProvider) {
    this.tripServiceProvider = tripServiceProvider;
    this.tripStoreProvider = tripStoreProvider;
    this.cacheProvider = cacheProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.localStoreProvider = localStoreProvider;
  }

  public static JourneySaverModule create(a_2<DelegatingItemRepository> tripServiceProvider,
      a_2<SchedulerProvider> tripStoreProvider, a_2<GeneralPreferences> cacheProvider,
      a_2<DelegatingFavoriteRepository> syncManagerProvider,
      a_2<WidgetUpdater> localStoreProvider) {
    return new JourneySaverModule(tripServiceProvider, tripStoreProvider, cacheProvider, syncManagerProvider, localStoreProvider);
  }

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
