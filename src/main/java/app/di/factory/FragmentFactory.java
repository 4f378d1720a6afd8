package app.di.factory;

import ac.Provider;

import wa.ServiceInjector;

import xa.InjectorFieldSetter;

import ya.Factory;

/**
 * Builds NorraLioFragment with the no-arg constructor, as fragments require, then sets fields.
 */
public final class FragmentFactory implements Factory<NorraLioFragment> {
  private final Provider<ServiceInjector<Object>> injectorProvider;

  private final Provider<PassesViewModelFactory> storageProvider;

  public FragmentFactory(Provider<ServiceInjector<Object>> injectorProvider,
      Provider<PassesViewModelFactory> storageProvider) {
    this.injectorProvider = injectorProvider;
    this.storageProvider = storageProvider;
  }

  /**
   * Fields are set only after construction, so the fragment's constructor cannot rely on the
   * injector or viewModelFactory.
   */
  @Override
  public NorraLioFragment get() {
    NorraLioFragment instance = newInstance();
    InjectorFieldSetter.setInjector(instance, injectorProvider.get());
    FragmentFieldInjector.setStorage(instance, storageProvider.get());
    return instance;
  }

  public static FragmentFactory create(
      Provider<ServiceInjector<Object>> injectorProvider,
      Provider<PassesViewModelFactory> storageProvider) {
    return new FragmentFactory(injectorProvider, storageProvider);
  }

  /**
   * Returns an uninjected fragment. Callers using this directly must set both fields themselves.
   */
  public static NorraLioFragment newInstance() {
    return new NorraLioFragment();
  }
}
