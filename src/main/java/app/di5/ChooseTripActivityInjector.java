package app.di5;

import nl.obrorex.eurail.ui.mytrip.trips.choosetrip.ChooseTripActivity;
import wa.b_2;

/**
 * Builder must use ChooseTripActivity, the same type argument as this interface.
 */
public interface ChooseTripActivityInjector extends b_2<ChooseTripActivity> {
  interface Builder extends b_2.a_2<ChooseTripActivity> {
  }
}
