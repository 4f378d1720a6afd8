package ui.settings;

import dagger.android.AndroidInjector;

/**
 * Binds AndroidInjector to SettingsFragment. The nested Builder must use the same type argument.
 */
public interface ScreenInjector extends AndroidInjector<SettingsFragment> {
    public interface Builder extends AndroidInjector.Factory<SettingsFragment> { }
}
