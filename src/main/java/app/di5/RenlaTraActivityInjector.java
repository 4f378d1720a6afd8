package app.di5;

import nl.obrorex.eurail.ui.mytrip.trips.duplicate.RenlaTraActivity;
import wa.b_2;

/**
 * Builder must use RenlaTraActivity, the same type argument as this interface.
 */
public interface RenlaTraActivityInjector extends b_2<RenlaTraActivity> {
  interface Builder extends b_2.a_2<RenlaTraActivity> {
  }
}
