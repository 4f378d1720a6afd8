package app.di5;

import nl.obrorex.eurail.ui.menu.contactus.ContactUsActivity;
import wa.b_2;

/**
 * Builder must use ContactUsActivity, the same type argument as this interface.
 */
public interface ContactUsActivityInjector extends b_2<ContactUsActivity> {
  interface Builder extends b_2.a_2<ContactUsActivity> {
  }
}
