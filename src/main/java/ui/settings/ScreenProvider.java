package ui.settings;

import ui.dialogs.PrivacyPolicyDialog;

import wa.e_2;

import xa.j_2;

import ac.a_2;

import ya.d_2;

public final class ScreenProvider implements d_2<SettingsFragment> {
  private final a_2<e_2<Object>> dispatcherProvider;

  private final a_2<SettingsViewModel.SettingsViewModelFactory> componentProvider;

  private final a_2<PrivacyPolicyDialog> routerProvider;

  public ScreenProvider(
      a_2<e_2<Object>> dispatcherProvider,
      a_2<SettingsViewModel.SettingsViewModelFactory> componentProvider,
      a_2<PrivacyPolicyDialog> routerProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.componentProvider = componentProvider;
    this.routerProvider = routerProvider;
  }

  /**
   * The fragment is created first and then filled in a fixed order: j_2.a with the dispatcher,
   * then the view-model factory, then the dialog provider.
   */
  @Override
  public SettingsFragment get() {
    SettingsFragment instance = provideScreen();
    j_2.a(instance, dispatcherProvider.get());
    ScreenFieldInjector.injectComponent(instance, componentProvider.get());
    // routerProvider is passed through ya.c_2.a instead of being resolved with get() here.
    ScreenFieldInjector.injectNavigator(instance, ya.c_2.a(routerProvider));
    return instance;
  }

  public static ScreenProvider create(
      a_2<e_2<Object>> dispatcherProvider,
      a_2<SettingsViewModel.SettingsViewModelFactory> componentProvider,
      a_2<PrivacyPolicyDialog> routerProvider) {
    return new ScreenProvider(dispatcherProvider, componentProvider, routerProvider);
  }

  public static SettingsFragment provideScreen() {
    return new SettingsFragment();
  }
}
