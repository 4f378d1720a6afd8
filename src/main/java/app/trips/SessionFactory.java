/*
 * Dagger factory for PaperPassForTripUseCase, whose sole dependency is a PaperPassRepository. The
 * provider is stored unresolved, and each get() resolves it and builds a new use case.
 */
package app.trips;

import javax.inject.Provider;
import app.data.remote.PaperPassRepository;
import dagger.internal.Factory;

public final class SessionFactory implements Factory<PaperPassForTripUseCase> {
  private final Provider<PaperPassRepository> paperPassRepositoryProvider;

  public SessionFactory(Provider<PaperPassRepository> paperPassRepositoryProvider) {
    this.paperPassRepositoryProvider = paperPassRepositoryProvider;
  }

  public static SessionFactory create(Provider<PaperPassRepository> paperPassRepositoryProvider) {
    return new SessionFactory(paperPassRepositoryProvider);
  }

  /**
   * Allows building the use case when a repository instance is already at hand.
   */
  public static PaperPassForTripUseCase newInstance(PaperPassRepository paperPassRepository) {
    return new PaperPassForTripUseCase(paperPassRepository);
  }

  @Override
  public PaperPassForTripUseCase get() {
    return newInstance(paperPassRepositoryProvider.get());
  }
}
