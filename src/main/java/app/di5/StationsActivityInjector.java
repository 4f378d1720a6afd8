package app.di5;

import nl.obrorex.eurail.ui.pelravan.station.StationsActivity;
import wa.b_2;

/**
 * Builder must use StationsActivity, the same type argument as this interface.
 */
public interface StationsActivityInjector extends b_2<StationsActivity> {
  interface Builder extends b_2.a_2<StationsActivity> {
  }
}
