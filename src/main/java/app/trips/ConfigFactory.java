package app.trips;

import ac.a_2;
import app.data.remote.DelegatingItemRepository;
import ya.d_2;

/**
 * Builds TravelItemLoader from the travel repository alone. A new loader is created on each get().
 */
public final class ConfigFactory implements d_2<TravelItemLoader> {
  private final a_2<DelegatingItemRepository> travelRepositoryProvider;

  public ConfigFactory(a_2<DelegatingItemRepository> travelRepositoryProvider) {
    this.travelRepositoryProvider = travelRepositoryProvider;
  }

  public static ConfigFactory create(a_2<DelegatingItemRepository> travelRepositoryProvider) {
    return new ConfigFactory(travelRepositoryProvider);
  }

  public static TravelItemLoader newInstance(DelegatingItemRepository travelRepository) {
    return new TravelItemLoader(travelRepository);
  }

  @Override
  public TravelItemLoader get() {
    return newInstance(travelRepositoryProvider.get());
  }
}
