/*
 * Dagger-android injector for ContactUsFormInfoFragment, whose nested Factory builds the
 * subcomponent.
 */
package app.contactus;

import app.di.providers.ContactUsFormInfoFragment;

public interface ContactUsFeedbackSubcomponent extends dagger.android.AndroidInjector<ContactUsFormInfoFragment> {
    interface Factory extends dagger.android.AndroidInjector.Factory<ContactUsFormInfoFragment> {
    }
}
