package app.contactus;

import app.di.injector.ContactUsFormEnterQuestionFragment;

/**
 * Typed on ContactUsFormEnterQuestionFragment; its Factory uses the same fragment type.
 */
public interface ContactUsTicketSubcomponent extends wa.b_2<ContactUsFormEnterQuestionFragment> {
    interface Factory extends wa.b_2.a_2<ContactUsFormEnterQuestionFragment> {
    }
}
