package app.trips;

import ac.a_2;
import ya.d_2;

/**
 * Wraps TravelsForDateUseCase into TravelLegsUseCase. Each get() builds a new one from the
 * supplier's current value.
 */
public final class ResultFactory implements d_2<TravelLegsUseCase> {
  private final a_2<TravelsForDateUseCase> travelsForDateUseCaseProvider;

  public ResultFactory(a_2<TravelsForDateUseCase> travelsForDateUseCaseProvider) {
    this.travelsForDateUseCaseProvider = travelsForDateUseCaseProvider;
  }

  public static ResultFactory create(a_2<TravelsForDateUseCase> travelsForDateUseCaseProvider) {
    return new ResultFactory(travelsForDateUseCaseProvider);
  }

  public static TravelLegsUseCase newInstance(TravelsForDateUseCase travelsForDateUseCase) {
    return new TravelLegsUseCase(travelsForDateUseCase);
  }

  @Override
  public TravelLegsUseCase get() {
    return newInstance(travelsForDateUseCaseProvider.get());
  }
}
