package app.contactus;

/**
 * Both this interface and its Factory are typed on ContactUsAppSelectionFragment.
 */
public interface ContactUsSubcomponent extends wa.b_2<ContactUsAppSelectionFragment> {
    interface Factory extends wa.b_2.a_2<ContactUsAppSelectionFragment> {
    }
}
