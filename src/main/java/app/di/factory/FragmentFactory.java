/*
 * Supplies a new NorraLioFragment on every get() call. It builds the fragment with the no-argument
 * constructor, then fills two fields from values pulled fresh from the providers: the Android
 * injector and the view-model factory.
 */
package app.di.factory;

import javax.inject.Provider;

import dagger.android.DispatchingAndroidInjector;

import dagger.android.support.DaggerFragment_MembersInjector;

import dagger.internal.Factory;

/**
 * Builds NorraLioFragment with the no-arg constructor, as fragments require, then sets fields.
 */
public final class FragmentFactory implements Factory<NorraLioFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> injectorProvider;

  private final Provider<PassesViewModelFactory> storageProvider;

  public FragmentFactory(Provider<DispatchingAndroidInjector<Object>> injectorProvider,
      Provider<PassesViewModelFactory> storageProvider) {
    this.injectorProvider = injectorProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public NorraLioFragment get() {
    // Construction must come first because the constructor takes nothing. The two injections that
    // follow write separate fields, so their order between each other does not change the result.
    NorraLioFragment instance = newInstance();
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, injectorProvider.get());
    FragmentFieldInjector.setStorage(instance, storageProvider.get());
    return instance;
  }

  public static FragmentFactory create(
      Provider<DispatchingAndroidInjector<Object>> injectorProvider,
      Provider<PassesViewModelFactory> storageProvider) {
    return new FragmentFactory(injectorProvider, storageProvider);
  }

  public static NorraLioFragment newInstance() {
    return new NorraLioFragment();
  }
}
