package app.trips;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Produces TravelsForDateUseCase from GetFullTripUseCase alone. Each get() returns a new instance.
 */
public final class ResolverFactory implements Factory<TravelsForDateUseCase> {
  private final Provider<TripLoader> getFullTripUseCaseProvider;

  public ResolverFactory(Provider<TripLoader> getFullTripUseCaseProvider) {
    this.getFullTripUseCaseProvider = getFullTripUseCaseProvider;
  }

  public static ResolverFactory create(Provider<TripLoader> getFullTripUseCaseProvider) {
    return new ResolverFactory(getFullTripUseCaseProvider);
  }

  public static TravelsForDateUseCase newInstance(TripLoader getFullTripUseCase) {
    return new TravelsForDateUseCase(getFullTripUseCase);
  }

  @Override
  public TravelsForDateUseCase get() {
    return newInstance(getFullTripUseCaseProvider.get());
  }
}
