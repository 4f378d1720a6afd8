package renvatia;

import javax.inject.Provider;
import api.PaperPassScanApi;
import app.auth.CognitoAuthProvider;
import dagger.internal.Factory;

/**
 * Each get() creates a new PaperPassUploader. Both providers are queried on every call, and the
 * auth provider goes first, then the scan API.
 */
public final class PresenterProvider implements Factory<PaperPassUploader> {

  private final Provider<CognitoAuthProvider> interactor;

  private final Provider<PaperPassScanApi> repository;

  public PresenterProvider(Provider<CognitoAuthProvider> interactor,
      Provider<PaperPassScanApi> repository) {
    this.interactor = interactor;
    this.repository = repository;
  }

  public static PresenterProvider create(Provider<CognitoAuthProvider> interactor,
      Provider<PaperPassScanApi> repository) {
    return new PresenterProvider(interactor, repository);
  }

  public static PaperPassUploader newInstance(CognitoAuthProvider interactor,
      PaperPassScanApi repository) {
    return new PaperPassUploader(interactor, repository);
  }

  @Override
  public PaperPassUploader get() {
    return newInstance(interactor.get(), repository.get());
  }
}
