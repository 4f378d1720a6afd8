/*
 * Dagger factory for TripTicketsUseCase, which combines a TripLoader with a
 * PassTravelsForTripUseCase. The second dependency is itself a use case; OfferFactory builds that
 * type from a PassRepository and a DelegatingFavoriteRepository. get() resolves the loader first,
 * then the pass-travels use case, and passes both to newInstance.
 */
package app.trips;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class ItineraryFactory implements Factory<TripTicketsUseCase> {
  private final Provider<TripLoader> tripLoaderProvider;

  private final Provider<PassTravelsForTripUseCase> passTravelsForTripUseCaseProvider;

  public ItineraryFactory(Provider<TripLoader> tripLoaderProvider,
      Provider<PassTravelsForTripUseCase> passTravelsForTripUseCaseProvider) {
    this.tripLoaderProvider = tripLoaderProvider;
    this.passTravelsForTripUseCaseProvider = passTravelsForTripUseCaseProvider;
  }

  public static ItineraryFactory create(Provider<TripLoader> tripLoaderProvider,
      Provider<PassTravelsForTripUseCase> passTravelsForTripUseCaseProvider) {
    return new ItineraryFactory(tripLoaderProvider, passTravelsForTripUseCaseProvider);
  }

  public static TripTicketsUseCase newInstance(TripLoader getFullTripUseCase,
      PassTravelsForTripUseCase passTravelsForTripUseCase) {
    return new TripTicketsUseCase(getFullTripUseCase, passTravelsForTripUseCase);
  }

  /**
   * Every call builds a new TripTicketsUseCase, and whatever the two providers construct is built
   * along with it.
   */
  @Override
  public TripTicketsUseCase get() {
    return newInstance(tripLoaderProvider.get(), passTravelsForTripUseCaseProvider.get());
  }
}
