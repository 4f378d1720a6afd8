package app.trips;

import ac.a_2;
import app.data.remote.DelegatingItemRepository;
import ya.d_2;

/**
 * Builds a new TravelDeleter on each get(). The repository, travel use case and widget updater are
 * all fetched at call time.
 */
public final class ProviderFactory implements d_2<TravelDeleter> {
  private final a_2<DelegatingItemRepository> repositoryProvider;

  private final a_2<GetTravelUseCase> getTravelUseCaseProvider;

  private final a_2<WidgetUpdater> widgetUpdaterProvider;

  public ProviderFactory(a_2<DelegatingItemRepository> repositoryProvider,
      a_2<GetTravelUseCase> getTravelUseCaseProvider,
      a_2<WidgetUpdater> widgetUpdaterProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getTravelUseCaseProvider = getTravelUseCaseProvider;
    this.widgetUpdaterProvider = widgetUpdaterProvider;
  }

  public static ProviderFactory create(a_2<DelegatingItemRepository> repositoryProvider,
      a_2<GetTravelUseCase> getTravelUseCaseProvider,
      a_2<WidgetUpdater> widgetUpdaterProvider) {
    return new ProviderFactory(repositoryProvider, getTravelUseCaseProvider, widgetUpdaterProvider);
  }

  public static TravelDeleter newInstance(DelegatingItemRepository repository,
      GetTravelUseCase getTravelUseCase, WidgetUpdater widgetUpdater) {
    return new TravelDeleter(repository, getTravelUseCase, widgetUpdater);
  }

  /**
   * Arguments evaluate left to right, so repositoryProvider is always read first. A throw there
   * skips the other two.
   */
  @Override
  public TravelDeleter get() {
    return newInstance(repositoryProvider.get(), getTravelUseCaseProvider.get(), widgetUpdaterProvider.get());
  }
}
