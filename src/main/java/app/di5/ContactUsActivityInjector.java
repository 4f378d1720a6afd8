/*
 * Dagger injector for ContactUsActivity; the nested Builder factory creates it for a given
 * activity instance.
 */
package app.di5;

import nl.obrorex.eurail.ui.menu.contactus.ContactUsActivity;
import dagger.android.AndroidInjector;

public interface ContactUsActivityInjector extends AndroidInjector<ContactUsActivity> {
  interface Builder extends AndroidInjector.Factory<ContactUsActivity> {
  }
}
