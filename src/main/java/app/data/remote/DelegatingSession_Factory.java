package app.data.remote;

import javax.inject.Provider;
import app.trips2.RenvaTiaRepository;
import dagger.internal.Factory;

public final class DelegatingSession_Factory implements Factory<Module> {
  private final Provider<RenvaTiaRepository> passRepositoryProvider;

  public DelegatingSession_Factory(Provider<RenvaTiaRepository> passRepositoryProvider) {
    this.passRepositoryProvider = passRepositoryProvider;
  }

  @Override
  public Module get() {
    return newInstance(passRepositoryProvider.get());
  }

  public static DelegatingSession_Factory create(
      Provider<RenvaTiaRepository> passRepositoryProvider) {
    return new DelegatingSession_Factory(passRepositoryProvider);
  }

  public static Module newInstance(RenvaTiaRepository passRepository) {
    return new Module(passRepository);
  }
}
