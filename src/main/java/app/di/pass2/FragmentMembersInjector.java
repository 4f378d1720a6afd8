/*
 * Declares a Dagger Android injector for PrivacyPolicyDialog, with a nested Factory through which
 * Dagger creates it.
 */
package app.di.pass2;

import ui.dialogs.PrivacyPolicyDialog;

import dagger.android.AndroidInjector;

/** Member injector for {@link PrivacyPolicyDialog}. */
public interface FragmentMembersInjector
    extends AndroidInjector<PrivacyPolicyDialog> {

  interface Factory extends AndroidInjector.Factory<PrivacyPolicyDialog> {}
}
