package app.trips;

import ac.a_2;
import ya.d_2;

/**
 * CheckOutExceptPassDatesUseCase depends only on TravelDateRemover, which LocaleFactory builds
 * from the travel repository.
 */
public final class HelpFactory implements d_2<CheckOutExceptPassDatesUseCase> {
  private final a_2<TravelDateRemover> travelDateRemoverProvider;

  public HelpFactory(a_2<TravelDateRemover> travelDateRemoverProvider) {
    this.travelDateRemoverProvider = travelDateRemoverProvider;
  }

  public static HelpFactory create(a_2<TravelDateRemover> travelDateRemoverProvider) {
    return new HelpFactory(travelDateRemoverProvider);
  }

  public static CheckOutExceptPassDatesUseCase newInstance(TravelDateRemover travelDateRemover) {
    return new CheckOutExceptPassDatesUseCase(travelDateRemover);
  }

  @Override
  public CheckOutExceptPassDatesUseCase get() {
    return newInstance(travelDateRemoverProvider.get());
  }
}
