package app.di5;

import nl.obrorex.eurail.ui.mytrip.trips.create.CreateTripActivity;
import wa.b_2;

/**
 * Builder must use CreateTripActivity, the same type argument as this interface.
 */
public interface CreateTripActivityInjector extends b_2<CreateTripActivity> {
  interface Builder extends b_2.a_2<CreateTripActivity> {
  }
}
