package app.trips;

import javax.inject.Provider;
import app.data.remote.RenvaTiaRepository;
import dagger.internal.Factory;

/**
 * Builds RenvaTiaForTripUseCase, not a session object. A null supplier passed in fails only once
 * get() runs.
 */
public final class SessionFactory implements Factory<RenvaTiaForTripUseCase> {
  private final Provider<RenvaTiaRepository> renvaTiaRepositoryProvider;

  public SessionFactory(Provider<RenvaTiaRepository> renvaTiaRepositoryProvider) {
    this.renvaTiaRepositoryProvider = renvaTiaRepositoryProvider;
  }

  public static SessionFactory create(Provider<RenvaTiaRepository> renvaTiaRepositoryProvider) {
    return new SessionFactory(renvaTiaRepositoryProvider);
  }

  public static RenvaTiaForTripUseCase newInstance(RenvaTiaRepository renvaTiaRepository) {
    return new RenvaTiaForTripUseCase(renvaTiaRepository);
  }

  @Override
  public RenvaTiaForTripUseCase get() {
    return newInstance(renvaTiaRepositoryProvider.get());
  }
}
