package app.contactus;

import app.contact.ContactSelectionFragment;

/**
 * Typed on ContactSelectionFragment; its Factory uses the same fragment type.
 */
public interface ContactUsMapSubcomponent extends wa.b_2<ContactSelectionFragment> {
    interface Factory extends wa.b_2.a_2<ContactSelectionFragment>  {
    }
}
