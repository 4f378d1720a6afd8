package app.trips;

import ac.a_2;
import app.data.remote.DelegatingItemRepository;
import ya.d_2;

/**
 * The TravelDateRemover built here is the sole input of CheckOutExceptPassDatesUseCase in
 * HelpFactory.
 */
public final class LocaleFactory implements d_2<TravelDateRemover> {
  private final a_2<DelegatingItemRepository> travelRepositoryProvider;

  public LocaleFactory(a_2<DelegatingItemRepository> travelRepositoryProvider) {
    this.travelRepositoryProvider = travelRepositoryProvider;
  }

  public static LocaleFactory create(a_2<DelegatingItemRepository> travelRepositoryProvider) {
    return new LocaleFactory(travelRepositoryProvider);
  }

  public static TravelDateRemover newInstance(DelegatingItemRepository travelRepository) {
    return new TravelDateRemover(travelRepository);
  }

  @Override
  public TravelDateRemover get() {
    return newInstance(travelRepositoryProvider.get());
  }
}
