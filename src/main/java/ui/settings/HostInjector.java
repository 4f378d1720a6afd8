package ui.settings;

import dagger.android.AndroidInjector;

/**
 * Binds AndroidInjector to SettingRegionFragment. The nested Builder must use the same type argument.
 */
public interface HostInjector extends AndroidInjector<SettingRegionFragment> {
    public interface Builder extends AndroidInjector.Factory<SettingRegionFragment> { }
}
