package app.di5;

import nl.obrorex.eurail.ui.mytrip.trips.duplicate.RenlaTraConnectingActivity;
import wa.b_2;

/**
 * Builder must use RenlaTraConnectingActivity, the same type argument as this interface.
 */
public interface RenlaTraConnectingActivityInjector extends b_2<RenlaTraConnectingActivity> {
  interface Builder extends b_2.a_2<RenlaTraConnectingActivity> {
  }
}
