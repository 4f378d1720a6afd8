package ui.settings;

import ui.dialogs.PrivacyPolicyDialog;

import wa.b_2;

/**
 * Binds b_2 to PrivacyPolicyDialog. The nested Builder must use the same type argument.
 */
public interface RouteInjector extends b_2<PrivacyPolicyDialog> {
    public interface Builder extends b_2.a_2<PrivacyPolicyDialog> { }
}
