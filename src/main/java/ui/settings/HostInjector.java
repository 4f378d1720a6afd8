package ui.settings;

import wa.b_2;

/**
 * Binds b_2 to SettingRegionFragment. The nested Builder must use the same type argument.
 */
public interface HostInjector extends b_2<SettingRegionFragment> {
    public interface Builder extends b_2.a_2<SettingRegionFragment> { }
}
