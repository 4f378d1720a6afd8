package app.trips;

import ac.a_2;
import app.factory2.PassRepository;
import ya.d_2;

/**
 * Has a single dependency. Each get() reads passRepositoryProvider afresh and returns a new
 * PassForDateUseCase.
 */
public final class TripListFactory implements d_2<PassForDateUseCase> {
  private final a_2<PassRepository> passRepositoryProvider;

  public TripListFactory(a_2<PassRepository> passRepositoryProvider) {
    this.passRepositoryProvider = passRepositoryProvider;
  }

  public static TripListFactory create(a_2<PassRepository> passRepositoryProvider) {
    return new TripListFactory(passRepositoryProvider);
  }

  public static PassForDateUseCase newInstance(PassRepository passRepository) {
    return new PassForDateUseCase(passRepository);
  }

  @Override
  public PassForDateUseCase get() {
    return newInstance(passRepositoryProvider.get());
  }
}
