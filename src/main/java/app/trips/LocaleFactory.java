/*
 * Dagger factory for TravelDateRemover, built from a DelegatingItemRepository. HelpFactory
 * consumes this type as the single input of CheckOutExceptPassDatesUseCase.
 */
package app.trips;

import javax.inject.Provider;
import app.data.remote.DelegatingItemRepository;
import dagger.internal.Factory;

public final class LocaleFactory implements Factory<TravelDateRemover> {
  private final Provider<DelegatingItemRepository> travelRepositoryProvider;

  public LocaleFactory(Provider<DelegatingItemRepository> travelRepositoryProvider) {
    this.travelRepositoryProvider = travelRepositoryProvider;
  }

  public static LocaleFactory create(Provider<DelegatingItemRepository> travelRepositoryProvider) {
    return new LocaleFactory(travelRepositoryProvider);
  }

  public static TravelDateRemover newInstance(DelegatingItemRepository travelRepository) {
    return new TravelDateRemover(travelRepository);
  }

  /**
   * Resolves the repository provider and returns a new remover on each call.
   */
  @Override
  public TravelDateRemover get() {
    return newInstance(travelRepositoryProvider.get());
  }
}
