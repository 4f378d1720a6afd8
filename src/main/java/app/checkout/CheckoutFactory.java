package app.checkout;

import ac.a_2;

import app.account.MyAccountUserUseCase;
import app.network.graphql.NetworkUtils;
import app.providers.DispatcherProvider;

import ya.d_2;

/**
 * Builds a RegisterNewAccountUsecase from its three dependencies.
 */
public final class CheckoutFactory implements d_2<RegisterNewAccountUsecase> {
  private final a_2<DispatcherProvider> dispatcherProvider;

  private final a_2<NetworkUtils> networkUtils;

  private final a_2<MyAccountUserUseCase> myAccountUserUseCase;

  public CheckoutFactory(a_2<DispatcherProvider> dispatcherProvider,
      a_2<NetworkUtils> networkUtils, a_2<MyAccountUserUseCase> myAccountUserUseCase) {
    this.dispatcherProvider = dispatcherProvider;
    this.networkUtils = networkUtils;
    this.myAccountUserUseCase = myAccountUserUseCase;
  }

  @Override
  public RegisterNewAccountUsecase get() {
    // Each call reads all three providers again and returns a new use case.
    return newInstance(dispatcherProvider.get(), networkUtils.get(), myAccountUserUseCase.get());
  }

  public static CheckoutFactory create(a_2<DispatcherProvider> dispatcherProvider,
      a_2<NetworkUtils> networkUtils, a_2<MyAccountUserUseCase> myAccountUserUseCase) {
    return new CheckoutFactory(dispatcherProvider, networkUtils, myAccountUserUseCase);
  }

  public static RegisterNewAccountUsecase newInstance(DispatcherProvider dispatcherProvider,
      NetworkUtils networkUtils, MyAccountUserUseCase myAccountUserUseCase) {
    // Arguments are passed in the constructor's order: dispatcher, network utils, account use
    // case.
    return new RegisterNewAccountUsecase(dispatcherProvider, networkUtils, myAccountUserUseCase);
  }
}
