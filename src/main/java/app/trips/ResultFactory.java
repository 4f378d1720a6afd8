/*
 * Dagger factory for TravelLegsUseCase, whose only input is a TravelsForDateUseCase. Resolving it
 * can build the chain TripLoader to TravelsForDateUseCase (via ResolverFactory) to
 * TravelLegsUseCase.
 */
package app.trips;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class ResultFactory implements Factory<TravelLegsUseCase> {
  private final Provider<TravelsForDateUseCase> travelsForDateUseCaseProvider;

  public ResultFactory(Provider<TravelsForDateUseCase> travelsForDateUseCaseProvider) {
    this.travelsForDateUseCaseProvider = travelsForDateUseCaseProvider;
  }

  public static ResultFactory create(Provider<TravelsForDateUseCase> travelsForDateUseCaseProvider) {
    return new ResultFactory(travelsForDateUseCaseProvider);
  }

  public static TravelLegsUseCase newInstance(TravelsForDateUseCase travelsForDateUseCase) {
    return new TravelLegsUseCase(travelsForDateUseCase);
  }

  /**
   * Each call builds a new TravelLegsUseCase.
   */
  @Override
  public TravelLegsUseCase get() {
    return newInstance(travelsForDateUseCaseProvider.get());
  }
}
