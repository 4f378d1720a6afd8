/*
 * Dagger factory that builds a TravelUpdateUseCase from a DelegatingItemRepository and a
 * WidgetUpdater. The two providers are stored at construction and read only in get(). get() takes
 * one value from each and passes them through newInstance.
 */
package app.trips;

import javax.inject.Provider;
import app.data.remote.DelegatingItemRepository;
import dagger.internal.Factory;

public final class AccountFactory implements Factory<TravelUpdateUseCase> {
  private final Provider<DelegatingItemRepository> travelRepositoryProvider;

  private final Provider<WidgetUpdater> widgetUpdaterProvider;

  public AccountFactory(Provider<DelegatingItemRepository> travelRepositoryProvider,
      Provider<WidgetUpdater> widgetUpdaterProvider) {
    this.travelRepositoryProvider = travelRepositoryProvider;
    this.widgetUpdaterProvider = widgetUpdaterProvider;
  }

  public static AccountFactory create(Provider<DelegatingItemRepository> travelRepositoryProvider,
      Provider<WidgetUpdater> widgetUpdaterProvider) {
    return new AccountFactory(travelRepositoryProvider, widgetUpdaterProvider);
  }

  public static TravelUpdateUseCase newInstance(DelegatingItemRepository travelRepository,
      WidgetUpdater widgetUpdater) {
    return new TravelUpdateUseCase(travelRepository, widgetUpdater);
  }

  /**
   * A new TravelUpdateUseCase is made on every call. The repository and updater it receives are
   * whatever the providers return at that moment.
   */
  @Override
  public TravelUpdateUseCase get() {
    return newInstance(travelRepositoryProvider.get(), widgetUpdaterProvider.get());
  }
}
