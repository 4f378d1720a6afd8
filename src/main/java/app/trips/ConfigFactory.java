/*
 * Dagger factory producing a TravelItemLoader from a DelegatingItemRepository. The repository
 * provider is stored unresolved and read once per get() call. Each of those calls constructs a new
 * loader.
 */
package app.trips;

import javax.inject.Provider;
import app.data.remote.DelegatingItemRepository;
import dagger.internal.Factory;

public final class ConfigFactory implements Factory<TravelItemLoader> {
  private final Provider<DelegatingItemRepository> travelRepositoryProvider;

  public ConfigFactory(Provider<DelegatingItemRepository> travelRepositoryProvider) {
    this.travelRepositoryProvider = travelRepositoryProvider;
  }

  public static ConfigFactory create(Provider<DelegatingItemRepository> travelRepositoryProvider) {
    return new ConfigFactory(travelRepositoryProvider);
  }

  /**
   * Skips the provider when the caller already holds a repository.
   */
  public static TravelItemLoader newInstance(DelegatingItemRepository travelRepository) {
    return new TravelItemLoader(travelRepository);
  }

  @Override
  public TravelItemLoader get() {
    return newInstance(travelRepositoryProvider.get());
  }
}
