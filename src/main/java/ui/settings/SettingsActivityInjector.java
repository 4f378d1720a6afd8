/*
 * Stores a Lazy of SettingsFragment in the SettingsActivity field, replacing any earlier value.
 */
package ui.settings;

import nl.obrorex.eurail.ui.settings.SettingsActivity;

import dagger.Lazy;

public class SettingsActivityInjector {
    public static void injectActivity(SettingsActivity instance, Lazy<SettingsFragment> viewModelFactory)
    {
        instance.viewModelFactory = viewModelFactory;
    }
	
}
