/*
 * Supplies PassValidator instances for dependency injection, building each one from a
 * CognitoAuthProvider and a PassApi taken from their providers.
 */
package app.pass4;

import javax.inject.Provider;

import app.auth.CognitoAuthProvider;

import dagger.internal.Factory;

public final class TripPassAdapterFactory implements Factory<PassValidator> {
  private final Provider<CognitoAuthProvider> repositoryProvider;

  private final Provider<PassApi> presenterProvider;

  public TripPassAdapterFactory(Provider<CognitoAuthProvider> repositoryProvider, Provider<PassApi> presenterProvider) {
    this.repositoryProvider = repositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static TripPassAdapterFactory create(Provider<CognitoAuthProvider> repositoryProvider,
      Provider<PassApi> presenterProvider) {
    return new TripPassAdapterFactory(repositoryProvider, presenterProvider);
  }

  /**
   * Builds the validator directly from given values, for callers that do not go through the
   * providers.
   */
  public static PassValidator newInstance(CognitoAuthProvider repository, PassApi presenter) {
    return new PassValidator(repository, presenter);
  }

  @Override
  public PassValidator get() {
    // Both providers are asked again on every call, and each call builds a new validator.
    return newInstance(repositoryProvider.get(), presenterProvider.get());
  }
}
