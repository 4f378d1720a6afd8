package app.di5;

import nl.obrorex.eurail.ui.menu.myprofile.address.AddressActivity;
import wa.b_2;

/**
 * Builder must use AddressActivity, the same type argument as this interface.
 */
public interface AddressActivityInjector extends b_2<AddressActivity> {
  interface Builder extends b_2.a_2<AddressActivity> {
  }
}
