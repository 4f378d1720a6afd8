/*
 * Dagger-android injector for ContactUsFormYourEmailFragment, whose nested Factory creates the
 * subcomponent.
 */
package app.contactus;

import app.di.injector.ContactUsFormYourEmailFragment;

public interface ContactUsInfoSubcomponent extends dagger.android.AndroidInjector<ContactUsFormYourEmailFragment> {
    interface Factory extends dagger.android.AndroidInjector.Factory<ContactUsFormYourEmailFragment> {
    }
}
