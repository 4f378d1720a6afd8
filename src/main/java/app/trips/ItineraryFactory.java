package app.trips;

import ac.a_2;
import ya.d_2;

/**
 * TripTicketsUseCase needs both GetFullTripUseCase and PassTravelsForTripUseCase. Both are fetched
 * anew on every get(), full-trip first.
 */
public final class ItineraryFactory implements d_2<TripTicketsUseCase> {
  private final a_2<GetFullTripUseCase> getFullTripUseCaseProvider;

  private final a_2<PassTravelsForTripUseCase> passTravelsForTripUseCaseProvider;

  public ItineraryFactory(a_2<GetFullTripUseCase> getFullTripUseCaseProvider,
      a_2<PassTravelsForTripUseCase> passTravelsForTripUseCaseProvider) {
    this.getFullTripUseCaseProvider = getFullTripUseCaseProvider;
    this.passTravelsForTripUseCaseProvider = passTravelsForTripUseCaseProvider;
  }

  public static ItineraryFactory create(a_2<GetFullTripUseCase> getFullTripUseCaseProvider,
      a_2<PassTravelsForTripUseCase> passTravelsForTripUseCaseProvider) {
    return new ItineraryFactory(getFullTripUseCaseProvider, passTravelsForTripUseCaseProvider);
  }

  public static TripTicketsUseCase newInstance(GetFullTripUseCase getFullTripUseCase,
      PassTravelsForTripUseCase passTravelsForTripUseCase) {
    return new TripTicketsUseCase(getFullTripUseCase, passTravelsForTripUseCase);
  }

  @Override
  public TripTicketsUseCase get() {
    return newInstance(getFullTripUseCaseProvider.get(), passTravelsForTripUseCaseProvider.get());
  }
}
