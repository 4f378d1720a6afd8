/*
 * Supplies a PassDocumentsUpdater built from the PassRepository that configProvider yields; each
 * get() call asks the provider once and constructs a new updater.
 */
package app.di.pass2;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.factory2.PassRepository;

/**
 * This class creates a {@link PassDocumentsUpdater} instance.
 */
public final class PassDocumentsUpdaterFactory implements Factory<PassDocumentsUpdater> {
  private final Provider<PassRepository> configProvider;

  public PassDocumentsUpdaterFactory(Provider<PassRepository> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public PassDocumentsUpdater get() {
    return newInstance(configProvider.get());
  }

  public static PassDocumentsUpdaterFactory create(Provider<PassRepository> configProvider) {
    return new PassDocumentsUpdaterFactory(configProvider);
  }

  /**
   * This is the static path that get() uses; a caller that already holds a PassRepository can
   * build the updater without any provider.
   */
  public static PassDocumentsUpdater newInstance(PassRepository config) {
    return new PassDocumentsUpdater(config);
  }
}
