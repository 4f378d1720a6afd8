package app.contactus;

import app.di.injector.ContactUsFormYourEmailFragment;

/**
 * Typed on ContactUsFormYourEmailFragment; its Factory uses the same fragment type.
 */
public interface ContactUsInfoSubcomponent extends wa.b_2<ContactUsFormYourEmailFragment> {
    interface Factory extends wa.b_2.a_2<ContactUsFormYourEmailFragment> {
    }
}
