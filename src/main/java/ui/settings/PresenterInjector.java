/*
 * Assigns the region view-model factory directly to the SettingRegionFragment field, replacing any
 * earlier value.
 */
package ui.settings;

public class PresenterInjector {
    public static void injectMember(SettingRegionFragment instance, SettingRegionViewModel.RegionViewModelFactory viewModelFactory)
    {
        instance.viewModelFactory = viewModelFactory;
    }
	
}
