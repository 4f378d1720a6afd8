package app.di.providers;

import ac.a_2;

import app.ui2.ProviderPreferences;

import ya.d_2;

public final class RenvaTiaFactory implements d_2<ContactUsViewModel.ViewModelFactoryCreator> {
  private final a_2<ProviderPreferences> provider;

  public RenvaTiaFactory(a_2<ProviderPreferences> provider) {
    this.provider = provider;
  }

  public static RenvaTiaFactory create(a_2<ProviderPreferences> provider) {
    return new RenvaTiaFactory(provider);
  }

  public static ContactUsViewModel.ViewModelFactoryCreator newInstance(ProviderPreferences preferences) {
    return new ContactUsViewModel.ViewModelFactoryCreator(preferences);
  }

  /**
   * The provider is resolved on every call, so each get() returns a new creator built by
   * newInstance.
   */
  @Override
  public ContactUsViewModel.ViewModelFactoryCreator get() {
    return newInstance(provider.get());
  }
}
