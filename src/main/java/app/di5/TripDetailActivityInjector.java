package app.di5;

import nl.obrorex.eurail.ui.mytrip.detail.TripDetailActivity;
import wa.b_2;

/**
 * Builder must use TripDetailActivity, the same type argument as this interface.
 */
public interface TripDetailActivityInjector extends b_2<TripDetailActivity> {
  interface Builder extends b_2.a_2<TripDetailActivity> {
  }
}
