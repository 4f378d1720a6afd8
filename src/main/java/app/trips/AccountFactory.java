package app.trips;

import ac.a_2;
import app.data.remote.DelegatingItemRepository;
import ya.d_2;

/**
 * Same inputs as SettingsFactory, but builds TravelUpdateUseCase instead. The travel repository
 * comes first and the WidgetUpdater second.
 */
public final class AccountFactory implements d_2<TravelUpdateUseCase> {
  private final a_2<DelegatingItemRepository> travelRepositoryProvider;

  private final a_2<WidgetUpdater> widgetUpdaterProvider;

  public AccountFactory(a_2<DelegatingItemRepository> travelRepositoryProvider,
      a_2<WidgetUpdater> widgetUpdaterProvider) {
    this.travelRepositoryProvider = travelRepositoryProvider;
    this.widgetUpdaterProvider = widgetUpdaterProvider;
  }

  public static AccountFactory create(a_2<DelegatingItemRepository> travelRepositoryProvider,
      a_2<WidgetUpdater> widgetUpdaterProvider) {
    return new AccountFactory(travelRepositoryProvider, widgetUpdaterProvider);
  }

  public static TravelUpdateUseCase newInstance(DelegatingItemRepository travelRepository,
      WidgetUpdater widgetUpdater) {
    return new TravelUpdateUseCase(travelRepository, widgetUpdater);
  }

  /**
   * Both suppliers are read on every call, and the result is always a new object.
   */
  @Override
  public TravelUpdateUseCase get() {
    return newInstance(travelRepositoryProvider.get(), widgetUpdaterProvider.get());
  }
}
