package app.contactus;

import app.di.providers.ContactUsFormInfoFragment;

/**
 * Typed on ContactUsFormInfoFragment; its Factory uses the same fragment type.
 */
public interface ContactUsFeedbackSubcomponent extends wa.b_2<ContactUsFormInfoFragment> {
    interface Factory extends wa.b_2.a_2<ContactUsFormInfoFragment> {
    }
}
