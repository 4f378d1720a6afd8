/*
 * Supplies ContactUsViewModel.ViewModelFactoryCreator instances from one ProviderPreferences
 * provider; create() and the constructor only store that provider and resolve nothing.
 */
package app.di.providers;

import javax.inject.Provider;

import app.ui2.ProviderPreferences;

import dagger.internal.Factory;

public final class ViewModelFactoryCreatorFactory implements Factory<ContactUsViewModel.ViewModelFactoryCreator> {
  private final Provider<ProviderPreferences> provider;

  public ViewModelFactoryCreatorFactory(Provider<ProviderPreferences> provider) {
    this.provider = provider;
  }

  public static ViewModelFactoryCreatorFactory create(Provider<ProviderPreferences> provider) {
    return new ViewModelFactoryCreatorFactory(provider);
  }

  /**
   * Skips the provider for callers that already hold ProviderPreferences; get() builds through
   * this same method.
   */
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
