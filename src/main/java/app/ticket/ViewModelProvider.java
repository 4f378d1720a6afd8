package app.ticket;

import javax.inject.Provider;

import app.di.factories.ConfigParamsStore;

import dagger.internal.Factory;

/**
 * Builds a ViewModel from a ConfigParamsStore, the same store type that ControllerProvider passes
 * to Controller.
 */
public final class ViewModelProvider implements Factory<ViewModel> {
  private final Provider<ConfigParamsStore> sourceProvider;

  public ViewModelProvider(Provider<ConfigParamsStore> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public ViewModel get() {
    return createViewModel(sourceProvider.get());
  }

  public static ViewModelProvider newInstance(Provider<ConfigParamsStore> sourceProvider) {
    return new ViewModelProvider(sourceProvider);
  }

  public static ViewModel createViewModel(ConfigParamsStore source) {
    return new ViewModel(source);
  }
}
