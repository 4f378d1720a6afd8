/*
 * Dagger factory that builds a RegisterNewAccountUsecase from a dispatcher provider, network
 * utilities and the account user use case. create() stores the three providers. get() resolves
 * them in that order on each call, and newInstance passes them to the constructor.
 */
package app.checkout;

import javax.inject.Provider;

import app.account.MyAccountUserUseCase;
import app.network.graphql.NetworkUtils;
import app.providers.DispatcherProvider;

import dagger.internal.Factory;

public final class CheckoutFactory implements Factory<RegisterNewAccountUsecase> {
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<NetworkUtils> networkUtils;

  private final Provider<MyAccountUserUseCase> myAccountUserUseCase;

  public CheckoutFactory(Provider<DispatcherProvider> dispatcherProvider,
      Provider<NetworkUtils> networkUtils, Provider<MyAccountUserUseCase> myAccountUserUseCase) {
    this.dispatcherProvider = dispatcherProvider;
    this.networkUtils = networkUtils;
    this.myAccountUserUseCase = myAccountUserUseCase;
  }

  @Override
  public RegisterNewAccountUsecase get() {
    // No instance is cached here, so each call yields a distinct use case.
    return newInstance(dispatcherProvider.get(), networkUtils.get(), myAccountUserUseCase.get());
  }

  public static CheckoutFactory create(Provider<DispatcherProvider> dispatcherProvider,
      Provider<NetworkUtils> networkUtils, Provider<MyAccountUserUseCase> myAccountUserUseCase) {
    return new CheckoutFactory(dispatcherProvider, networkUtils, myAccountUserUseCase);
  }

  /**
   * Usable with ready instances without any providers; the arguments are passed through as given.
   */
  public static RegisterNewAccountUsecase newInstance(DispatcherProvider dispatcherProvider,
      NetworkUtils networkUtils, MyAccountUserUseCase myAccountUserUseCase) {
    return new RegisterNewAccountUsecase(dispatcherProvider, networkUtils, myAccountUserUseCase);
  }
}
