package app.data.remote;

import javax.inject.Provider;
import app.trips2.RenvaTiaRepository;
import dagger.internal.Factory;

public final class DelegatingSession_Factory implements Factory<app.data.remote.RenvaTiaRepository> {
  private final Provider<RenvaTiaRepository> passRepositoryProvider;

  public DelegatingSession_Factory(Provider<RenvaTiaRepository> passRepositoryProvider) {
    this.passRepositoryProvider = passRepositoryProvider;
  }

  @Override
  public app.data.remote.RenvaTiaRepository get() {
    return newInstance(passRepositoryProvider.get());
  }

  public static DelegatingSession_Factory create(
      Provider<RenvaTiaRepository> passRepositoryProvider) {
    return new DelegatingSession_Factory(passRepositoryProvider);
  }

  public static app.data.remote.RenvaTiaRepository newInstance(RenvaTiaRepository passRepository) {
    return new app.data.remote.RenvaTiaRepository(passRepository);
  }
}
