package app.di5;

import nl.obrorex.eurail.ui.mypass.connect.ConnectTripActivity;
import wa.b_2;

/**
 * Builder must use ConnectTripActivity, the same type argument as this interface.
 */
public interface ConnectTripActivityInjector extends b_2<ConnectTripActivity> {
  interface Builder extends b_2.a_2<ConnectTripActivity> {
  }
}
