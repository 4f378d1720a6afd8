/*
 * Dagger-android injector for ContactUsAppSelectionFragment, with a nested creating Factory.
 */
package app.contactus;

public interface ContactUsSubcomponent extends dagger.android.AndroidInjector<ContactUsAppSelectionFragment> {
    interface Factory extends dagger.android.AndroidInjector.Factory<ContactUsAppSelectionFragment> {
    }
}
