/*
 * Builds a ContactUsFormInfoFragment and fills its fields from two providers: first the Android
 * injector that DaggerFragment needs, then the view-model factory creator through
 * ScanModelInjector. Each get call makes a new fragment and asks both providers again.
 */
package app.di.providers;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ScanModelFactory implements Factory<ContactUsFormInfoFragment> {
  private final Provider<dagger.android.DispatchingAndroidInjector<Object>> eventBusProvider;

  private final Provider<ContactUsViewModel.ViewModelFactoryCreator> resultProvider;

  public ScanModelFactory(Provider<dagger.android.DispatchingAndroidInjector<Object>> eventBusProvider, Provider<ContactUsViewModel.ViewModelFactoryCreator> resultProvider) {
    this.eventBusProvider = eventBusProvider;
    this.resultProvider = resultProvider;
  }

  public static ScanModelFactory create(Provider<dagger.android.DispatchingAndroidInjector<Object>> eventBusProvider, Provider<ContactUsViewModel.ViewModelFactoryCreator> resultProvider) {
    return new ScanModelFactory(eventBusProvider, resultProvider);
  }

  /**
   * Returns a bare fragment with no fields set, so code that calls this alone must inject the
   * members itself.
   */
  public static ContactUsFormInfoFragment newInstance() {
    return new ContactUsFormInfoFragment();
  }

  @Override
  public ContactUsFormInfoFragment get() {
    var instance = newInstance();
    // The base DaggerFragment members are injected before the fragment's own field.
    dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, eventBusProvider.get());
    ScanModelInjector.injectResult(instance, resultProvider.get());
    return (instance);
  }
}
