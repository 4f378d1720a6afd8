package app.di5;

import nl.obrorex.eurail.ui.mytrip.main.TripActivity;
import wa.b_2;

/**
 * Builder must use TripActivity, the same type argument as this interface.
 */
public interface TripActivityInjector extends b_2<TripActivity> {
  interface Builder extends b_2.a_2<TripActivity> {
  }
}
