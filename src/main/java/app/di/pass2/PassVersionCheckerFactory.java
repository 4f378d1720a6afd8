/*
 * Assembles a PassVersionChecker from four collaborators: a GetPassesUseCase, a TcVersionProvider,
 * a PpVersionProvider and a PassNotExpiredCheck. The two version providers are the types that
 * TcVersionProviderFactory and PpVersionProviderFactory build. get() reads each provider once,
 * left to right, and hands the values to newInstance, so every call yields a new checker.
 */
package app.di.pass2;

import javax.inject.Provider;

import app.ticket.GetPassesUseCase;

import app.passfilter.PassNotExpiredCheck;

import dagger.internal.Factory;

/**
 * This class creates a {@link PassVersionChecker} instance.
 */
public final class PassVersionCheckerFactory implements Factory<PassVersionChecker> {
  private final Provider<GetPassesUseCase> serviceProvider;

  private final Provider<TcVersionProvider> configProvider;

  private final Provider<PpVersionProvider> storeProvider;

  private final Provider<PassNotExpiredCheck> clientProvider;

  public PassVersionCheckerFactory(Provider<GetPassesUseCase> serviceProvider,
      Provider<TcVersionProvider> configProvider, Provider<PpVersionProvider> storeProvider,
      Provider<PassNotExpiredCheck> clientProvider) {
    this.serviceProvider = serviceProvider;
    this.configProvider = configProvider;
    this.storeProvider = storeProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public PassVersionChecker get() {
    return newInstance(serviceProvider.get(), configProvider.get(), storeProvider.get(), clientProvider.get());
  }

  public static PassVersionCheckerFactory create(Provider<GetPassesUseCase> serviceProvider,
      Provider<TcVersionProvider> configProvider, Provider<PpVersionProvider> storeProvider,
      Provider<PassNotExpiredCheck> clientProvider) {
    return new PassVersionCheckerFactory(serviceProvider, configProvider, storeProvider, clientProvider);
  }

  /**
   * Argument order matches the constructor: service, config, store, client. configProvider holds
   * the Tc provider and storeProvider the Pp provider, and a mix-up between them is caught by the
   * compiler only because their types differ.
   */
  public static PassVersionChecker newInstance(GetPassesUseCase service, TcVersionProvider config,
      PpVersionProvider store, PassNotExpiredCheck client) {
    return new PassVersionChecker(service, config, store, client);
  }
}
