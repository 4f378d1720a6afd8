/*
 * Dagger factory that builds a new PassTripLoader on each get call, taking a
 * DelegatingFavoriteRepository and a TripLoader from its two providers at that moment. The static
 * create wraps the providers. newInstance holds the only constructor call, so both paths share one
 * argument order.
 */
package app.mypass.viewmodel;

import app.data.remote.DelegatingFavoriteRepository;
import app.trips.TripLoader;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for PassTripLoader. listProvider supplies the PassManager and analyticsProvider
 * the GetFullTripUseCase.
 */
public final class PassTripLoaderFactory implements Factory<PassTripLoader> {
  private final Provider<DelegatingFavoriteRepository> listProvider;
  private final Provider<TripLoader> analyticsProvider;

  public PassTripLoaderFactory(Provider<DelegatingFavoriteRepository> listProvider, Provider<TripLoader>
      analyticsProvider) {
    this.listProvider = listProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static PassTripLoaderFactory create(Provider<DelegatingFavoriteRepository> listProvider, Provider<TripLoader>
    analyticsProvider) {
    return new PassTripLoaderFactory(listProvider, analyticsProvider);
  }

  /**
   * The PassManager comes first, matching the PassTripLoader constructor order.
   */
  public static PassTripLoader newInstance(DelegatingFavoriteRepository passCache, TripLoader getFullTripUseCase) {
    return new PassTripLoader(passCache, getFullTripUseCase);
  }

  @Override
  public PassTripLoader get() {
    // Both providers are queried on every call, so whether the same repository or loader is handed
    // out depends on how they are scoped.
    return newInstance(listProvider.get(), analyticsProvider.get());
  }
}
