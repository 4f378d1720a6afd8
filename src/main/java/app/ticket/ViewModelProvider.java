/*
 * Wraps a single ConfigParamsStore Provider and yields a new GetConfigParamsUseCase on every
 * get().
 */
package app.ticket;

import javax.inject.Provider;

import app.di.factories.ConfigParamsStore;

import dagger.internal.Factory;

/**
 * Builds a GetConfigParamsUseCase from a ConfigParamsStore, the same store type that ControllerProvider passes
 * to Controller.
 */
public final class ViewModelProvider implements Factory<GetConfigParamsUseCase> {
  private final Provider<ConfigParamsStore> sourceProvider;

  public ViewModelProvider(Provider<ConfigParamsStore> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public GetConfigParamsUseCase get() {
    // The store is fetched on each call, so whether use cases share a store is up to the Provider,
    // as with Controller's store in ControllerProvider.
    return createViewModel(sourceProvider.get());
  }

  public static ViewModelProvider newInstance(Provider<ConfigParamsStore> sourceProvider) {
    return new ViewModelProvider(sourceProvider);
  }

  public static GetConfigParamsUseCase createViewModel(ConfigParamsStore source) {
    return new GetConfigParamsUseCase(source);
  }
}
