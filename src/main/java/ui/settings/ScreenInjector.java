package ui.settings;

import wa.b_2;

/**
 * Binds b_2 to SettingsFragment. The nested Builder must use the same type argument.
 */
public interface ScreenInjector extends b_2<SettingsFragment> {
    public interface Builder extends b_2.a_2<SettingsFragment> { }
}
