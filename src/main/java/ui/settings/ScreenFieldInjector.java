/*
 * Fills the two injectable fields of SettingsFragment: a Lazy PrivacyPolicyDialog and the settings
 * view-model factory. ScreenProvider calls both methods after creating the fragment.
 */
package ui.settings;

import ui.dialogs.PrivacyPolicyDialog;

import dagger.Lazy;

public class ScreenFieldInjector {
    public static void injectNavigator(SettingsFragment instance, Lazy<PrivacyPolicyDialog> privacyPolicyDialogProvider)
    {
        instance.privacyPolicyDialogProvider = privacyPolicyDialogProvider;
    }
	public static void injectComponent(SettingsFragment instance, SettingsViewModel.SettingsViewModelFactory viewModelFactory)
    {
        instance.viewModelFactory = viewModelFactory;
    }
	
}
