package ui.settings;

import ui.dialogs.PrivacyPolicyDialog;

import va.a_2;

/**
 * These are plain field writes, so both fields must stay at least package-visible in
 * SettingsFragment.
 */
public class ScreenFieldInjector {
    public static void injectNavigator(SettingsFragment instance, a_2<PrivacyPolicyDialog> privacyPolicyDialogProvider)
    {
        instance.privacyPolicyDialogProvider = privacyPolicyDialogProvider;
    }
	public static void injectComponent(SettingsFragment instance, SettingsViewModel.SettingsViewModelFactory viewModelFactory)
    {
        instance.viewModelFactory = viewModelFactory;
    }
	
}
