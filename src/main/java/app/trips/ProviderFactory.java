/*
 * Dagger factory for TravelDeleter, which needs a DelegatingItemRepository, a GetTravelUseCase and
 * a WidgetUpdater. GetTravelUseCase is built by DealFactory from a DelegatingItemRepository. So
 * one get() may ask for a repository twice: directly, and inside that use case. Whether both
 * requests return the same instance depends on the binding.
 */
package app.trips;

import javax.inject.Provider;
import app.data.remote.DelegatingItemRepository;
import dagger.internal.Factory;

public final class ProviderFactory implements Factory<TravelDeleter> {
  private final Provider<DelegatingItemRepository> repositoryProvider;

  private final Provider<GetTravelUseCase> getTravelUseCaseProvider;

  private final Provider<WidgetUpdater> widgetUpdaterProvider;

  public ProviderFactory(Provider<DelegatingItemRepository> repositoryProvider,
      Provider<GetTravelUseCase> getTravelUseCaseProvider,
      Provider<WidgetUpdater> widgetUpdaterProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getTravelUseCaseProvider = getTravelUseCaseProvider;
    this.widgetUpdaterProvider = widgetUpdaterProvider;
  }

  public static ProviderFactory create(Provider<DelegatingItemRepository> repositoryProvider,
      Provider<GetTravelUseCase> getTravelUseCaseProvider,
      Provider<WidgetUpdater> widgetUpdaterProvider) {
    return new ProviderFactory(repositoryProvider, getTravelUseCaseProvider, widgetUpdaterProvider);
  }

  public static TravelDeleter newInstance(DelegatingItemRepository repository,
      GetTravelUseCase getTravelUseCase, WidgetUpdater widgetUpdater) {
    return new TravelDeleter(repository, getTravelUseCase, widgetUpdater);
  }

  /**
   * Resolution order is repository, then GetTravelUseCase, then WidgetUpdater. A new TravelDeleter
   * is returned on every call.
   */
  @Override
  public TravelDeleter get() {
    return newInstance(repositoryProvider.get(), getTravelUseCaseProvider.get(), widgetUpdaterProvider.get());
  }
}
