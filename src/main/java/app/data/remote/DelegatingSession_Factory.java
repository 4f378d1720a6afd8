/*
 * Dagger factory that wraps an app.trips2 PaperPassRepository from the provider in a new
 * app.data.remote PaperPassRepository on each get call. The create and newInstance methods offer
 * the same construction from a provider or from an instance.
 */
package app.data.remote;

import javax.inject.Provider;
import app.trips2.PaperPassRepository;
import dagger.internal.Factory;

/**
 * The produced type is written in full because the import binds the simple name
 * PaperPassRepository to the app.trips2 input type.
 */
public final class DelegatingSession_Factory implements Factory<app.data.remote.PaperPassRepository> {
  private final Provider<PaperPassRepository> passRepositoryProvider;

  public DelegatingSession_Factory(Provider<PaperPassRepository> passRepositoryProvider) {
    this.passRepositoryProvider = passRepositoryProvider;
  }

  @Override
  public app.data.remote.PaperPassRepository get() {
    return newInstance(passRepositoryProvider.get());
  }

  public static DelegatingSession_Factory create(
      Provider<PaperPassRepository> passRepositoryProvider) {
    return new DelegatingSession_Factory(passRepositoryProvider);
  }

  public static app.data.remote.PaperPassRepository newInstance(PaperPassRepository passRepository) {
    return new app.data.remote.PaperPassRepository(passRepository);
  }
}
