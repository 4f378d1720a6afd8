/*
 * Dagger factory that builds a ResetPasswordUseCase from three dependencies: a DispatcherProvider,
 * NetworkUtils and a MyAccountUserUseCase. The constructor and create() only store the three
 * providers and resolve nothing. Resolution waits until get(), which pulls one value from each
 * provider and passes them in order to newInstance. Callers that already hold the dependencies can
 * call newInstance directly.
 */
package app.di.pass;

import javax.inject.Provider;
import app.account.MyAccountUserUseCase;
import app.network.graphql.NetworkUtils;
import app.providers.DispatcherProvider;
import dagger.internal.Factory;

public final class PassFactory implements Factory<ResetPasswordUseCase> {
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<MyAccountUserUseCase> myAccountUserUseCaseProvider;

  public PassFactory(Provider<DispatcherProvider> dispatcherProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<MyAccountUserUseCase> myAccountUserUseCaseProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.myAccountUserUseCaseProvider = myAccountUserUseCaseProvider;
  }

  public static PassFactory create(Provider<DispatcherProvider> dispatcherProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<MyAccountUserUseCase> myAccountUserUseCaseProvider) {
    return new PassFactory(dispatcherProvider, networkUtilsProvider, myAccountUserUseCaseProvider);
  }

  public static ResetPasswordUseCase newInstance(DispatcherProvider dispatcherProvider,
      NetworkUtils networkUtils, MyAccountUserUseCase myAccountUserUseCase) {
    return new ResetPasswordUseCase(dispatcherProvider, networkUtils, myAccountUserUseCase);
  }

  /**
   * Each call builds a new use case. Whether its dependencies are shared with other objects
   * depends on how each provider is bound.
   */
  @Override
  public ResetPasswordUseCase get() {
    return newInstance(dispatcherProvider.get(), networkUtilsProvider.get(), myAccountUserUseCaseProvider.get());
  }
}
