/*
 * Assigns the given view-model factory to the contact-us activity's viewModelFactory field.
 */
package app.contactus;

import nl.obrorex.eurail.ui.menu.contactus.ContactUsActivity;

public final class ContactUsActivityInjector {

    public static void injectPresenter(ContactUsActivity contactUsActivity, ContactUsViewModelFactory viewModelFactory) {
        contactUsActivity.viewModelFactory = viewModelFactory;
    }

}
