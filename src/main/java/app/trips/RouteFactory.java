/*
 * Dagger factory for TripDetailsUseCase, which draws on five sources: favorite and travel
 * repositories, a PassFetcher, a CountryRepository and a ResourceProvider. The constructor only
 * stores the five providers. get() resolves them in field order, favorite repository first and
 * resource provider last, and passes them to newInstance. newInstance must keep the same order as
 * the TripDetailsUseCase constructor.
 */
package app.trips;

import javax.inject.Provider;
import app.countries.CountryRepository;
import app.data.remote.DelegatingFavoriteRepository;
import app.data.remote.DelegatingItemRepository;
import app.locale.ResourceProvider;
import app.ticket.PassFetcher;
import dagger.internal.Factory;

public final class RouteFactory implements Factory<TripDetailsUseCase> {
  private final Provider<DelegatingFavoriteRepository> favoriteRepositoryProvider;

  private final Provider<PassFetcher> passFetcherProvider;

  /**
   * A DelegatingItemRepository, the same type used by most factories in this package.
   */
  private final Provider<DelegatingItemRepository> travelRepositoryProvider;

  private final Provider<CountryRepository> countryRepositoryProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  public RouteFactory(Provider<DelegatingFavoriteRepository> favoriteRepositoryProvider,
      Provider<PassFetcher> passFetcherProvider,
      Provider<DelegatingItemRepository> travelRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.passFetcherProvider = passFetcherProvider;
    this.travelRepositoryProvider = travelRepositoryProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  public static RouteFactory create(Provider<DelegatingFavoriteRepository> favoriteRepositoryProvider,
      Provider<PassFetcher> passFetcherProvider,
      Provider<DelegatingItemRepository> travelRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    return new RouteFactory(favoriteRepositoryProvider, passFetcherProvider, travelRepositoryProvider, countryRepositoryProvider, resourceProviderProvider);
  }

  /**
   * Takes the dependencies positionally. The types are all different, so misordered arguments fail
   * to compile.
   */
  public static TripDetailsUseCase newInstance(DelegatingFavoriteRepository favoriteRepository,
      PassFetcher passFetcher, DelegatingItemRepository travelRepository,
      CountryRepository countryRepository, ResourceProvider resourceProvider) {
    return new TripDetailsUseCase(favoriteRepository, passFetcher, travelRepository, countryRepository, resourceProvider);
  }

  /**
   * Constructs a new TripDetailsUseCase on every call. A failure in any provider propagates before
   * construction.
   */
  @Override
  public TripDetailsUseCase get() {
    return newInstance(favoriteRepositoryProvider.get(), passFetcherProvider.get(), travelRepositoryProvider.get(), countryRepositoryProvider.get(), resourceProviderProvider.get());
  }
}
