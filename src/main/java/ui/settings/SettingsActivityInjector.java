package ui.settings;

import nl.obrorex.eurail.ui.settings.SettingsActivity;

import va.a_2;

public class SettingsActivityInjector {
    /**
     * SettingsActivity is in another package, so its viewModelFactory field must stay public.
     */
    public static void injectActivity(SettingsActivity instance, a_2<SettingsFragment> viewModelFactory)
    {
        instance.viewModelFactory = viewModelFactory;
    }
	
}
