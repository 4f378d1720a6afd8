/*
 * Declares a Dagger Android injector for TermsAndConditionsUpdateDialog; Dagger creates that
 * injector through the nested Factory.
 */
package app.di.pass2;

import ui.dialogs.TermsAndConditionsUpdateDialog;

import dagger.android.AndroidInjector;

/** Member injector for {@link TermsAndConditionsUpdateDialog}. */
public interface ActivityMembersInjector
    extends AndroidInjector<TermsAndConditionsUpdateDialog> {

  interface Factory extends AndroidInjector.Factory<TermsAndConditionsUpdateDialog> {}
}
