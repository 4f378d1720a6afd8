package app.di5;

import nl.obrorex.eurail.ui.mytrip.trips.create.NewCreateTripActivity;
import wa.b_2;

/**
 * Builder must use NewCreateTripActivity, the same type argument as this interface.
 */
public interface NewCreateTripActivityInjector extends b_2<NewCreateTripActivity> {
  interface Builder extends b_2.a_2<NewCreateTripActivity> {
  }
}
