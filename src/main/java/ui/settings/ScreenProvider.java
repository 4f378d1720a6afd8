/*
 * Creates a SettingsFragment and fills in its members, acting as a Factory for the fragment
 * itself. provideScreen only calls the no-argument constructor. get() then injects the
 * DispatchingAndroidInjector through DaggerFragment_MembersInjector and the two settings fields
 * through ScreenFieldInjector. The dialog is wrapped by DoubleCheck.lazy, so no
 * PrivacyPolicyDialog is obtained until the fragment first calls get() on its Lazy, and later
 * calls return that same dialog.
 */
package ui.settings;

import ui.dialogs.PrivacyPolicyDialog;

import dagger.android.DispatchingAndroidInjector;

import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ScreenProvider implements Factory<SettingsFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> dispatcherProvider;

  private final Provider<SettingsViewModel.SettingsViewModelFactory> componentProvider;

  private final Provider<PrivacyPolicyDialog> routerProvider;

  /**
   * Only stores the providers; each get() resolves the dispatcher and the view-model factory anew.
   */
  public ScreenProvider(
      Provider<DispatchingAndroidInjector<Object>> dispatcherProvider,
      Provider<SettingsViewModel.SettingsViewModelFactory> componentProvider,
      Provider<PrivacyPolicyDialog> routerProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.componentProvider = componentProvider;
    this.routerProvider = routerProvider;
  }

  /**
   * The fragment is created first and then filled in a fixed order: DaggerFragment_MembersInjector.injectAndroidInjector with the dispatcher,
   * then the view-model factory, then the dialog provider.
   */
  @Override
  public SettingsFragment get() {
    SettingsFragment instance = provideScreen();
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatcherProvider.get());
    ScreenFieldInjector.injectComponent(instance, componentProvider.get());
    // routerProvider is passed through dagger.internal.DoubleCheck.lazy instead of being resolved with get() here.
    ScreenFieldInjector.injectNavigator(instance, dagger.internal.DoubleCheck.lazy(routerProvider));
    return instance;
  }

  public static ScreenProvider create(
      Provider<DispatchingAndroidInjector<Object>> dispatcherProvider,
      Provider<SettingsViewModel.SettingsViewModelFactory> componentProvider,
      Provider<PrivacyPolicyDialog> routerProvider) {
    return new ScreenProvider(dispatcherProvider, componentProvider, routerProvider);
  }

  /**
   * Returns a bare fragment with no fields set, so a caller using it outside get() must inject its
   * members itself.
   */
  public static SettingsFragment provideScreen() {
    return new SettingsFragment();
  }
}
