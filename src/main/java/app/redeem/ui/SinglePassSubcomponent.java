/*
 * Dagger-Android injector for TermsAndConditionsUpdateDialog, paired with a nested factory
 * interface typed on the same dialog class.
 */
package app.redeem.ui;

import ui.dialogs.TermsAndConditionsUpdateDialog;

import dagger.android.AndroidInjector;

public interface SinglePassSubcomponent extends AndroidInjector<TermsAndConditionsUpdateDialog> {

    interface SinglePassSubcomponentBuilder extends AndroidInjector.Factory<TermsAndConditionsUpdateDialog> {

    }
}
