package app.trips;

import ac.a_2;
import app.data.remote.RenvaTiaRepository;
import ya.d_2;

/**
 * Builds RenvaTiaForTripUseCase, not a session object. A null supplier passed in fails only once
 * get() runs.
 */
public final class SessionFactory implements d_2<RenvaTiaForTripUseCase> {
  private final a_2<RenvaTiaRepository> renvaTiaRepositoryProvider;

  public SessionFactory(a_2<RenvaTiaRepository> renvaTiaRepositoryProvider) {
    this.renvaTiaRepositoryProvider = renvaTiaRepositoryProvider;
  }

  public static SessionFactory create(a_2<RenvaTiaRepository> renvaTiaRepositoryProvider) {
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
