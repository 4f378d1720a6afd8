/*
 * Dagger-android injector for ContactUsFormEnterQuestionFragment, with a nested creating Factory.
 */
package app.contactus;

import app.di.injector.ContactUsFormEnterQuestionFragment;

public interface ContactUsTicketSubcomponent extends dagger.android.AndroidInjector<ContactUsFormEnterQuestionFragment> {
    interface Factory extends dagger.android.AndroidInjector.Factory<ContactUsFormEnterQuestionFragment> {
    }
}
