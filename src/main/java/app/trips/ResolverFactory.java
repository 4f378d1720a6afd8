package app.trips;

import ac.a_2;
import ya.d_2;

/**
 * Produces TravelsForDateUseCase from GetFullTripUseCase alone. Each get() returns a new instance.
 */
public final class ResolverFactory implements d_2<TravelsForDateUseCase> {
  private final a_2<GetFullTripUseCase> getFullTripUseCaseProvider;

  public ResolverFactory(a_2<GetFullTripUseCase> getFullTripUseCaseProvider) {
    this.getFullTripUseCaseProvider = getFullTripUseCaseProvider;
  }

  public static ResolverFactory create(a_2<GetFullTripUseCase> getFullTripUseCaseProvider) {
    return new ResolverFactory(getFullTripUseCaseProvider);
  }

  public static TravelsForDateUseCase newInstance(GetFullTripUseCase getFullTripUseCase) {
    return new TravelsForDateUseCase(getFullTripUseCase);
  }

  @Override
  public TravelsForDateUseCase get() {
    return newInstance(getFullTripUseCaseProvider.get());
  }
}
