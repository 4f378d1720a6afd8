/*
 * Dagger injector for AddressActivity; the nested Builder factory creates it for a given activity
 * instance.
 */
package app.di5;

import nl.obrorex.eurail.ui.menu.myprofile.address.AddressActivity;
import dagger.android.AndroidInjector;

public interface AddressActivityInjector extends AndroidInjector<AddressActivity> {
  interface Builder extends AndroidInjector.Factory<AddressActivity> {
  }
}
