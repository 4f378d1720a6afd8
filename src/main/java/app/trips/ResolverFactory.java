package app.trips;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Produces TravelsForDateUseCase from GetFullTripUseCase alone. Each get() returns a new instance.
 */
public final class ResolverFactory implements Factory<TravelsForDateUseCase> {
  private final Provider<GetFullTripUseCase> getFullTripUseCaseProvider;

  public ResolverFactory(Provider<GetFullTripUseCase> getFullTripUseCaseProvider) {
    this.getFullTripUseCaseProvider = getFullTripUseCaseProvider;
  }

  public static ResolverFactory create(Provider<GetFullTripUseCase> getFullTripUseCaseProvider) {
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
