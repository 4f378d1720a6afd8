package app.pass4;

import ac.a_2;

import app.auth.CognitoAuthProvider;

import ya.d_2;

/**
 * Supplies PassValidator instances, each built from an auth provider and a PassApi.
 */
public final class TripPassAdapterFactory implements d_2<PassValidator> {
  private final a_2<CognitoAuthProvider> repositoryProvider;

  private final a_2<PassApi> presenterProvider;

  public TripPassAdapterFactory(a_2<CognitoAuthProvider> repositoryProvider, a_2<PassApi> presenterProvider) {
    this.repositoryProvider = repositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static TripPassAdapterFactory create(a_2<CognitoAuthProvider> repositoryProvider,
      a_2<PassApi> presenterProvider) {
    return new TripPassAdapterFactory(repositoryProvider, presenterProvider);
  }

  public static PassValidator newInstance(CognitoAuthProvider repository, PassApi presenter) {
    return new PassValidator(repository, presenter);
  }

  @Override
  public PassValidator get() {
    // Both providers are resolved on each call, so every get() yields a new validator.
    return newInstance(repositoryProvider.get(), presenterProvider.get());
  }
}
