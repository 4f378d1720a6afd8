/*
 * Dagger injector for ConnectTripActivity; its Builder factory creates the injector from the
 * activity instance.
 */
package app.di5;

import nl.obrorex.eurail.ui.mypass.connect.ConnectTripActivity;
import dagger.android.AndroidInjector;

public interface ConnectTripActivityInjector extends AndroidInjector<ConnectTripActivity> {
  interface Builder extends AndroidInjector.Factory<ConnectTripActivity> {
  }
}
