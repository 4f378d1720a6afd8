/*
 * Dagger factory for TravelsForDateUseCase, built from a TripLoader. ResultFactory uses the
 * resulting use case as its only input.
 */
package app.trips;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class ResolverFactory implements Factory<TravelsForDateUseCase> {
  private final Provider<TripLoader> tripLoaderProvider;

  public ResolverFactory(Provider<TripLoader> tripLoaderProvider) {
    this.tripLoaderProvider = tripLoaderProvider;
  }

  public static ResolverFactory create(Provider<TripLoader> tripLoaderProvider) {
    return new ResolverFactory(tripLoaderProvider);
  }

  public static TravelsForDateUseCase newInstance(TripLoader getFullTripUseCase) {
    return new TravelsForDateUseCase(getFullTripUseCase);
  }

  /**
   * Resolves the loader and returns a new use case each time.
   */
  @Override
  public TravelsForDateUseCase get() {
    return newInstance(tripLoaderProvider.get());
  }
}
