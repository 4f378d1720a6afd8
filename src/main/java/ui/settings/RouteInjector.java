package ui.settings;

import ui.dialogs.PrivacyPolicyDialog;

import dagger.android.AndroidInjector;

/**
 * Binds AndroidInjector to PrivacyPolicyDialog. The nested Builder must use the same type argument.
 */
public interface RouteInjector extends AndroidInjector<PrivacyPolicyDialog> {
    public interface Builder extends AndroidInjector.Factory<PrivacyPolicyDialog> { }
}
