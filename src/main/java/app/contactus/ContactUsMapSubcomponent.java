/*
 * Dagger-android injector for ContactSelectionFragment, with a nested Factory that creates the
 * subcomponent.
 */
package app.contactus;

import app.contact.ContactSelectionFragment;

public interface ContactUsMapSubcomponent extends dagger.android.AndroidInjector<ContactSelectionFragment> {
    interface Factory extends dagger.android.AndroidInjector.Factory<ContactSelectionFragment>  {
    }
}
