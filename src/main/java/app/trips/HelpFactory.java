/*
 * Dagger factory that wraps a TravelDateRemover in a CheckOutExceptPassDatesUseCase. The remover
 * itself comes from LocaleFactory in this package, which builds it from a
 * DelegatingItemRepository. So resolving this use case can build that chain.
 */
package app.trips;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class HelpFactory implements Factory<CheckOutExceptPassDatesUseCase> {
  private final Provider<TravelDateRemover> travelDateRemoverProvider;

  public HelpFactory(Provider<TravelDateRemover> travelDateRemoverProvider) {
    this.travelDateRemoverProvider = travelDateRemoverProvider;
  }

  public static HelpFactory create(Provider<TravelDateRemover> travelDateRemoverProvider) {
    return new HelpFactory(travelDateRemoverProvider);
  }

  public static CheckOutExceptPassDatesUseCase newInstance(TravelDateRemover travelDateRemover) {
    return new CheckOutExceptPassDatesUseCase(travelDateRemover);
  }

  /**
   * Each call produces a new use case.
   */
  @Override
  public CheckOutExceptPassDatesUseCase get() {
    return newInstance(travelDateRemoverProvider.get());
  }
}
