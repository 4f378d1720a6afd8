package app.trips;

import ac.a_2;
import app.countries.CountryRepository;
import app.data.remote.DelegatingFavoriteRepository;
import app.data.remote.DelegatingItemRepository;
import app.locale.ResourceProvider;
import app.ticket.PassFetcher;
import ya.d_2;

/**
 * Builds TripDetailsUseCase. The constructor order starts with the favorite repository, not the
 * pass fetcher.
 */
public final class RouteFactory implements d_2<TripDetailsUseCase> {
  private final a_2<DelegatingFavoriteRepository> favoriteRepositoryProvider;

  private final a_2<PassFetcher> passFetcherProvider;

  private final a_2<DelegatingItemRepository> travelRepositoryProvider;

  private final a_2<CountryRepository> countryRepositoryProvider;

  private final a_2<ResourceProvider> resourceProviderProvider;

  public RouteFactory(a_2<DelegatingFavoriteRepository> favoriteRepositoryProvider,
      a_2<PassFetcher> passFetcherProvider,
      a_2<DelegatingItemRepository> travelRepositoryProvider,
      a_2<CountryRepository> countryRepositoryProvider,
      a_2<ResourceProvider> resourceProviderProvider) {
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.passFetcherProvider = passFetcherProvider;
    this.travelRepositoryProvider = travelRepositoryProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  public static RouteFactory create(a_2<DelegatingFavoriteRepository> favoriteRepositoryProvider,
      a_2<PassFetcher> passFetcherProvider,
      a_2<DelegatingItemRepository> travelRepositoryProvider,
      a_2<CountryRepository> countryRepositoryProvider,
      a_2<ResourceProvider> resourceProviderProvider) {
    return new RouteFactory(favoriteRepositoryProvider, passFetcherProvider, travelRepositoryProvider, countryRepositoryProvider, resourceProviderProvider);
  }

  /**
   * Parameter order mirrors the TripDetailsUseCase constructor. When adding a dependency, keep the
   * constructor, create, newInstance and get aligned.
   */
  public static TripDetailsUseCase newInstance(DelegatingFavoriteRepository favoriteRepository,
      PassFetcher passFetcher, DelegatingItemRepository travelRepository,
      CountryRepository countryRepository, ResourceProvider resourceProvider) {
    return new TripDetailsUseCase(favoriteRepository, passFetcher, travelRepository, countryRepository, resourceProvider);
  }

  /**
   * All five suppliers are queried on every call, left to right, and a new use case is returned.
   */
  @Override
  public TripDetailsUseCase get() {
    return newInstance(favoriteRepositoryProvider.get(), passFetcherProvider.get(), travelRepositoryProvider.get(), countryRepositoryProvider.get(), resourceProviderProvider.get());
  }
}
