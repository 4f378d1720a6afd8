package app.di.pass;

import ac.a_2;
import app.account.MyAccountUserUseCase;
import app.network.graphql.NetworkUtils;
import app.providers.DispatcherProvider;
import ya.d_2;

/**
 * Holds suppliers rather than values, so dependencies are fetched only when get() runs. Each call
 * builds a new ResetPasswordUseCase.
 */
public final class PassFactory implements d_2<ResetPasswordUseCase> {
  private final a_2<DispatcherProvider> dispatcherProvider;

  private final a_2<NetworkUtils> networkUtilsProvider;

  private final a_2<MyAccountUserUseCase> myAccountUserUseCaseProvider;

  /**
   * No null checks are made here. A null supplier only fails, with NullPointerException, once
   * get() calls into it.
   */
  public PassFactory(a_2<DispatcherProvider> dispatcherProvider,
      a_2<NetworkUtils> networkUtilsProvider,
      a_2<MyAccountUserUseCase> myAccountUserUseCaseProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.myAccountUserUseCaseProvider = myAccountUserUseCaseProvider;
  }

  public static PassFactory create(a_2<DispatcherProvider> dispatcherProvider,
      a_2<NetworkUtils> networkUtilsProvider,
      a_2<MyAccountUserUseCase> myAccountUserUseCaseProvider) {
    return new PassFactory(dispatcherProvider, networkUtilsProvider, myAccountUserUseCaseProvider);
  }

  /**
   * Parameter order must match the ResetPasswordUseCase constructor.
   */
  public static ResetPasswordUseCase newInstance(DispatcherProvider dispatcherProvider,
      NetworkUtils networkUtils, MyAccountUserUseCase myAccountUserUseCase) {
    return new ResetPasswordUseCase(dispatcherProvider, networkUtils, myAccountUserUseCase);
  }

  @Override
  public ResetPasswordUseCase get() {
    return newInstance(dispatcherProvider.get(), networkUtilsProvider.get(), myAccountUserUseCaseProvider.get());
  }
}
