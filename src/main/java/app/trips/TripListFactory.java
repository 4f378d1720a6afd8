/*
 * Dagger factory for PassForDateUseCase, built from a single PassRepository. Nothing is resolved
 * until get(), which wraps the repository in a new use case.
 */
package app.trips;

import javax.inject.Provider;
import app.factory2.PassRepository;
import dagger.internal.Factory;

public final class TripListFactory implements Factory<PassForDateUseCase> {
  private final Provider<PassRepository> passRepositoryProvider;

  public TripListFactory(Provider<PassRepository> passRepositoryProvider) {
    this.passRepositoryProvider = passRepositoryProvider;
  }

  public static TripListFactory create(Provider<PassRepository> passRepositoryProvider) {
    return new TripListFactory(passRepositoryProvider);
  }

  public static PassForDateUseCase newInstance(PassRepository passRepository) {
    return new PassForDateUseCase(passRepository);
  }

  /**
   * A new instance is made on every call.
   */
  @Override
  public PassForDateUseCase get() {
    return newInstance(passRepositoryProvider.get());
  }
}
