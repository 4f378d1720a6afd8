package app.trips;

import ac.a_2;
import app.data.remote.DelegatingItemRepository;
import ya.d_2;

/**
 * Builds TravelLegUpdateUseCase from the travel repository and a WidgetUpdater.
 */
public final class SettingsFactory implements d_2<TravelLegUpdateUseCase> {
  private final a_2<DelegatingItemRepository> travelRepositoryProvider;

  private final a_2<WidgetUpdater> widgetUpdaterProvider;

  public SettingsFactory(a_2<DelegatingItemRepository> travelRepositoryProvider,
      a_2<WidgetUpdater> widgetUpdaterProvider) {
    this.travelRepositoryProvider = travelRepositoryProvider;
    this.widgetUpdaterProvider = widgetUpdaterProvider;
  }

  public static SettingsFactory create(a_2<DelegatingItemRepository> travelRepositoryProvider,
      a_2<WidgetUpdater> widgetUpdaterProvider) {
    return new SettingsFactory(travelRepositoryProvider, widgetUpdaterProvider);
  }

  public static TravelLegUpdateUseCase newInstance(DelegatingItemRepository travelRepository,
      WidgetUpdater widgetUpdater) {
    return new TravelLegUpdateUseCase(travelRepository, widgetUpdater);
  }

  /**
   * Each get() reads both suppliers in order and returns a new TravelLegUpdateUseCase.
   */
  @Override
  public TravelLegUpdateUseCase get() {
    return newInstance(travelRepositoryProvider.get(), widgetUpdaterProvider.get());
  }
}
