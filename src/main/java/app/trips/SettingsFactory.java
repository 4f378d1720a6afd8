/*
 * Dagger factory that builds a TravelLegUpdateUseCase from a DelegatingItemRepository and a
 * WidgetUpdater, the same pair that AccountFactory uses for TravelUpdateUseCase. Neither provider
 * is touched until get().
 */
package app.trips;

import javax.inject.Provider;
import app.data.remote.DelegatingItemRepository;
import dagger.internal.Factory;

public final class SettingsFactory implements Factory<TravelLegUpdateUseCase> {
  private final Provider<DelegatingItemRepository> travelRepositoryProvider;

  private final Provider<WidgetUpdater> widgetUpdaterProvider;

  public SettingsFactory(Provider<DelegatingItemRepository> travelRepositoryProvider,
      Provider<WidgetUpdater> widgetUpdaterProvider) {
    this.travelRepositoryProvider = travelRepositoryProvider;
    this.widgetUpdaterProvider = widgetUpdaterProvider;
  }

  public static SettingsFactory create(Provider<DelegatingItemRepository> travelRepositoryProvider,
      Provider<WidgetUpdater> widgetUpdaterProvider) {
    return new SettingsFactory(travelRepositoryProvider, widgetUpdaterProvider);
  }

  public static TravelLegUpdateUseCase newInstance(DelegatingItemRepository travelRepository,
      WidgetUpdater widgetUpdater) {
    return new TravelLegUpdateUseCase(travelRepository, widgetUpdater);
  }

  /**
   * Resolves the repository, then the updater, and returns a new use case per call.
   */
  @Override
  public TravelLegUpdateUseCase get() {
    return newInstance(travelRepositoryProvider.get(), widgetUpdaterProvider.get());
  }
}
