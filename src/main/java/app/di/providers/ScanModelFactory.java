package app.di.providers;

import ac.a_2;

import ya.d_2;

public final class ScanModelFactory implements d_2<ContactUsFormInfoFragment> {
  private final a_2<wa.e_2<Object>> eventBusProvider;

  private final a_2<ContactUsViewModel.ViewModelFactoryCreator> resultProvider;

  public ScanModelFactory(a_2<wa.e_2<Object>> eventBusProvider, a_2<ContactUsViewModel.ViewModelFactoryCreator> resultProvider) {
    this.eventBusProvider = eventBusProvider;
    this.resultProvider = resultProvider;
  }

  public static ScanModelFactory create(a_2<wa.e_2<Object>> eventBusProvider, a_2<ContactUsViewModel.ViewModelFactoryCreator> resultProvider) {
    return new ScanModelFactory(eventBusProvider, resultProvider);
  }

  /**
   * Returns a fragment with no fields set; only get() fills them in.
   */
  public static ContactUsFormInfoFragment newInstance() {
    return new ContactUsFormInfoFragment();
  }

  @Override
  public ContactUsFormInfoFragment get() {
    // Each call builds a new fragment, resolving both providers before it is returned.
    var instance = newInstance();
    xa.j_2.a(instance, eventBusProvider.get());
    ScanModelInjector.injectResult(instance, resultProvider.get());
    return (instance);
  }
}
