package renvatia;

import javax.inject.Provider;
import api.RenvaTiaScanApi;
import app.auth.CognitoAuthProvider;
import dagger.internal.Factory;

/**
 * Each get() creates a new RenvatiaUploader. Both providers are queried on every call, and the
 * auth provider goes first, then the scan API.
 */
public final class PresenterProvider implements Factory<RenvatiaUploader> {

  private final Provider<CognitoAuthProvider> interactor;

  private final Provider<RenvaTiaScanApi> repository;

  public PresenterProvider(Provider<CognitoAuthProvider> interactor,
      Provider<RenvaTiaScanApi> repository) {
    this.interactor = interactor;
    this.repository = repository;
  }

  public static PresenterProvider create(Provider<CognitoAuthProvider> interactor,
      Provider<RenvaTiaScanApi> repository) {
    return new PresenterProvider(interactor, repository);
  }

  public static RenvatiaUploader newInstance(CognitoAuthProvider interactor,
      RenvaTiaScanApi repository) {
    return new RenvatiaUploader(interactor, repository);
  }

  @Override
  public RenvatiaUploader get() {
    return newInstance(interactor.get(), repository.get());
  }
}
