/*
 * Dagger-Android injector for PrivacyPolicyDialog; its nested builder extends
 * AndroidInjector.Factory for that same dialog type.
 */
package app.redeem.ui;

import ui.dialogs.PrivacyPolicyDialog;

import dagger.android.AndroidInjector;

public interface NominalPassSubcomponent extends AndroidInjector<PrivacyPolicyDialog> {

    interface NominalPassSubcomponentBuilder extends AndroidInjector.Factory<PrivacyPolicyDialog> {

    }
}
